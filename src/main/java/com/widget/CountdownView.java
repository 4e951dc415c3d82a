/*
 * Counts down only while the view is actually on screen. Each visibility change of the view or an
 * ancestor either schedules a delayed finish with the time left, or cancels it and saves what
 * remains. setup must supply a positive duration before the view is first shown, or nothing is
 * ever scheduled. When the time runs out, the callback fires once, and counting stops for good
 * unless setup is called again.
 */
package com.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A round "Skip" control that, while shown, counts its duration down once, then calls back. */
public class CountdownView extends TextView {

    public interface CallBack {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallBack callBack;
    private long remaining;
    /**
     * The uptime in milliseconds at which the current run ends; it is valid only while counting.
     */
    private long endTime;
    private boolean counting;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            counting = false;
            // Zeroed before the callback so that a later show cannot restart the count.
            remaining = 0;
            if (callBack != null) {
                callBack.onFinish();
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Skip");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setup(int backgroundColor, int ringColor, int strokeWidth, long durationMs) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(backgroundColor);
        ring.setStroke(strokeWidth, ringColor);
        setBackground(ring);
        remaining = durationMs;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && !counting && remaining > 0) {
            counting = true;
            endTime = SystemClock.uptimeMillis() + remaining;
            handler.postDelayed(finish, remaining);
        } else if (!isShown() && counting) {
            counting = false;
            // With 5000 ms set, shown at 0 and hidden at 2000, 3000 ms is kept and the next show
            // waits 3000 ms.
            remaining = endTime - SystemClock.uptimeMillis();
            handler.removeCallbacks(finish);
        }
    }
}
