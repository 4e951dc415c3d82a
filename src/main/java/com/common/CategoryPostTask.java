/*
 * ListPostTask for the category screen, posting a fetched page of videos.
 */
package com.common;

import com.CategoryVideoActivity;

import java.util.List;

public class CategoryPostTask extends ListPostTask {

    public CategoryPostTask(CategoryVideoActivity activity, List<VideoItem> videos) {
        super(activity, videos);
    }
}
