/*
 * Lists paper titles from the backend and opens the chosen paper in an exam screen. onCreate calls
 * queryPapers, whose listener sets papers and the adapter from the same data, so a row's position
 * always indexes the same paper. Subclasses override queryPapers and exameActivity to list another
 * paper class and open another exam screen.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.bean.ComRealList;

import java.util.List;

/**
 * 历年真题: the past papers in ordeby order, titled by the "title" extra. Paper i opens its exam
 * with value {i + 1, 1}.
 */
public class ComRealListActivity extends BaseActivity {
    private ListView listView;
    /**
     * Null until the query succeeds; there are no rows before then, so no click can reach it.
     */
    private List<? extends ComRealList> papers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywrong);
        setUpLeftMenu(1);
        setUpTitle(getIntent().getStringExtra("title"));
        listView = (ListView) findViewById(R.id.walist);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ComRealListActivity.this, exameActivity());
                intent.putExtra("title", papers.get(position).getTitle());
                // Rows count from 0 and papers from 1, so the third row opens chapterflag 3,
                // section 1.
                intent.putExtra("value", new int[]{position + 1, 1});
                startActivity(intent);
            }
        });
        queryPapers();
    }

    protected void queryPapers() {
        findPapers(new PaperListListener<ComRealList>() {
        });
    }

    protected Class<? extends ComChapterExameActivity> exameActivity() {
        return ComRealExameActivity.class;
    }

    protected <T extends ComRealList> void findPapers(PaperListListener<T> listener) {
        BmobQuery<T> query = new BmobQuery<>();
        query.order("ordeby");
        query.findObjects(this, listener);
    }

    protected class PaperListListener<T extends ComRealList> extends FindListener<T> {
        @Override
        public void onSuccess(List<T> data) {
            papers = data;
            // ArrayAdapter shows each item's toString, which is the paper title.
            listView.setAdapter(new ArrayAdapter<>(ComRealListActivity.this, android.R.layout.simple_list_item_1, data));
        }

        @Override
        public void onError(int errorCode, String errorString) {
            // A failed query leaves the list empty and only shows the message.
            showToast(errorString);
        }
    }
}
