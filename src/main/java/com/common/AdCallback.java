/*
 * When the splash countdown calls onFinish, this runs the inherited redirect, the same one a skip
 * tap or a timeout uses.
 */
package com.common;

import com.SplashActivity;
import com.widget.CountdownView;

/** The end of the splash countdown goes on to the main screen. */
public class AdCallback extends SplashTimeoutTask implements CountdownView.CallBack {

    public AdCallback(SplashActivity activity) {
        super(activity);
    }

    @Override
    public void onFinish() {
        run();
    }
}
