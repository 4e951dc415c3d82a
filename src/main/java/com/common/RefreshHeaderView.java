/*
 * Has only a code constructor, so it is created in code rather than inflated from XML.
 */
package com.common;

import android.content.Context;
import android.widget.ProgressBar;

/** The spinner that the refresh layout shows while a pull reloads the grid. */
public class RefreshHeaderView extends ProgressBar {

    public RefreshHeaderView(Context context) {
        super(context);
    }
}
