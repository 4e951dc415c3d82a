/*
 * Bound to the main looper, so handleMessage runs on the main thread. Every message, whatever its
 * what or data, sends the splash screen on through navigateToMainFor.
 */
package com.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.SplashActivity;

/** A main-looper Handler whose messages take the splash screen on to the main screen. */
public class SplashHandler extends Handler {

    private final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        SplashActivity.navigateToMainFor(activity);
    }
}
