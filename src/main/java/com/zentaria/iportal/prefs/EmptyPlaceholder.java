/*
 * Declares an empty public class with no fields, methods or declared constructor.
 */
package com.zentaria.iportal.prefs;

public class EmptyPlaceholder {
}
