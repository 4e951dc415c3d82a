/*
 * Runs once per fetched page. It converts the raw videos through listData, writes them into the
 * VideoSource list the adapter reads, refreshes the grid and ends the loading state.
 */
package com.common;

import android.widget.Toast;

import com.xhub.video.player.R;

import java.util.List;

/** Shows a page that came: page 1 replaces the videos, a later one is appended. */
public class ListPostTask implements Runnable {

    private final GridScreen screen;
    private final List<VideoItem> videos;

    public ListPostTask(BaseListActivity activity, List<VideoItem> videos) {
        screen = new GridScreen(activity);
        this.videos = videos;
    }

    @Override
    public void run() {
        VideoListData data = screen.listData(videos);
        List<VideoItem> shown = screen.videoSource().getVideos();
        // Read when the task runs: page 1 with 20 videos leaves 20 shown, and page 2 then brings
        // the total to 40.
        boolean firstPage = screen.pageLoader().page == 1;
        if (firstPage) {
            shown.clear();
        }
        shown.addAll(data.videos);
        screen.adapter().notifyDataSetChanged();
        screen.done();
        // The toast appears only for a first page that brought new videos.
        if (firstPage && data.newItemCount > 0) {
            Toast.makeText(screen.activity(),
                    screen.activity().getString(R.string.new_videos, data.newItemCount),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
