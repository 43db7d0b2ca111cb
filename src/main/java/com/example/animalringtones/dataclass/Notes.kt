/*
 * Row of the Room table Notes; id stays null until Room generates one on insert.
 */
package com.example.animalringtones.dataclass

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Notes")
data class Notes(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var title: String,
    var audio: Int,
    val image: Int,
    val isfavourite: Boolean
)
