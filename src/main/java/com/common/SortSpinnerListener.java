/*
 * FilterSpinnerListener for the category screen; GridScreen picks the category sort accessors.
 */
package com.common;

import com.CategoryVideoActivity;

public class SortSpinnerListener extends FilterSpinnerListener {

    public SortSpinnerListener(CategoryVideoActivity activity) {
        super(activity);
    }
}
