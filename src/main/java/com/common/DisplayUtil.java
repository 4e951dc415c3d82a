/*
 * Converts dp to pixels and tests the display's aspect ratio.
 */
package com.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Display sizes, from the device's display metrics. */
public final class DisplayUtil {

    private DisplayUtil() {}

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 1.5, 15 dp is 22.5 and gives 23.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A tall "full-screen" display: its long side at least twice its short one (18:9). */
    public static boolean isFullMode() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Using max and min makes the test independent of orientation: 1080 by 2160 passes, and
        // 1080 by 1920 does not.
        return Math.max(metrics.widthPixels, metrics.heightPixels)
                >= 2 * Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
