/*
 * Maps the chosen spinner position onto the screen's sort values.
 */
package com.common;

import android.view.View;
import android.widget.AdapterView;

/** Choosing another sort reloads the grid's first page in it. */
public class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final GridScreen screen;

    public FilterSpinnerListener(BaseListActivity activity) {
        screen = new GridScreen(activity);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes sortValues, so the spinner's entries must be in the same order.
        String sort = screen.sortValues()[position];
        if (!sort.equals(screen.sort())) {
            // Set before loading because PageLoader reads the sort when a request starts; choosing
            // the sort already in use does nothing.
            screen.setSort(sort);
            screen.loadVideos();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
