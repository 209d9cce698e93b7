/*
 * Feeds an ExpandableListView: each ComputerChapterList is a group row, and the listContent
 * entries stored under its chapter name are its child rows. Both kinds of row show the item's
 * toString in the platform's one-line layouts through row(), so a group shows the chapter name and
 * a child the section name. Counts and items are read from the list and the map on every call. The
 * adapter keeps no copy, so the caller's changes take effect after notifyDataSetChanged.
 */
package com.pelvolix.zzb.wyzzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelvolix.zzb.wyzzb.bean.ComputerChapterList;
import com.pelvolix.zzb.wyzzb.bean.listContent;

import java.util.HashMap;
import java.util.List;

/**
 * Chapters as groups and their sections as children. The sections are looked up by chapter name
 * in the map, which the callers may fill after the adapter is built.
 */
public class ExpandableComChapterAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ComputerChapterList> chapters;
    private HashMap<String, List<listContent>> sections;

    public ExpandableComChapterAdapter(Context context, List<ComputerChapterList> chapters, HashMap<String, List<listContent>> sections) {
        this.context = context;
        this.chapters = chapters;
        this.sections = sections;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter with no entry in the map counts as having no sections, so it shows as a group
        // that expands to nothing.
        List<listContent> children = sections.get(chapters.get(groupPosition).getChapter());
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sections.get(chapters.get(groupPosition).getChapter()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), convertView, parent);
    }

    /**
     * Both row layouts have a TextView with id text1, so one helper serves groups and children. A
     * reused convertView keeps its layout and only gets new text.
     */
    private View row(int layout, Object item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.toString());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
