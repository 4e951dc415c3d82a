/*
 * Holds one SharedPreferences file for the whole app in a static field, so every call needs init
 * first; BaseActivity does that. Writes use apply, which updates memory at once and saves to disk
 * in the background.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed access to the app's SharedPreferences, which BaseActivity opens. */
public final class Prefs {

    private static SharedPreferences preferences;

    private Prefs() {}

    public static void init(Context context) {
        // The application context keeps the static field from holding an Activity.
        preferences = context.getApplicationContext()
                .getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * Each key must be read with the type it was stored with, or SharedPreferences throws
     * ClassCastException.
     */
    public static boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
