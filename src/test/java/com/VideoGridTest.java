/*
 * Exercises the category and channel grids against a real local HTTP VideoServer that answers
 * pages of six videos. The tests cover the first page in two columns, opening a tile into the
 * detail player, reloading on a new sort, appending the next page at the grid's end, a pull that
 * reloads page one, a failed request and the channel screen on a tall display. Requests run over
 * real sockets off the main thread, so after each action await keeps sleeping and idling the main
 * looper until the screen reports that loading has ended.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.common.AppConstants;
import com.common.Category;
import com.common.Channel;
import com.common.VideoSource;
import com.video.detail.VideoDetailActivity;
import com.xhub.video.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.VideoServer;

/** The category and channel grids against the stand-in server and its catalogue. */
@RunWith(RobolectricTestRunner.class)
public class VideoGridTest {

    /**
     * The ten Music keys in the order the grid lists them by default. With pages of six,
     * subList(0, 6) is page one and the last four are page two.
     */
    private static final List<String> MUSIC_BY_DATE =
            Arrays.asList("v17", "v07", "v13", "v11", "v09", "v19", "v03", "v01", "v15", "v05");

    private VideoServer server;
    private CategoryVideoActivity screen;

    @Before
    public void startServer() throws Exception {
        // Every test gets a new server on a free port. The failed-request test calls this method
        // again partway through, which gives a new port and resets the property.
        server = new VideoServer(Paths.get("stubs/server/catalogue.tsv"), 0);
        System.setProperty(AppConstants.SERVER_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the screen's request has ended. */
    private static void await(BooleanSupplier loading) throws InterruptedException {
        int tries = 0;
        // The do-while always idles at least once, so callbacks posted during setup run before
        // loading is first checked.
        do {
            Thread.sleep(10);
            // The real 10 ms sleep lets the HTTP thread progress, and the 20 ms idle then runs
            // whatever it posted to the main looper. With at most 500 rounds, the wait is about 5
            // s of sleeping before the assertion fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (loading.getAsBoolean() && ++tries < 500);
        assertFalse(loading.getAsBoolean());
    }

    private void openMusic() throws InterruptedException {
        screen = Robolectric.buildActivity(CategoryVideoActivity.class, new Intent()
                .putExtra(AppConstants.EXTRA_CATEGORY, new Category("Music"))).setup().get();
        await(() -> CategoryVideoActivity.isLoadingOf(screen));
    }

    private static List<String> keys(VideoSource source) {
        return source.getVideos().stream().map(video -> video.vkey).collect(Collectors.toList());
    }

    private List<String> shownKeys() {
        return keys(CategoryVideoActivity.getVideoSource(screen));
    }

    /** Pulls the grid down from its top. */
    private void pull() throws InterruptedException {
        View layout = screen.findViewById(R.id.cs);
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 300}}) {
            // The three events touch down at y 10, move to y 200 and lift at y 300, which is a
            // 290-pixel pull. The refresh layout intercepts the pull once the move passes an
            // eighth of its pull distance, and only while its child cannot scroll up.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        await(() -> CategoryVideoActivity.isLoadingOf(screen));
    }

    @Test
    public void categoryScreenShowsItsFirstPageInTwoColumnsAndOpensATile() throws Exception {
        openMusic();
        // Only page one has been asked for, so six keys are shown rather than all ten.
        assertEquals(MUSIC_BY_DATE.subList(0, 6), shownKeys());
        RecyclerView grid = screen.findViewById(R.id.ct);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View poster = grid.getChildAt(0).findViewById(R.id.poster);
        assertTrue(poster.getWidth() > 0);
        // Integer division sets the poster's height from its width. A width of 177 gives a height
        // of 217, and a width of 354 gives 354 * 217 / 177 = 434.
        assertEquals(poster.getWidth() * 217 / 177, poster.getHeight());
        assertFalse(screen.findViewById(R.id.cq).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.cp).getVisibility());
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The first tile is the first key of the date order, and its thumbnail URL is built from
        // the server's own URL.
        assertEquals("v17", intent.getStringExtra(AppConstants.EXTRA_VIDEO_KEY));
        assertEquals(server.url() + "/thumbs/v17.jpg",
                intent.getStringExtra(AppConstants.EXTRA_THUMBNAIL_URL));
        // The detail screen's content is expected to hold one group whose first child is the title
        // and whose second child is the VideoView.
        ViewGroup detail = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(
                VideoDetailActivity.class, intent).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra(AppConstants.EXTRA_VIDEO_TITLE),
                ((TextView) detail.getChildAt(0)).getText().toString());
        VideoView video = (VideoView) detail.getChildAt(1);
        // The detail screen plays the media URL for the same key and starts playback on its own.
        assertEquals(server.url() + "/media/v17.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherSortReloadsTheFirstPageInItsOrder() throws Exception {
        openMusic();
        ((Spinner) screen.findViewById(R.id.cr)).setSelection(1);
        // Selection 1 starts a new first-page request, so the test must wait again before it reads
        // the keys.
        await(() -> CategoryVideoActivity.isLoadingOf(screen));
        assertEquals(Arrays.asList("v13", "v09", "v15", "v11", "v03", "v01"),
                shownKeys());
    }

    @Test
    public void theGridsEndAppendsTheNextPageAndAPullReloadsTheFirst() throws Exception {
        openMusic();
        RecyclerView grid = screen.findViewById(R.id.ct);
        // Scrolling 5000 px reaches the end of six tiles. This asks for page two, whose four keys
        // are appended after the first six.
        grid.scrollBy(0, 5000);
        await(() -> CategoryVideoActivity.isLoadingOf(screen));
        assertEquals(MUSIC_BY_DATE, shownKeys());
        grid.scrollToPosition(0);
        // The idle lets the scroll to the top take effect. Without it, the grid could still report
        // that it can scroll up, and the refresh layout would not take the pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        pull();
        // The reload replaces the list with page one rather than adding to it.
        assertEquals(MUSIC_BY_DATE.subList(0, 6), shownKeys());
    }

    @Test
    public void aFailedRequestClearsTheLoadingAndALaterPullLoads() throws Exception {
        // With the server stopped, the first request fails. The loading view must still end GONE,
        // and the list stays empty.
        server.stop();
        openMusic();
        assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
        assertTrue(shownKeys().isEmpty());
        // A new server is started before the pull, and the pull's request then succeeds.
        startServer();
        pull();
        assertEquals(MUSIC_BY_DATE.subList(0, 6), shownKeys());
    }

    /**
     * The qualifiers give a 360 by 780 dp display. Under this configuration the channel screen
     * shows cp, where the category screen on the default display leaves cp GONE.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void channelScreenOnAFullModeDisplayShowsTheAdContainer() throws Exception {
        // The channel screen takes both the Channel object and a separate title extra.
        ChannelVideoActivity channel = Robolectric.buildActivity(ChannelVideoActivity.class,
                new Intent().putExtra(AppConstants.EXTRA_CHANNEL, new Channel("Studio Live"))
                        .putExtra(AppConstants.EXTRA_CHANNEL_TITLE, "Studio Live")).setup().get();
        await(() -> ChannelVideoActivity.isLoadingOf(channel));
        assertEquals(Arrays.asList("v07", "v08", "v02", "v09", "v04", "v03"),
                keys(ChannelVideoActivity.getVideoSource(channel)).subList(0, 6));
        assertEquals(View.INVISIBLE, channel.findViewById(R.id.cr).getVisibility());
        assertEquals(View.VISIBLE, channel.findViewById(R.id.cp).getVisibility());
        ((ViewGroup) channel.findViewById(R.id.ct)).getChildAt(0).performClick();
        assertEquals("v07", shadowOf(channel).getNextStartedActivity()
                .getStringExtra(AppConstants.EXTRA_VIDEO_KEY));
    }
}
