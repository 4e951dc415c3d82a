/*
 * LoadingController bound to the channel screen, with no added behavior.
 */
package com.common;

import com.ChannelVideoActivity;

public class ChannelLoadingController extends LoadingController {

    public ChannelLoadingController(ChannelVideoActivity activity) {
        super(activity);
    }
}
