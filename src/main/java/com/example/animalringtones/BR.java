/*
 * Binding-variable ids; only the catch-all id 0, _all, exists.
 */
package com.example.animalringtones;

public class BR {
  public static final int _all = 0;
}
