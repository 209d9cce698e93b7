/*
 * Gives screens helpers for the title bar. Each helper looks up its view by id, so setContentView
 * must have set a layout that includes the bar before any of them is called.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolix.zzb.wyzzb.R;

/**
 * A screen with the app's title bar (layout/actionbar): a back arrow on the left, the title, and a
 * text menu on the right.
 */
public class BaseActivity extends Activity {
    /**
     * Null until setUpRightMenu runs; subclasses set its click listener after that call.
     */
    protected TextView rightMenu;

    /** Type 1, the only one: a back arrow that closes the screen. */
    public void setUpLeftMenu(int type) {
        ImageView leftMenu = (ImageView) findViewById(R.id.actionbar_left_menu);
        // The arrow is made visible only here, so a screen that never calls this keeps it as the
        // layout sets it.
        leftMenu.setVisibility(View.VISIBLE);
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setUpTitle(String title) {
        ((TextView) findViewById(R.id.actionbar_title)).setText(title);
    }

    public void setUpRightMenu(String text) {
        rightMenu = (TextView) findViewById(R.id.actionbar_right_menu);
        rightMenu.setText(text);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
