/*
 * Splash screen that decides whether to show an ad and when to move on to MainActivity. onCreate
 * takes one of three paths. On a first launch outside full mode, it posts SplashAdShowTask and
 * schedules redirectTask after 11 s. Otherwise, if ads are not skipped and at least two minutes
 * have passed since the last one, it wires the countdown listeners and schedules redirectTask
 * after 5 s. Failing both, it sends SplashHandler an empty message after 500 ms. While a redirect
 * is held, onResume cancels the pending redirectTask, and onStartLoading later reschedules it
 * after 3 s. onDestroy drops pending work and marks the first launch as done.
 */
package com;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.AppConstants;
import com.common.AdCallback;
import com.common.BaseListActivity;
import com.common.DisplayUtil;
import com.common.Prefs;
import com.common.ResourceCompat;
import com.common.SkipClickListener;
import com.common.SplashAdShowTask;
import com.common.SplashHandler;
import com.common.SplashTimeoutTask;
import com.widget.CountdownView;
import com.xhub.video.player.R;

public class SplashActivity extends BaseListActivity {

    private LinearLayout bottomLayout;
    private RelativeLayout splashContainer;
    private TextView sloganText;
    private CountdownView countdownView;
    private boolean isRedirectHeld;
    private boolean isResumed;
    private Handler redirectHandler;
    private Handler uiHandler = new Handler();
    /**
     * One Runnable instance is both posted and removed. Handler.removeCallbacks matches by
     * identity, so cancellation works only because this same object is used.
     */
    private Runnable redirectTask = new SplashTimeoutTask(this);

    /**
     * isRedirectHeld blocks navigation. onResume sets it when shouldHoldRedirect is true, and
     * onStartLoading clears it.
     */
    private void navigateToMain() {
        if (!isRedirectHeld) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void initViews() {
        splashContainer = findViewById(R.id.d7);
        countdownView = findViewById(R.id.d8);
        // The ring size is given as 10 dp, converted to pixels. The view starts GONE.
        countdownView.setup(
                Color.BLACK,
                ResourceCompat.getColor(this, R.color.by),
                DisplayUtil.dpToPx(10),
                7000);
        countdownView.setVisibility(View.GONE);
    }

    public static CountdownView getCountdownView(SplashActivity activity) {
        return activity.countdownView;
    }

    public static void navigateToMainFor(SplashActivity activity) {
        activity.navigateToMain();
    }

    private void setupAdListeners() {
        countdownView.setCallBack(new AdCallback(this));
        countdownView.setOnClickListener(new SkipClickListener(this));
        onAdPrepared();
    }

    void onAdPrepared() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);
        sloganText = findViewById(R.id.da);
        bottomLayout = findViewById(R.id.d_);
        initViews();
        // Defaults to true when never stored. onDestroy writes false, so this branch applies until
        // the splash has been destroyed once.
        boolean firstLaunch = Prefs.get(AppConstants.PREF_FIRST_LAUNCH, true);
        isRedirectHeld = false;
        if (firstLaunch && !DisplayUtil.isFullMode()) {
            redirectHandler = new SplashHandler(this);
            redirectHandler.postDelayed(redirectTask, 11000L);
            countdownView.setVisibility(View.GONE);
            onAdPrepared();
            uiHandler.post(new SplashAdShowTask(this, null));
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
            long lastShownTime = Prefs.get(AppConstants.PREF_LAST_SPLASH_AD_TIME,
                    0L);
            boolean skipSplashAd = Prefs.get(AppConstants.PREF_SKIP_SPLASH_AD,
                    false);
            // Example: with lastShownTime at t, a check at t + 119999 ms shows no ad and one at t
            // + 120000 ms does. The default of 0 makes the gap huge, so the first check shows an
            // ad unless it is skipped.
            boolean shouldShowAd =
                    !skipSplashAd
                            && System.currentTimeMillis() - lastShownTime
                            >= 120000L;
            if (shouldShowAd) {
                redirectHandler = new SplashHandler(this);
                redirectHandler.postDelayed(redirectTask, 5000L);
                setupAdListeners();
                // Returning here skips the 500 ms fallback message, so only one redirect is
                // scheduled.
                return;
            }
            redirectHandler = new SplashHandler(this);
            // Message code 0 is sent to SplashHandler, which receives this activity.
            redirectHandler.sendEmptyMessageDelayed(0, 500L);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Pending callbacks and messages are dropped from both handlers so no redirect or ad
            // task runs after destruction. Any exception is ignored so that the preference write
            // and super.onDestroy still run.
            redirectHandler.removeCallbacksAndMessages(null);
            redirectHandler = null;
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        } catch (Exception e) {
        }
        Prefs.put(AppConstants.PREF_FIRST_LAUNCH, false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (shouldHoldRedirect()) {
            isRedirectHeld = true;
            try {
                // Only redirectTask is removed here. Whether navigation then happens depends on
                // onStartLoading clearing the hold and scheduling it again.
                redirectHandler.removeCallbacks(redirectTask);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStartLoading() {
        isRedirectHeld = false;
        // A new Handler on the current thread's Looper replaces redirectHandler, and redirectTask
        // is scheduled 3 s later to retry navigateToMain.
        redirectHandler = new Handler();
        redirectHandler.postDelayed(redirectTask, 3000L);
    }
}
