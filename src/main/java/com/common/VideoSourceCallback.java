/*
 * Forwards the tapped video to GridScreen.open, which calls openVideoFor on whichever screen it
 * wraps.
 */
package com.common;

/** Opens a tapped video of the channel grid, or of the category grid for its twin. */
public class VideoSourceCallback {

    private final GridScreen screen;

    public VideoSourceCallback(BaseListActivity activity) {
        screen = new GridScreen(activity);
    }

    public void onVideoSelected(VideoItem video) {
        screen.open(video);
    }
}
