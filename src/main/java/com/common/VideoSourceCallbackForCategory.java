/*
 * VideoSourceCallback for the category screen, with no added behavior.
 */
package com.common;

import com.CategoryVideoActivity;

public class VideoSourceCallbackForCategory extends VideoSourceCallback {

    public VideoSourceCallbackForCategory(CategoryVideoActivity activity) {
        super(activity);
    }
}
