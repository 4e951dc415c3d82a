/*
 * Builds one list whose rows are the category names, then the channel names, then a single PIN
 * setup row, and maps a tapped row's position back to what it stands for. A category or channel
 * row opens its video screen with the name wrapped as an Intent extra. The last row opens
 * PinActivity for a result.
 */
package com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.common.AppConstants;
import com.common.BaseActivity;
import com.common.Category;
import com.common.Channel;
import com.xhub.video.player.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The landing screen: a row for each category, each channel, and PIN setup. */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept after onCreate because onItemClick maps positions back onto these arrays, so their
     * order must match the order in which rows are added.
     */
    private String[] categories;
    private String[] channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categories = getResources().getStringArray(R.array.categories);
        channels = getResources().getStringArray(R.array.channels);
        List<String> rows = new ArrayList<>(Arrays.asList(categories));
        rows.addAll(Arrays.asList(channels));
        rows.add(getString(R.string.pin_setup));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the categories count from zero into the channels. With 3 categories and 4
        // channels, position 5 gives channel 2, and position 7 gives 4, which falls through to the
        // PIN row.
        int channel = position - categories.length;
        if (channel < 0) {
            startActivity(new Intent(this, CategoryVideoActivity.class)
                    .putExtra(AppConstants.EXTRA_CATEGORY, new Category(categories[position])));
        } else if (channel < channels.length) {
            startActivity(new Intent(this, ChannelVideoActivity.class)
                    .putExtra(AppConstants.EXTRA_CHANNEL, new Channel(channels[channel]))
                    .putExtra(AppConstants.EXTRA_CHANNEL_TITLE, channels[channel]));
        } else {
            startActivityForResult(new Intent(this, PinActivity.class), 0);
        }
    }
}
