/*
 * Checks on every scroll event how near the end the grid is and asks GridScreen for the next page.
 */
package com.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Asks for the next page when the grid nears its end (requestLoad waits out a running one). */
public class ChannelScrollListener extends RecyclerView.OnScrollListener {

    private final GridScreen screen;

    public ChannelScrollListener(BaseListActivity activity) {
        screen = new GridScreen(activity);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast also holds for GridLayoutManager, which extends LinearLayoutManager.
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layout.getItemCount();
        // Fires while one of the last two items is visible: with 20 items, that is position 18 or
        // 19. It fires again on every scroll there, and an empty grid never asks.
        if (count > 0 && layout.findLastVisibleItemPosition() >= count - 2) {
            screen.requestLoad();
        }
    }
}
