/*
 * Serializable so that it can travel as an Intent extra from MainActivity.
 */
package com.common;

import java.io.Serializable;

/** A channel of videos, as the main screen hands it to the channel screen. */
public class Channel implements Serializable {

    public final String name;

    public Channel(String name) {
        this.name = name;
    }
}
