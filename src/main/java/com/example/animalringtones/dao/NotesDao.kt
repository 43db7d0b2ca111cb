/*
 * Declares Room operations on the Notes table: insert or replace, delete by id, update, a check
 * for whether an id exists, and a LiveData stream of every row.
 */
package com.example.animalringtones.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.animalringtones.dataclass.Notes

@Dao
interface NotesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotes(notes: Notes)

    @Query("DELETE FROM Notes where id=:id")
    fun deleteNotes(id:Int)

    /**
     * Room emits this list again whenever the Notes table changes.
     */
    @get:Query("Select * from Notes")
    val notes: LiveData<List<Notes>>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateNotes(notes: Notes)

    @Query("Select Exists(Select * from Notes where id=:id)")
    fun isDataExists(id : Int): Boolean
}
