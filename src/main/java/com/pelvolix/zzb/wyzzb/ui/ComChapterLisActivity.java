/*
 * Lists chapters and their sections in an expandable list, and opens the chapter exercise screen
 * when a section is tapped. queryComChapterData loads ComputerChapterList rows from Bmob, sorted
 * by "ordeby", into the group list and fills the child map keyed by chapter name. A delayed task
 * then builds the adapter over both collections and expands every group. The child-click listener
 * reads the same two collections to find the tapped section's title.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.adapter.ExpandableComChapterAdapter;
import com.pelvolix.zzb.wyzzb.bean.ComputerChapterList;
import com.pelvolix.zzb.wyzzb.bean.listContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComChapterLisActivity extends BaseActivity{

	ExpandableListView expListView;
	/**
	 * Section lists keyed by each row's getChapter value; if a chapter name repeats, only the last
	 * row's list is kept.
	 */
	HashMap<String, List<listContent>> listDataChild;
	ExpandableComChapterAdapter listMathAdapter;
	/**
	 * 1-based group and child positions of the most recently tapped section, reused on every
	 * click.
	 */
	private int[] value=new int[2];
	List<ComputerChapterList> listDataHeaderMathBase = new ArrayList<ComputerChapterList>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursedetaillist);
		listDataChild = new HashMap<String,List<listContent>>();
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		setUpLeftMenu(1);
		setUpTitle("章节练习");
		setUpRightMenu("收藏夹");
		// 查询电脑基础章节信息
		queryComChapterData();

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				Intent i = new Intent() ;
				Bundle bundle=new Bundle();
				//将选择的章节信息传递至章节练习界面
				Bundle bundletitle=new Bundle();
				// Positions are shifted to 1-based, so the second section of the third chapter
				// gives {3, 2}.
				value[0]=groupPosition+1;
				value[1]=childPosition+1;
				Log.i("value4",value+"");
				Log.i("flag1",value[0]+"/"+value[1]);
				// The title is found through the chapter name, so the tapped group's name must
				// have an entry in listDataChild.
				bundletitle.putString("title", listDataChild.get(listDataHeaderMathBase.get(groupPosition).getChapter()).get(childPosition).getListchapter());
				bundle.putIntArray("value", value);
				i.putExtras(bundletitle);
				i.setClass(ComChapterLisActivity.this,ComChapterExameActivity.class);
				i.putExtras(bundle);
				startActivity(i);
				// Returning false leaves the list's default child-click handling in place.
				return false;
			}
		});
	}

	private void queryComChapterData() {
		BmobQuery<ComputerChapterList> mathQuery=new BmobQuery<ComputerChapterList>();
		mathQuery.order("ordeby");

		// With a cached result, the cache is read first; without one, the network is tried first
		// and the cache is the fallback.
		boolean isCache=mathQuery.hasCachedResult(getApplication(), ComputerChapterList.class);
		if(isCache){
			mathQuery.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK);

		}else{
			mathQuery.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
		}

		mathQuery.findObjects(this, new FindListener<ComputerChapterList>() {
			@Override
			public void onSuccess(List<ComputerChapterList> data) {
				if(data !=null){
					listDataHeaderMathBase.addAll(data);
					// The adapter is built 500 ms later. The loop below fills listDataChild within
					// this same callback, so the map is complete before the adapter reads it.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listMathAdapter = new ExpandableComChapterAdapter(getApplicationContext(),listDataHeaderMathBase, listDataChild);

							expListView.setGroupIndicator(null); // 去箭头
							expListView.setAdapter(listMathAdapter);
							// Every group is expanded so all sections show without tapping a
							// chapter.
							for(int i = 0; i < listDataHeaderMathBase.size(); i++){
								expListView.expandGroup(i);
							}
						}
					}, 500);
					for (int v = 0; v < data.size(); v++) {
						listDataChild.put(data.get(v).getChapter(), data.get(v).getListContent());
					}
				}

			}
			@Override
			public void onError(int errorCode, String errorString) {
				// On failure only Bmob's error text is shown, and the list stays empty.
				showToast(errorString);
			}
		});
	}

}
