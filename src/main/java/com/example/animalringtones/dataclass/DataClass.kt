/*
 * Plain record of a title, audio and image values and a favourite flag; Room does not persist it.
 */
package com.example.animalringtones.dataclass

data class DataClass(var id:Int,
                     val title: String,
                     var audio: Int,
                     var isfavourite: Boolean,
    val image: Int)
