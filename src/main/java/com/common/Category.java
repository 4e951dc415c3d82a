/*
 * Serializable so that it can travel as an Intent extra from MainActivity.
 */
package com.common;

import java.io.Serializable;

/** A category of videos, as the main screen hands it to the category screen. */
public class Category implements Serializable {

    public final String name;

    public Category(String name) {
        this.name = name;
    }
}
