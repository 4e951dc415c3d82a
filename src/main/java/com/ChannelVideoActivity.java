/*
 * Shows a two-column grid of videos for the Channel passed in the launching Intent, with one sort
 * spinner, pull-to-refresh and an ad container that stays visible only in DisplayUtil's full mode.
 * The second spinner in the shared layout is hidden and disabled here. onCreate reads the extras
 * and string arrays, and bindVideoSource then wires the views, spinners, recycler and refresh
 * header before the first load. Page requests go through PageLoader, gated by isLoading:
 * refreshPage and loadPage run only while it is false and set it true, so the finished load must
 * clear it through setLoading. Static accessors expose the private state to the listener, loader
 * and task classes.
 */
package com;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.common.AppConstants;
import com.common.BaseListActivity;
import com.common.Channel;
import com.common.ChannelLoadingController;
import com.common.ChannelRefreshListener;
import com.common.ChannelScrollListener;
import com.common.DisplayUtil;
import com.common.FilterSpinnerListener;
import com.common.ListPostTask;
import com.common.LoadingController;
import com.common.PageLoader;
import com.common.Prefs;
import com.common.RefreshHeaderView;
import com.common.RefreshStyle;
import com.common.VideoItem;
import com.common.VideoListAdapter;
import com.common.VideoListData;
import com.common.VideoSource;
import com.common.VideoSourceCallback;
import com.video.detail.VideoDetailActivity;
import com.xhub.video.player.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelVideoActivity extends BaseListActivity {

    private RecyclerView recyclerView;
    private RecyclerRefreshLayout refreshLayout;
    private LinearLayout adContainer;
    private AppCompatSpinner sortSpinner;
    private AppCompatSpinner filterSpinner;
    private VideoSource videoSource;
    private LoadingController loadingController;
    private VideoListAdapter videoAdapter;
    /**
     * Created during field initialisation with this activity, before any view exists.
     */
    private final ChannelScrollListener scrollListener = new ChannelScrollListener(this);
    private final ChannelRefreshListener refreshListener = new ChannelRefreshListener(this);
    /**
     * Guards against overlapping page requests. It is set by loadPage and refreshPage and cleared
     * here only through setLoading.
     */
    private boolean isLoading;
    private Channel channel;
    private PageLoader pageLoader;
    private String selectedSort;
    private String[] sortValues;
    private ArrayAdapter<CharSequence> sortAdapter;
    private String channelTitle;
    /**
     * Bound to the Looper of the thread that constructs the activity, because no Looper is passed.
     */
    private Handler mainHandler = new Handler();

    private void setupRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setNestedScrollingEnabled(true);
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setRefreshStyle(RefreshStyle.NORMAL);
            // A 40 dp square header, converted to pixels by DisplayUtil.dpToPx.
            ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40));
            refreshLayout.setRefreshView(new RefreshHeaderView(this), headerParams);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        channel = (Channel) intent.getSerializableExtra(AppConstants.EXTRA_CHANNEL);
        // channelTitle is read from the Intent but never read back in this class.
        channelTitle = intent.getStringExtra(AppConstants.EXTRA_CHANNEL_TITLE);
        sortAdapter = new ArrayAdapter<>(this, R.layout.bp, getResources().getStringArray(R.array.a));
        // sortValues runs parallel to the sort spinner's labels: setupRecycler looks up the entry
        // at the spinner's selected position, so both arrays need matching lengths.
        sortValues = getResources().getStringArray(R.array.b);
    }

    private void loadPage() {
        // Skips the request while pageLoader is null or a load is running, so repeated scroll
        // triggers fetch at most one page at a time.
        if (pageLoader != null && !isLoading) {
            isLoading = true;
            pageLoader.loadMore();
        }
    }

    public static Channel getChannel(ChannelVideoActivity activity) {
        return activity.channel;
    }

    public static LoadingController getLoadingController(ChannelVideoActivity activity) {
        return activity.loadingController;
    }

    /**
     * Builds a VideoListData from a fetched page and counts the items videoSource does not already
     * contain, using VideoItem equality. Example: the source holds X, Y and the page is Y, Z, so
     * newItemCount is 1. With an empty source, the count stays 0 even for an all-new page. The
     * current time is also stored as the last list update.
     */
    private VideoListData buildListData(List<VideoItem> rawVideos) {
        Prefs.put(
                AppConstants.PREF_LAST_LIST_UPDATE,
                System.currentTimeMillis());
        List<VideoItem> newVideos = new ArrayList<>();
        // An empty default lets a missing source or a null list fall through to a zero count
        // without a null check inside the loop.
        List<VideoItem> currentVideos = new ArrayList<>();
        if (videoSource != null && videoSource.getVideos() != null) {
            currentVideos = videoSource.getVideos();
        }
        // The result gets its own ArrayList with the page's items, not the caller's list object.
        newVideos.addAll(rawVideos);
        int newItemCount = 0;
        if (!currentVideos.isEmpty()) {
            for (VideoItem video : newVideos) {
                if (!currentVideos.contains(video)) {
                    newItemCount++;
                }
            }
        }

        VideoListData result = new VideoListData(this, null);
        result.newItemCount = newItemCount;
        result.videos = newVideos;
        return result;
    }

    public static void postVideoList(ChannelVideoActivity activity, List<VideoItem> list) {
        activity.postList(list);
    }

    public static String[] getSortValues(ChannelVideoActivity activity) {
        return activity.sortValues;
    }

    public static void requestLoad(ChannelVideoActivity activity) {
        activity.loadPage();
    }

    /**
     * The views must be found before setupSpinners and setupRecycler use them. setupRecycler must
     * then create the source, controller and loader that loadVideos needs.
     */
    private void bindVideoSource() {
        sortSpinner = findViewById(R.id.cq);
        filterSpinner = findViewById(R.id.cr);
        // INVISIBLE rather than GONE, so the hidden spinner still occupies its place in the shared
        // layout.
        filterSpinner.setVisibility(View.INVISIBLE);
        filterSpinner.setEnabled(false);
        refreshLayout = findViewById(R.id.cs);
        recyclerView = findViewById(R.id.ct);
        adContainer = findViewById(R.id.cp);
        setupSpinners();
        setupRecycler();
        setupRefresh();
        loadVideos(true);
    }

    private void setupSpinners() {
        sortAdapter.setDropDownViewResource(R.layout.bo);
        sortSpinner.setAdapter(sortAdapter);
        // Only this spinner gets a selection listener, which receives the activity.
        sortSpinner.setOnItemSelectedListener(new FilterSpinnerListener(this));
        if (!DisplayUtil.isFullMode()) {
            adContainer.setVisibility(View.GONE);
        }
    }

    public static void refreshPageOf(ChannelVideoActivity activity) {
        activity.refreshPage();
    }

    private void setupRecycler() {
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        videoSource = new VideoSource(this);
        videoAdapter = new VideoListAdapter(videoSource);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.attachTo(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
        loadingController = new ChannelLoadingController(this);
        // The loader exists only from here on, so load requests made earlier do nothing.
        pageLoader = new PageLoader(this, null);
        // The initial sort is the sortValues entry at the sort spinner's current position. Later
        // changes go through setSelectedSort.
        selectedSort = sortValues[sortSpinner.getSelectedItemPosition()];
        // Starts videoSource's own load before bindVideoSource triggers the first page refresh via
        // loadVideos.
        loadFromVideoSource();
    }

    public static Handler getMainHandler(ChannelVideoActivity activity) {
        return activity.mainHandler;
    }

    public static VideoSource getVideoSource(ChannelVideoActivity activity) {
        return activity.videoSource;
    }

    public static VideoListData buildListDataFor(ChannelVideoActivity activity, List<VideoItem> videos) {
        return activity.buildListData(videos);
    }

    public static String getSelectedSort(ChannelVideoActivity activity) {
        return activity.selectedSort;
    }

    public static String setSelectedSort(ChannelVideoActivity activity, String sort) {
        activity.selectedSort = sort;
        return sort;
    }

    /**
     * Passes the video's URL, thumbnail, title and key to the detail screen, started with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void openVideo(VideoItem video) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra(AppConstants.EXTRA_VIDEO_URL, video.videoUrl);
        intent.putExtra(AppConstants.EXTRA_THUMBNAIL_URL, video.urlThumbnail);
        intent.putExtra(AppConstants.EXTRA_VIDEO_TITLE, video.title);
        intent.putExtra(AppConstants.EXTRA_VIDEO_KEY, video.vkey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static void openVideoFor(ChannelVideoActivity activity, VideoItem video) {
        activity.openVideo(video);
    }

    /**
     * Lets a background thread hand over results. ListPostTask runs later on the main looper.
     */
    private void postList(List<VideoItem> videos) {
        new Handler(Looper.getMainLooper()).post(new ListPostTask(this, videos));
    }

    /**
     * Returns the stored value.
     */
    public static boolean setLoading(ChannelVideoActivity activity, boolean loading) {
        activity.isLoading = loading;
        return loading;
    }

    public static PageLoader getPageLoader(ChannelVideoActivity activity) {
        return activity.pageLoader;
    }

    public static RecyclerRefreshLayout getRefreshLayoutOf(ChannelVideoActivity activity) {
        return activity.refreshLayout;
    }

    private void refreshPage() {
        if (pageLoader != null && !isLoading) {
            isLoading = true;
            pageLoader.refresh();
        }
    }

    public static boolean isLoadingOf(ChannelVideoActivity activity) {
        return activity.isLoading;
    }

    /**
     * Needs setupRecycler to have run; before that, videoSource is null and this throws
     * NullPointerException.
     */
    public boolean hasNoVideos() {
        return videoSource.getCount() <= 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Uses the pull-to-refresh spinner only when videos are already listed and the caller did not
     * ask for the initial loader; otherwise it shows the loading controller. The indicator is set
     * even when refreshPage then skips because a load is in progress.
     */
    public void loadVideos(boolean showInitialLoader) {
        if (!hasNoVideos() && !showInitialLoader) {
            refreshLayout.setRefreshing(true);
        } else {
            loadingController.showLoading(true);
        }
        refreshPage();
    }

    public void loadFromVideoSource() {
        if (videoSource != null) {
            videoSource.load(new VideoSourceCallback(this));
        }
    }

    /**
     * Its View parameter matches the signature required by android:onClick in layout XML. It
     * finishes the activity.
     */
    public void onChannelBackListener(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1);
        readIntentExtras();
        bindVideoSource();
    }

    @Override
    public void onStartLoading() {}

    public VideoListAdapter getVideoAdapter() {
        return videoAdapter;
    }

}
