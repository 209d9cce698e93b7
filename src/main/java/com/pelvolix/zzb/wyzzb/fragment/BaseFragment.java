/*
 * Gives fragments the same title and toast helpers as BaseActivity. findViewById goes through
 * getView, so these helpers work only after onCreateView has returned a view; before that getView
 * is null and the call throws.
 */
package com.pelvolix.zzb.wyzzb.fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolix.zzb.wyzzb.R;

/**
 * A page whose layout holds the app's title bar (layout/actionbar).
 */
public class BaseFragment extends Fragment {
    public void setUpTitle(String title) {
        ((TextView) findViewById(R.id.actionbar_title)).setText(title);
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
