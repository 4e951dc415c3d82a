/*
 * Scroll listener for the category screen; GridScreen routes its requests to category methods.
 */
package com.common;

import com.CategoryVideoActivity;

public class CategoryScrollListener extends ChannelScrollListener {

    public CategoryScrollListener(CategoryVideoActivity activity) {
        super(activity);
    }
}
