/*
 * Subclasses for the countdown end and the skip tap reuse run, so every way out of the splash ends
 * in navigateToMainFor.
 */
package com.common;

import com.SplashActivity;

/** The splash screen's timed redirect: goes on to the main screen. */
public class SplashTimeoutTask implements Runnable {

    private final SplashActivity activity;

    public SplashTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.navigateToMainFor(activity);
    }
}
