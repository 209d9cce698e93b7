package com.pelvolix.zzb.wyzzb.ui;

import android.app.Activity;
import android.os.Bundle;

import com.pelvolix.zzb.wyzzb.fragment.ComputerTikuFragment;

/**
 * The launcher: shows the home page, ComputerTikuFragment.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new ComputerTikuFragment()).commit();
        }
    }
}
