/*
 * Shows the wrong questions stored locally as LocalComChapterPaper rows through LitePal, and lets
 * the user open, delete or clear them. A tap opens ComChapterWrongExameActivity at the tapped
 * row's position. A long press asks to delete that one question, and the right menu asks to delete
 * them all. After a single delete and on every restart, the rows are reread from the database and
 * a new adapter is set, so changes to the table show up.
 */
package com.pelvolix.zzb.wyzzb.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.adapter.ComChapterWrongListAdapter;
import com.pelvolix.zzb.wyzzb.localbean.LocalComChapterPaper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 错题集
 */
public class ComChapterWrongListActivity extends BaseActivity {
 	private ComChapterWrongListAdapter adapter;
	/**
	 * Rows currently listed; a fresh query replaces this after a single delete and in onRestart.
	 */
	private List<LocalComChapterPaper> list;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mywrong);
		 // Must run first, since it finds the listView used below.
		 init();
		// This replaces the empty list made in init with every stored wrong question.
		list = DataSupport.findAll(LocalComChapterPaper.class);
		adapter = new ComChapterWrongListAdapter(this, list, listView);
		listView.setAdapter(adapter);
		rightMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showClearDialog();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent in=new Intent();
				// Only the tapped row's position travels, as startfrom; no question data is put in
				// the intent.
				in.putExtra("startfrom",position);
				in.setClass(ComChapterWrongListActivity.this,ComChapterWrongExameActivity.class);
				startActivity(in);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A row is identified by its indexID and chapterflag together.
				removeItemDialog(list.get(position).getIndexID(),list.get(position).getChapterflag());
				// Consumed, so the press does not also open the question as a click.
				return true;
			}
		});

	}
	/**
	 * Asks for confirmation, then deletes every row whose indexID and chapterflag both match, so
	 * duplicate copies of one question are removed together.
	 */
	public void removeItemDialog(final int indexID,final int chapterflag){
		final Dialog builder= new Dialog(this,R.style.dialog);
		builder.setContentView(R.layout.my_dialog);
		TextView dialog_content=(TextView) builder.findViewById(R.id.dialog_content);
		dialog_content.setText("确定删除这道题吗？");

		Button confirm_btn=(Button) builder.findViewById(R.id.dialog_sure);
		Button cancel_btn=(Button) builder.findViewById(R.id.dialog_cancle);

		confirm_btn.setText("确认");
		cancel_btn.setText("取消");

		confirm_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The two ? placeholders are bound in order, first to indexID and then to
				// chapterflag.
				DataSupport.deleteAll(LocalComChapterPaper.class, "indexID = ?"+" and "+"chapterflag = ?",String.valueOf(indexID),String.valueOf(chapterflag));
				// Rereads the table and sets a new adapter so the deleted row leaves the list.
				if (list.size() != 0) {
					list.clear();
					list = DataSupport.findAll(LocalComChapterPaper.class);
					adapter = new ComChapterWrongListAdapter(getApplicationContext(), list, listView);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				builder.dismiss();
			}
		});

		cancel_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		builder.show();
	}
		protected void showClearDialog() {
			final Dialog builder= new Dialog(this,R.style.dialog);
			builder.setContentView(R.layout.my_dialog);
			TextView dialog_content=(TextView) builder.findViewById(R.id.dialog_content);
			dialog_content.setText("确定要清空题库吗？");

			Button confirm_btn=(Button) builder.findViewById(R.id.dialog_sure);
			Button cancel_btn=(Button) builder.findViewById(R.id.dialog_cancle);

			confirm_btn.setText("确认");
			cancel_btn.setText("取消");

			confirm_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removes every row of the table, then empties the in-memory list and
					// refreshes the current adapter so the screen shows no rows.
					DataSupport.deleteAll(LocalComChapterPaper.class);
						if (list.isEmpty() || list == null || list.size() == 0) {
						}else{
							list.clear();
						}
					adapter.notifyDataSetChanged();
					builder.dismiss();
				}
			});

			cancel_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					builder.dismiss();
				}
			});
			builder.show();
		
	}

	/**
	 * Sets up the title bar and the right menu that onCreate wires to showClearDialog, and finds
	 * the list view.
	 */
	private void init() {
		setUpLeftMenu(1);
		listView = (ListView) findViewById(R.id.walist);
		setUpTitle("错题集");
		setUpRightMenu("清空错题");
		list = new ArrayList<LocalComChapterPaper>();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("onStop", "onRestart called.");
		list.clear();
		list = DataSupport.findAll(LocalComChapterPaper.class);
		adapter = new ComChapterWrongListAdapter(ComChapterWrongListActivity.this, list, listView);
		listView.setAdapter(adapter);
		Log.i("onStop", "onRestart called." + list.size());
		adapter.notifyDataSetChanged();
	}
}
