/*
 * Runs the app's start under Robolectric against a local VideoServer and prints what MainActivity
 * lists, without asserting anything. The splash runs on its own until it starts MainActivity, and
 * that very intent is then used to build MainActivity.
 */
package com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;

import server.VideoServer;

/** Not a test: the app's start in its host (README), which prints MainActivity's rows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports the one actually bound.
        VideoServer server = new VideoServer(Paths.get("stubs/server/catalogue.tsv"), 0);
        // The property is set before any activity is built, so the app finds the server from its
        // first request.
        System.setProperty(AppConstants.SERVER_URL_PROPERTY, server.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Twelve seconds is past the 11000 ms that a first launch waits, so the splash has started
        // MainActivity by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("MainActivity shows:");
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + rows.getItemAtPosition(i));
        }
        // Stopping the server releases its port.
        server.stop();
    }
}
