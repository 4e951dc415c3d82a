/*
 * run only stores the current wall-clock time in milliseconds under PREF_LAST_SPLASH_AD_TIME, and
 * the constructor keeps nothing.
 */
package com.common;

import com.SplashActivity;

/** Shows the first launch's splash ad, so it stamps the time the 2-minute rule reads. */
public class SplashAdShowTask implements Runnable {

    public SplashAdShowTask(SplashActivity activity, Object unused) {}

    @Override
    public void run() {
        Prefs.put(AppConstants.PREF_LAST_SPLASH_AD_TIME, System.currentTimeMillis());
    }
}
