/*
 * Forwards each pull-to-refresh to the activity's refreshPageOf through a GridScreen made once in
 * the constructor, so it works for either grid screen.
 */
package com.common;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

/** A pull on the grid reloads its first page. */
public class ChannelRefreshListener implements RecyclerRefreshLayout.OnRefreshListener {

    private final GridScreen screen;

    public ChannelRefreshListener(BaseListActivity activity) {
        screen = new GridScreen(activity);
    }

    @Override
    public void onRefresh() {
        screen.refreshPage();
    }
}
