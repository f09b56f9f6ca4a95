/*
 * Holds the Pictures subfolder name that saved images go under.
 */
package com.pelnevia.pencilsketech;

public final class AppConstants {
    /** The app's folder under Pictures, where saved images go. */
    public static final String PICTURES_SUBFOLDER = "Pencil Sketch";
}
