/*
 * Holds one process-wide Room database for the Notes entity, stored in a file named Notes. It is
 * built with main-thread queries allowed, so DAO calls can run without a background thread.
 */
package com.example.animalringtones.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.animalringtones.dao.NotesDao
import com.example.animalringtones.dataclass.Notes

@Database(entities = [Notes::class], version = 1)
abstract class NotesDatabase : RoomDatabase() {
    abstract fun myNotesDao(): NotesDao?

    companion object {
        @Volatile
        var INSTANCE: NotesDatabase? = null

        // Returns the cached INSTANCE when it is set; otherwise it builds the database while
        // holding a lock on the companion and caches the result.
        fun getdatabaseinstance(context: Context): NotesDatabase {
            return INSTANCE
                    ?: synchronized(this) {
                val database = Room.databaseBuilder(context, NotesDatabase::class.java, "Notes")
                    .allowMainThreadQueries().build()
                INSTANCE = database
                database
            }
        }
    }

}
