/*
 * Lets the shared listeners, loaders and tasks work with either video screen. The constructor
 * keeps the activity in whichever typed field matches, and each method tests the category field
 * first and otherwise uses the channel one. Callers must pass a CategoryVideoActivity or a
 * ChannelVideoActivity; any other activity leaves both fields null. Every call reaches the
 * activity's state through its accessors, so a GridScreen holds no state of its own and many can
 * wrap one activity at once.
 */
package com.common;

import android.app.Activity;
import android.os.Handler;

import com.CategoryVideoActivity;
import com.ChannelVideoActivity;
import com.dinuscxj.refresh.RecyclerRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/** Reaches a video grid's parts through its activity's static accessors, for both grids. */
final class GridScreen {

    private final CategoryVideoActivity category;
    private final ChannelVideoActivity channel;

    GridScreen(Activity activity) {
        category = activity instanceof CategoryVideoActivity ? (CategoryVideoActivity) activity : null;
        channel = activity instanceof ChannelVideoActivity ? (ChannelVideoActivity) activity : null;
    }

    Activity activity() {
        // Returns whichever screen was wrapped, for toasts and string look-ups.
        return category != null ? category : channel;
    }

    String query() throws UnsupportedEncodingException {
        // The name is URL-encoded as UTF-8, so a name with a space, such as Top Rated, goes out as
        // category=Top+Rated. The declared exception is an IOException, which PageLoader catches,
        // although every Java platform supports UTF-8.
        return category != null
                ? "category=" + URLEncoder.encode(CategoryVideoActivity.getCategory(category).name,
                        "UTF-8")
                : "channel=" + URLEncoder.encode(ChannelVideoActivity.getChannel(channel).name,
                        "UTF-8");
    }

    String sort() {
        return category != null
                ? CategoryVideoActivity.getSelectedSort(category)
                : ChannelVideoActivity.getSelectedSort(channel);
    }

    String setSort(String sort) {
        return category != null
                ? CategoryVideoActivity.setSelectedSort(category, sort)
                : ChannelVideoActivity.setSelectedSort(channel, sort);
    }

    String[] sortValues() {
        return category != null
                ? CategoryVideoActivity.getSortValues(category)
                : ChannelVideoActivity.getSortValues(channel);
    }

    void post(List<VideoItem> videos) {
        if (category != null) {
            CategoryVideoActivity.postVideoList(category, videos);
        } else {
            ChannelVideoActivity.postVideoList(channel, videos);
        }
    }

    /**
     * The handler through which PageLoader posts done after a failed fetch.
     */
    Handler mainHandler() {
        return category != null
                ? CategoryVideoActivity.getMainHandler(category)
                : ChannelVideoActivity.getMainHandler(channel);
    }

    PageLoader pageLoader() {
        return category != null
                ? CategoryVideoActivity.getPageLoader(category)
                : ChannelVideoActivity.getPageLoader(channel);
    }

    VideoSource videoSource() {
        return category != null
                ? CategoryVideoActivity.getVideoSource(category)
                : ChannelVideoActivity.getVideoSource(channel);
    }

    VideoListAdapter adapter() {
        return category != null ? category.getVideoAdapter() : channel.getVideoAdapter();
    }

    /**
     * Builds the page object that ListPostTask shows, including its count of videos the grid did
     * not hold yet.
     */
    VideoListData listData(List<VideoItem> videos) {
        return category != null
                ? CategoryVideoActivity.buildListDataFor(category, videos)
                : ChannelVideoActivity.buildListDataFor(channel, videos);
    }

    void requestLoad() {
        if (category != null) {
            CategoryVideoActivity.requestLoad(category);
        } else {
            ChannelVideoActivity.requestLoad(channel);
        }
    }

    void refreshPage() {
        if (category != null) {
            CategoryVideoActivity.refreshPageOf(category);
        } else {
            ChannelVideoActivity.refreshPageOf(channel);
        }
    }

    /**
     * Passes false to loadVideos, the value used when FilterSpinnerListener changes the sort.
     */
    void loadVideos() {
        if (category != null) {
            category.loadVideos(false);
        } else {
            channel.loadVideos(false);
        }
    }

    void open(VideoItem video) {
        if (category != null) {
            CategoryVideoActivity.openVideoFor(category, video);
        } else {
            ChannelVideoActivity.openVideoFor(channel, video);
        }
    }

    /** Ends a request: loading cleared, the loading view and the refresh spinner off. */
    void done() {
        // It touches views, so it must run on the thread that owns them; PageLoader posts it
        // through mainHandler.
        RecyclerRefreshLayout refreshLayout;
        if (category != null) {
            CategoryVideoActivity.setLoading(category, false);
            CategoryVideoActivity.getLoadingController(category).showLoading(false);
            refreshLayout = CategoryVideoActivity.getRefreshLayoutOf(category);
        } else {
            ChannelVideoActivity.setLoading(channel, false);
            ChannelVideoActivity.getLoadingController(channel).showLoading(false);
            refreshLayout = ChannelVideoActivity.getRefreshLayoutOf(channel);
        }
        // Runs for both screens after the branch, so the spinner stops whether or not the request
        // came from a pull.
        refreshLayout.setRefreshing(false);
    }
}
