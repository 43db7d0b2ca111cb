package com.example.animalringtones.dataclass

data class DataClass(var id:Int,
                     val title: String,
                     var artist: Int,
                     var isfavourite: Boolean,
    val image: Int)
