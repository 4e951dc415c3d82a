/*
 * Each request records its page number and reads the sort on the calling thread. It then fetches
 * on a new thread from the server named by the system property, or from the default. The response
 * holds one video per line, with tab-separated key, title, video URL and thumbnail URL. A failure
 * posts done through the main handler; otherwise the list, even if empty, goes to GridScreen.post.
 */
package com.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page of the channel's (or, for its twin, the category's) videos in the selected sort,
 * off the main thread, and hands it to postVideoList; a failure ends the loading instead.
 */
public class PageLoader {

    private final GridScreen screen;
    /** The page asked for last; the post task reads it to replace or append. */
    public volatile int page;
    /**
     * Advances only when a page brings videos, so loadMore after an empty page asks for the same
     * number again. With pages 1 and 2 loaded it asks for 3, and it keeps asking for 3 until page
     * 3 has videos.
     */
    private volatile int loadedPage;

    public PageLoader(BaseListActivity activity, Object unused) {
        screen = new GridScreen(activity);
    }

    public void refresh() {
        request(1);
    }

    public void loadMore() {
        request(loadedPage + 1);
    }

    private void request(int number) {
        page = number;
        // Read before the thread starts, so a later sort change does not alter this request.
        String sort = screen.sort();
        new Thread(() -> {
            List<VideoItem> videos = new ArrayList<>();
            try {
                URLConnection connection = new URL(System.getProperty(
                        AppConstants.SERVER_URL_PROPERTY, AppConstants.DEFAULT_SERVER_URL)
                        + "/videos?" + screen.query() + "&sort=" + sort + "&page=" + number)
                        .openConnection();
                // Allows ten seconds each to connect and to read; a timeout is an IOException and
                // ends the request like any other failure.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    String[] fields = line.split("\t");
                    VideoItem video = new VideoItem();
                    video.vkey = fields[0];
                    video.title = fields[1];
                    video.videoUrl = fields[2];
                    video.urlThumbnail = fields[3];
                    videos.add(video);
                }
                in.close();
            } catch (IOException e) {
                screen.mainHandler().post(screen::done);
                return;
            }
            if (!videos.isEmpty()) {
                loadedPage = number;
            }
            screen.post(videos);
        }).start();
    }
}
