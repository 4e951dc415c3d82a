/*
 * Shows or hides the view with id loading in the activity's current layout, which must contain it.
 */
package com.common;

import android.app.Activity;
import android.view.View;

import com.xhub.video.player.R;

/** The full loading view over a grid. */
public class LoadingController {

    private final Activity activity;

    public LoadingController(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the hidden view takes no space.
        activity.findViewById(R.id.loading).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
