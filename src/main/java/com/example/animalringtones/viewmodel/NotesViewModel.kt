package com.example.animalringtones.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.example.animalringtones.database.NotesDatabase
import com.example.animalringtones.dataclass.Notes
import com.example.animalringtones.repository.NotesRepository

/**
 * Uses AndroidViewModel so the application context can open the database without holding an
 * activity.
 */
class NotesViewModel(application: Application) : AndroidViewModel(application) {
    /** repository is used here to access the functions of the repository
    that interact with the DAO to perform CRUD etc
     operations **/
    private val repository: NotesRepository
    init {
        /**This now wired up with the repository **/
        val dao = NotesDatabase.getdatabaseinstance(application).myNotesDao()!!
        repository = NotesRepository(dao)
    }
    /** THROUGH REPOSITORY We are using All functions through viewModel **/
    fun getAllNotes(): LiveData<List<Notes>>{
        // Returns the DAO's LiveData, so observers receive later changes, not a one-time snapshot.
        return repository.getAllNotes()
    }
    fun insertNotes(notes: Notes){
        repository.insertNotes(notes)
    }
    fun deleteNotes(id: Int) {
        repository.deleteNotes(id)
    }
    fun updateNotes(notes: Notes){
        repository.updateNotes(notes)
    }
    fun isDataExists(id:Int):Boolean{
        return  repository.isDataExists(id)
    }
}
