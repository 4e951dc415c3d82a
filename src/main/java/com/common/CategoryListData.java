/*
 * The category screen's VideoListData, passing both constructor arguments up unchanged.
 */
package com.common;

import com.CategoryVideoActivity;

public class CategoryListData extends VideoListData {

    public CategoryListData(CategoryVideoActivity activity, Object unused) {
        super(activity, unused);
    }
}
