/*
 * Refresh listener for the category screen; GridScreen routes it to category methods.
 */
package com.common;

import com.CategoryVideoActivity;

public class CategoryRefreshListener extends ChannelRefreshListener {

    public CategoryRefreshListener(CategoryVideoActivity activity) {
        super(activity);
    }
}
