/*
 * Forwards each notes operation straight to NotesDao with no caching or threading of its own, so
 * every call runs on the caller's thread, and getAllNotes returns the DAO's LiveData.
 */
package com.example.animalringtones.repository

import androidx.lifecycle.LiveData
import com.example.animalringtones.dao.NotesDao
import com.example.animalringtones.dataclass.Notes

class NotesRepository(val dao: NotesDao) {
    fun getAllNotes(): LiveData<List<Notes>> {
        return dao.notes
    }
    fun insertNotes(notes: Notes) {
        dao.insertNotes(notes)
    }
    fun deleteNotes(id: Int) {
        dao.deleteNotes(id)
    }
    fun updateNotes(notes: Notes) {
        dao.updateNotes(notes)
    }
    fun isDataExists(id:Int):Boolean{
        return  dao.isDataExists(id)
    }
}
