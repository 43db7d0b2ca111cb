/*
 * An empty public class; it declares no fields or methods.
 */
package com.example.animalringtones;

public class DataBindingTriggerClass { }
