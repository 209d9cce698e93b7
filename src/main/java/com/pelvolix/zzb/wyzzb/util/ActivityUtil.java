package com.pelvolix.zzb.wyzzb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Network state and the heights of lists laid inside a scrolling page, which must show all their
 * rows at once.
 */
public class ActivityUtil {
    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Sets the list's height to that of all its rows and dividers. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            height += measuredHeight(adapter.getView(i, null, listView)) + listView.getDividerHeight();
        }
        setHeight(listView, height);
    }

    /** Adds the height of the group's rows, which it has just shown. */
    public static void setExpandedListViewHeightBasedOnChildren(ExpandableListView listView, int groupPosition) {
        setHeight(listView, listView.getLayoutParams().height + childrenHeight(listView, groupPosition));
    }

    /** Takes away the height of the group's rows, which it has just hidden. */
    public static void setCollapseListViewHeightBasedOnChildren(ExpandableListView listView, int groupPosition) {
        setHeight(listView, listView.getLayoutParams().height - childrenHeight(listView, groupPosition));
    }

    private static int childrenHeight(ExpandableListView listView, int groupPosition) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getChildrenCount(groupPosition); i++) {
            View child = adapter.getChildView(groupPosition, i, i == adapter.getChildrenCount(groupPosition) - 1, null, listView);
            height += measuredHeight(child) + listView.getDividerHeight();
        }
        return height;
    }

    /** A row's height: the one its layout gives, else that of its content. */
    private static int measuredHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = params != null && params.height > 0 ? params.height : 0;
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(height, height > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private static void setHeight(ListView listView, int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = Math.max(0, height);
        listView.setLayoutParams(params);
    }
}
