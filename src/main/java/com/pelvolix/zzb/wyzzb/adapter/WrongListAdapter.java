/*
 * Fills a list view with one row per WrongList entry, showing its name and its count. getView
 * reuses a recycled row when one is passed in, reading the cached ViewHolder from its tag, and
 * otherwise inflates wronglist_item and caches its two TextViews. getCount, getItem and getItemId
 * index directly into the list given to the constructor, so a null list fails on the first call.
 */
package com.pelvolix.zzb.wyzzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.bean.WrongList;

import java.util.List;

public class WrongListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private List<WrongList> wrongLists;


    public WrongListAdapter(Context context, List<WrongList> wrongLists) {
        this.context=context;
        this.wrongLists=wrongLists;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating and calling findViewById only for new rows keeps scrolling from repeating
        // those lookups. The tag ties each row to its holder for later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.wronglist_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.my_error_item_name);
            viewHolder.count = (TextView) convertView.findViewById(R.id.dsc_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WrongList wrongList=wrongLists.get(position);
        // When name is null, the title is cleared, so a recycled row never keeps the previous row's
        // text.
        if (wrongList.getName()!=null){
            viewHolder.title.setText(wrongList.getName());
        } else {
            viewHolder.title.setText("");
        }
        // String.valueOf turns the count into text, so setText never treats it as a string
        // resource id.
        viewHolder.count.setText(String.valueOf(wrongList.getCount()));
        return convertView;
    }

    @Override
    public int getCount() {
        return wrongLists.size();
    }

    @Override
    public Object getItem(int position) {
        return wrongLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift when entries are inserted or removed.
        return position;
    }
    /**
     * Holds the two TextViews of one row so a recycled row can be refilled without searching its
     * view tree again.
     */
    public class ViewHolder {
        TextView title;
        TextView count;
    }
}
