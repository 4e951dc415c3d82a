/*
 * A tap runs the inherited redirect, the same one used when the countdown ends or the timeout
 * fires.
 */
package com.common;

import android.view.View;

import com.SplashActivity;

/** A tap on the splash countdown skips the rest of it. */
public class SkipClickListener extends SplashTimeoutTask implements View.OnClickListener {

    public SkipClickListener(SplashActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        run();
    }
}
