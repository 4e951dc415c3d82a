package com.video.detail;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.common.AppConstants;
import com.common.BaseActivity;
import com.xhub.video.player.R;

/** Shows the chosen video's title and plays its URL. */
public class VideoDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail);
        ((TextView) findViewById(R.id.video_title))
                .setText(getIntent().getStringExtra(AppConstants.EXTRA_VIDEO_TITLE));
        VideoView video = findViewById(R.id.video);
        video.setVideoURI(Uri.parse(getIntent().getStringExtra(AppConstants.EXTRA_VIDEO_URL)));
        video.start();
    }
}
