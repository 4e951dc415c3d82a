/*
 * PageLoader for the category screen; GridScreen picks the category query.
 */
package com.common;

import com.CategoryVideoActivity;

public class CategoryPageLoader extends PageLoader {

    public CategoryPageLoader(CategoryVideoActivity activity, Object unused) {
        super(activity, unused);
    }
}
