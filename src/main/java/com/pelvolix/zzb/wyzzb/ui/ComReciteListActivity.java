/*
 * Queries all ComReciteList rows sorted by ordeby and shows each as a two-line row once they
 * arrive. Until then the list stays empty, and on failure only a toast appears.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.bean.ComReciteList;

import java.util.List;

/**
 * 速记口诀: the memory rhymes in ordeby order, each with its title and text.
 */
public class ComReciteListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywrong);
        setUpLeftMenu(1);
        setUpTitle("速记口诀");
        // Declared final so that the anonymous listener can set the adapter on it when the query
        // returns.
        final ListView listView = (ListView) findViewById(R.id.walist);
        BmobQuery<ComReciteList> query = new BmobQuery<>();
        query.order("ordeby");
        query.findObjects(this, new FindListener<ComReciteList>() {
            @Override
            public void onSuccess(List<ComReciteList> data) {
                // text1 is passed as the field ArrayAdapter fills, which is required for a layout
                // whose root is not a TextView.
                listView.setAdapter(new ArrayAdapter<ComReciteList>(ComReciteListActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, data) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // super.getView reuses or inflates the row and writes the item's toString
                        // into text1. Both lines are then overwritten with the title and the
                        // content.
                        View row = super.getView(position, convertView, parent);
                        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                        ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getContent());
                        return row;
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorString) {
                showToast(errorString);
            }
        });
    }
}
