/*
 * Search response whose hits list holds one Hit per result.
 */
package com.example.animalringtones.POJO

data class Pixabay(
    val hits: List<Hit>
)
