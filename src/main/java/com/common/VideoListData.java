/*
 * The constructor sets nothing, so callers must fill videos and newItemCount before ListPostTask
 * reads them.
 */
package com.common;

import java.util.List;

/** A page ready for the grid: its videos and how many of them the grid did not hold yet. */
public class VideoListData {

    public int newItemCount;
    public List<VideoItem> videos;

    public VideoListData(BaseListActivity activity, Object unused) {}
}
