/*
 * Top-level mutable purchase flag, initially false, plus a constant string key.
 */
package com.example.animalringtones

var ispurchased: Boolean = false

val key: String = "my_imApp_Purchase_key"
