/*
 * One search result with a preview URL and a full-size image URL.
 */
package com.example.animalringtones.POJO

data class Hit(
    val webformatURL: String,
    val largeImageURL: String
)
