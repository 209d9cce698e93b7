/*
 * Shows each LocalComChapterPaper as a one-line row numbered from 1. It keeps the caller's list
 * rather than a copy, so rows added or removed there appear once notifyDataSetChanged is called.
 * Item ids are positions, so they shift when a row is removed.
 */
package com.pelvolix.zzb.wyzzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;

import java.util.List;

/**
 * A row per stored wrong question: its number in the list and its text. The list is kept by
 * reference, so the caller's edits show after notifyDataSetChanged.
 */
public class ComChapterWrongListAdapter extends BaseAdapter {
    private Context context;
    private List<LocalComChapterPaper> list;
    /**
     * Used only as the parent when rows are inflated, with attachToRoot false, so a row gets
     * layout parameters from it but is not added to it.
     */
    private ListView listView;

    public ComChapterWrongListAdapter(Context context, List<LocalComChapterPaper> list, ListView listView) {
        this.context = context;
        this.list = list;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, so the row itself is cast and given
            // its text; position 0 reads "1. " followed by the question.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, listView, false);
        }
        ((TextView) convertView).setText((position + 1) + ". " + list.get(position).getQuestion());
        return convertView;
    }
}
