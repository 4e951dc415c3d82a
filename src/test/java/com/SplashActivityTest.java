/*
 * Measures how long SplashActivity waits before it starts MainActivity. The tested cases are a
 * first launch, a later launch, a relaunch straight after a destroyed launch, the skip flag,
 * tapping the countdown, a countdown that is hidden and then shown, and a launch while offline.
 * Every test builds the activity through launch, which records start. Times are then reached by
 * idling the paused main looper, so a delay is checked to the millisecond: nothing has started at
 * ms-1 and MainActivity has started at ms.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.common.AppConstants;
import com.common.Prefs;
import com.widget.CountdownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Kept in a field so that a test can destroy one launch and build another.
     */
    private ActivityController<SplashActivity> controller;
    /** Where the times below count from: setting a screen up moves the clock on a little. */
    private long start;

    @Before
    public void openPrefs() {
        // Runs before each test because several tests put Prefs values before they launch.
        Prefs.init(RuntimeEnvironment.getApplication());
    }

    private void launch() {
        // start is read before setup, so ms values count from the moment the screen starts being
        // built.
        start = SystemClock.uptimeMillis();
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private void idleUntil(long ms) {
        // Idles only the time still missing. For example, with start at 100 and the clock at 150
        // after setup, idleUntil(11000) idles 10950 ms, which brings the clock to start + 11000.
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(start + ms - SystemClock.uptimeMillis()));
    }

    private void assertWentOn() {
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Checks both sides of the boundary, so a delay that is 1 ms early or late fails.
     */
    private void assertGoesOnAt(long ms) {
        idleUntil(ms - 1);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        idleUntil(ms);
        assertWentOn();
    }

    @Test
    public void firstLaunchGoesOnAfter11Seconds() {
        launch();
        assertGoesOnAt(11000);
    }

    @Test
    public void laterLaunchShowsTheTimedAdFor5Seconds() {
        Prefs.put(AppConstants.PREF_FIRST_LAUNCH, false);
        launch();
        assertGoesOnAt(5000);
    }

    /**
     * The second launch follows the destroyed first one with no Prefs change in between, yet it
     * goes on after 500 ms rather than the first launch's 11000 ms.
     */
    @Test
    public void launchWithin2MinutesOfTheSplashAdGoesOnAfter500Ms() {
        launch();
        controller.destroy();
        launch();
        assertGoesOnAt(500);
    }

    @Test
    public void launchWithTheSkipFlagGoesOnAfter500Ms() {
        Prefs.put(AppConstants.PREF_FIRST_LAUNCH, false);
        Prefs.put(AppConstants.PREF_SKIP_SPLASH_AD, true);
        launch();
        assertGoesOnAt(500);
    }

    /** The timed-ad path's countdown, which an ad network would show. */
    private CountdownView countdown() {
        Prefs.put(AppConstants.PREF_FIRST_LAUNCH, false);
        launch();
        return SplashActivity.getCountdownView(controller.get());
    }

    @Test
    public void tapOnTheShownCountdownGoesOnAtOnce() {
        CountdownView countdown = countdown();
        // The test makes the countdown visible itself before clicking it.
        countdown.setVisibility(View.VISIBLE);
        countdown.performClick();
        assertWentOn();
    }

    @Test
    public void countdownCountsOnlyWhileShownAndGoesOnAtItsEnd() {
        CountdownView countdown = countdown();
        // The countdown is set to 2000 ms. Idling 2500 ms while it is hidden must not end it.
        countdown.setup(Color.BLACK, Color.WHITE, 4, 2000);
        idleUntil(2500);
        countdown.setVisibility(View.VISIBLE);
        // Restarting start here counts the 2000 ms from the moment the countdown is shown. The
        // total is 2500 + 2000 = 4500 ms, which is below the 5000 ms of the timed path, so only
        // the countdown can be what goes on.
        start = SystemClock.uptimeMillis();
        assertGoesOnAt(2000);
    }

    @Test
    public void offlineHoldsUntil3SecondsAfterTheConnectionReturns() {
        ConnectivityManager connectivity =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        // 20000 ms is well past the 11000 ms of a first launch, so any timer that ignores the
        // connection would already have started MainActivity.
        idleUntil(20000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        // Changing the shadow's network sends no broadcast by itself, so the test sends
        // CONNECTIVITY_ACTION through the activity to reach its receiver.
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        start = SystemClock.uptimeMillis();
        // The 3000 ms are counted from that broadcast, because start was reset just before.
        assertGoesOnAt(3000);
    }
}
