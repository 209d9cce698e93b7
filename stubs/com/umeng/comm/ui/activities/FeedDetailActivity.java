package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.beans.FeedItem;

/**
 * Stand-in for the Umeng community SDK (sign-in and community service, not rebuilt): 
 * the feed detail screen; it shows the id of the feed it is given.
 */
public class FeedDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeedItem feed = (FeedItem) getIntent().getSerializableExtra("feed");
        TextView text = new TextView(this);
        // Shows just the id, where the real screen shows the feed itself.
        text.setText(feed == null ? "" : feed.id);
        setContentView(text);
    }
}
