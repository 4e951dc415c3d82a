/*
 * Shows a two-column grid of videos for the Category passed in the launching Intent. The screen
 * also has a sort spinner, a filter spinner that is filled but disabled, pull-to-refresh, and an
 * ad container that stays visible only in DisplayUtil's full mode. onCreate inflates the layout,
 * reads the extra and string arrays, then bindVideoSource wires the views and starts the first
 * load. Every page request goes through pageLoader and is gated by the shared isLoading flag:
 * refreshPage and loadPage start work only while it is false, then set it true, so the finished
 * load must clear it with setLoading or no later load can start. The public static accessors give
 * the listener, loader and task classes access to this activity's private state.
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
import android.widget.TextView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.common.AppConstants;
import com.common.BaseListActivity;
import com.common.Category;
import com.common.CategoryListData;
import com.common.CategoryLoadingController;
import com.common.CategoryPageLoader;
import com.common.CategoryPostTask;
import com.common.CategoryRefreshListener;
import com.common.CategoryScrollListener;
import com.common.DisplayUtil;
import com.common.LoadingController;
import com.common.Prefs;
import com.common.RefreshHeaderView;
import com.common.RefreshStyle;
import com.common.SortSpinnerListener;
import com.common.VideoItem;
import com.common.VideoListAdapter;
import com.common.VideoSource;
import com.common.VideoSourceCallbackForCategory;
import com.video.detail.VideoDetailActivity;
import com.xhub.video.player.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryVideoActivity extends BaseListActivity {

    private RecyclerView recyclerView;
    private RecyclerRefreshLayout refreshLayout;
    private LinearLayout adContainer;
    private AppCompatSpinner filterSpinner;
    private AppCompatSpinner sortSpinner;
    private VideoSource videoSource;
    private LoadingController loadingController;
    private VideoListAdapter videoAdapter;
    /**
     * Both listeners are built during field initialisation, before onCreate has run and before any
     * view exists; they receive only this activity instance.
     */
    private final CategoryScrollListener scrollListener = new CategoryScrollListener(this);
    private final CategoryRefreshListener refreshListener = new CategoryRefreshListener(this);
    /**
     * Set true by loadPage and refreshPage and cleared in this class only through setLoading.
     * While it is true, both load entry points return at once, so a scroll and a pull-to-refresh
     * cannot start overlapping requests.
     */
    private boolean isLoading;
    private Category category;
    private CategoryPageLoader pageLoader;
    private String selectedSort;
    private String[] sortValues;
    private ArrayAdapter<CharSequence> filterAdapter;
    private ArrayAdapter<CharSequence> sortAdapter;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * activity. Helpers reach it through getMainHandler.
     */
    private Handler mainHandler = new Handler();

    private void setupRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setNestedScrollingEnabled(true);
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setRefreshStyle(RefreshStyle.NORMAL);
            // The refresh header is a fixed 40 dp square, converted to pixels for the screen
            // density by DisplayUtil.dpToPx.
            ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40));
            refreshLayout.setRefreshView(new RefreshHeaderView(this), headerParams);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        category = (Category) intent.getSerializableExtra(AppConstants.EXTRA_CATEGORY);
        filterAdapter =
                new ArrayAdapter<>(this, R.layout.bp, getResources().getStringArray(R.array.o));
        sortAdapter =
                new ArrayAdapter<>(this, R.layout.bp, getResources().getStringArray(R.array.p));
        // sortValues is indexed by spinner position when setupRecycler picks the initial sort, so
        // this array needs an entry for that position.
        sortValues = getResources().getStringArray(R.array.q);
    }

    private void loadPage() {
        // Does nothing if setupRecycler has not yet created pageLoader or a request is already
        // running, so repeated scroll events near the end ask for at most one page at a time.
        if (pageLoader != null && !isLoading) {
            isLoading = true;
            pageLoader.loadMore();
        }
    }

    public static Category getCategory(CategoryVideoActivity activity) {
        return activity.category;
    }

    public static LoadingController getLoadingController(CategoryVideoActivity activity) {
        return activity.loadingController;
    }

    /**
     * Wraps a fetched page in a CategoryListData and counts the page items not already held by
     * videoSource, using VideoItem equality through contains. Example: the source holds A, B, C
     * and the page is B, C, D, E, so newItemCount is 2. When the source is empty, the count stays
     * 0 even though every item is new. It also stamps the current time as the last list update.
     */
    private CategoryListData buildListData(List<VideoItem> newPage) {
        Prefs.put(
                AppConstants.PREF_LAST_LIST_UPDATE,
                System.currentTimeMillis());
        List<VideoItem> newVideos = new ArrayList<>();
        // Defaults to an empty list, so a missing source or a null list takes the count-stays-zero
        // path instead of throwing.
        List<VideoItem> currentVideos = new ArrayList<>();
        if (videoSource != null && videoSource.getVideos() != null) {
            currentVideos = videoSource.getVideos();
        }
        // result.videos is a new ArrayList holding the page's items, not the caller's list object.
        newVideos.addAll(newPage);
        int newItemCount = 0;
        if (!currentVideos.isEmpty()) {
            for (VideoItem video : newVideos) {
                if (!currentVideos.contains(video)) {
                    newItemCount++;
                }
            }
        }

        CategoryListData result = new CategoryListData(this, null);
        result.newItemCount = newItemCount;
        result.videos = newVideos;
        return result;
    }

    public static void postVideoList(CategoryVideoActivity activity, List<VideoItem> list) {
        activity.postList(list);
    }

    public static String[] getSortValues(CategoryVideoActivity activity) {
        return activity.sortValues;
    }

    public static void requestLoad(CategoryVideoActivity activity) {
        activity.loadPage();
    }

    /**
     * The order is required. The views must be found before setupSpinners and setupRecycler
     * dereference them, and setupRecycler must create videoSource, loadingController and
     * pageLoader before loadVideos uses them.
     */
    private void bindVideoSource() {
        ((TextView) findViewById(R.id.cn)).setText(getString(R.string.d2));
        filterSpinner = findViewById(R.id.cq);
        sortSpinner = findViewById(R.id.cr);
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
        filterAdapter.setDropDownViewResource(R.layout.bo);
        sortSpinner.setAdapter(sortAdapter);
        filterSpinner.setAdapter(filterAdapter);
        // The filter spinner keeps its initial selection because it is disabled, and only the sort
        // spinner gets a selection listener.
        filterSpinner.setEnabled(false);
        sortSpinner.setOnItemSelectedListener(new SortSpinnerListener(this));
        if (!DisplayUtil.isFullMode()) {
            adContainer.setVisibility(View.GONE);
        }
    }

    public static void refreshPageOf(CategoryVideoActivity activity) {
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
        // pageLoader is created only here, so loadPage and refreshPage are no-ops if called before
        // this point.
        loadingController = new CategoryLoadingController(this);
        pageLoader = new CategoryPageLoader(this, null);
        // The starting sort is read from sortValues by index. After this it changes only through
        // setSelectedSort.
        selectedSort = sortValues[filterSpinner.getSelectedItemPosition()];
        // Starts videoSource's own load with a category callback. This happens before
        // bindVideoSource calls loadVideos, which triggers the first page refresh.
        loadFromVideoSource();
    }

    public static Handler getMainHandler(CategoryVideoActivity activity) {
        return activity.mainHandler;
    }

    public static VideoSource getVideoSource(CategoryVideoActivity activity) {
        return activity.videoSource;
    }

    public static CategoryListData buildListDataFor(CategoryVideoActivity activity, List<VideoItem> videos) {
        return activity.buildListData(videos);
    }

    public static String getSelectedSort(CategoryVideoActivity activity) {
        return activity.selectedSort;
    }

    public static String setSelectedSort(CategoryVideoActivity activity, String sort) {
        activity.selectedSort = sort;
        return sort;
    }

    /**
     * Hands the detail screen the video's URL, thumbnail URL, title and key. The detail screen is
     * started with FLAG_ACTIVITY_NEW_TASK.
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

    public static void openVideoFor(CategoryVideoActivity activity, VideoItem video) {
        activity.openVideo(video);
    }

    /**
     * Callers on a background thread can hand over a list here. CategoryPostTask runs later on the
     * main looper, not before this method returns.
     */
    private void postList(List<VideoItem> videos) {
        new Handler(Looper.getMainLooper()).post(new CategoryPostTask(this, videos));
    }

    /**
     * Returns the value it stored, so callers can assign and test in one expression.
     */
    public static boolean setLoading(CategoryVideoActivity activity, boolean loading) {
        activity.isLoading = loading;
        return loading;
    }

    public static CategoryPageLoader getPageLoader(CategoryVideoActivity activity) {
        return activity.pageLoader;
    }

    public static RecyclerRefreshLayout getRefreshLayoutOf(CategoryVideoActivity activity) {
        return activity.refreshLayout;
    }

    private void refreshPage() {
        if (pageLoader != null && !isLoading) {
            isLoading = true;
            pageLoader.refresh();
        }
    }

    public static boolean isLoadingOf(CategoryVideoActivity activity) {
        return activity.isLoading;
    }

    /**
     * Throws NullPointerException if called before setupRecycler has created videoSource.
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
     * With videos already shown and no initial loader requested, only the pull-to-refresh spinner
     * is shown; otherwise the full loading controller is shown. onCreate passes true, so the first
     * load always uses the controller. The indicator is turned on even if refreshPage then skips
     * because a load is running.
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
            videoSource.load(new VideoSourceCallbackForCategory(this));
        }
    }

    /**
     * Public with a single View parameter, the signature an android:onClick attribute in layout
     * XML requires. It simply closes this screen.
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
