/*
 * LoadingController bound to the category screen, with no added behavior.
 */
package com.common;

import com.CategoryVideoActivity;

public class CategoryLoadingController extends LoadingController {

    public CategoryLoadingController(CategoryVideoActivity activity) {
        super(activity);
    }
}
