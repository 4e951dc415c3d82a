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

/**
 * A round "Skip" control in a ring. While it is shown it counts its duration down once, and then
 * calls its CallBack; while hidden it counts nothing.
 */
public class CountdownView extends TextView {

    private static final long TICK_MS = 100;

    public interface CallBack {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallBack callBack;
    private long remaining;
    private long endTime;
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
            ticking = remaining > 0 && isShown();
            if (ticking) {
                handler.postDelayed(this, Math.min(TICK_MS, remaining));
            } else if (remaining == 0 && callBack != null) {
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
        if (!ticking && remaining > 0 && isShown()) {
            ticking = true;
            endTime = SystemClock.uptimeMillis() + remaining;
            handler.postDelayed(tick, Math.min(TICK_MS, remaining));
        }
    }
}
