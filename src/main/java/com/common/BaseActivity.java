/*
 * Initializes Prefs at the start of every subclass's onCreate, before the Activity's own setup
 * runs.
 */
package com.common;

import android.app.Activity;
import android.os.Bundle;

/** The base of the app's screens: a plain Activity that opens Prefs for them. */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Prefs.init(this);
        super.onCreate(savedInstanceState);
    }
}
