/*
 * Checks that MainActivity's list opens the right screen for each of three rows. Row 1 starts
 * CategoryVideoActivity with the Travel category, row 3 starts ChannelVideoActivity with the Open
 * Road channel and title, and row 4 starts PinActivity for a result.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.AppConstants;
import com.common.Category;
import com.common.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void rowsOpenACategoryAChannelAndPinSetup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is taken as the first child of the content frame, so this relies on
        // MainActivity making a ListView its whole content view.
        ShadowListView rows = shadowOf(
                (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));

        rows.performItemClick(1);
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once and in click order.
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryVideoActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Travel",
                ((Category) category.getSerializableExtra(AppConstants.EXTRA_CATEGORY)).name);

        rows.performItemClick(3);
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelVideoActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("Open Road",
                ((Channel) channel.getSerializableExtra(AppConstants.EXTRA_CHANNEL)).name);
        assertEquals("Open Road", channel.getStringExtra(AppConstants.EXTRA_CHANNEL_TITLE));

        rows.performItemClick(4);
        // getNextStartedActivityForResult only sees activities started for a result. If row 4 used
        // a plain start, this would return null and the test would fail.
        assertEquals(PinActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult()
                .intent.getComponent().getClassName());
    }
}
