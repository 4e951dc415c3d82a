/*
 * getVideos hands out the live list, which ListPostTask edits in place and the adapter reads. load
 * only stores the callback and must come before any tile is tapped.
 */
package com.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The videos a grid shows, and the screen's callback that a tapped tile goes to. */
public class VideoSource {

    private final List<VideoItem> videos = new ArrayList<>();
    private VideoSourceCallback callback;

    /**
     * The context is not kept.
     */
    public VideoSource(Context context) {}

    public List<VideoItem> getVideos() {
        return videos;
    }

    public int getCount() {
        return videos.size();
    }

    public void load(VideoSourceCallback callback) {
        this.callback = callback;
    }

    void select(int position) {
        if (position >= 0) {
            callback.onVideoSelected(videos.get(position));
        }
    }
}
