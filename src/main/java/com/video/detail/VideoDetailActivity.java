/*
 * Builds a vertical layout in code, with the title above the player, from two string extras.
 */
package com.video.detail;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.common.AppConstants;
import com.common.BaseActivity;

/** Shows the chosen video's title and plays its URL. */
public class VideoDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(AppConstants.EXTRA_VIDEO_TITLE));
        VideoView video = new VideoView(this);
        // The URL extra is required, because Uri.parse throws NullPointerException when it is
        // missing.
        video.setVideoURI(Uri.parse(getIntent().getStringExtra(AppConstants.EXTRA_VIDEO_URL)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(video);
        setContentView(layout);
        // start may come before the video is prepared; VideoView begins playback once the video is
        // ready.
        video.start();
    }
}
