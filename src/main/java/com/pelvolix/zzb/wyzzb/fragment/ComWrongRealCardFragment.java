/*
 * Shows the answer card of a past-paper (真题) wrong-question review as a full-screen dialog,
 * listing the cards from the "number" argument through AnswerWrongRealCardAdapter. Tapping the
 * left area asks for confirmation. On confirm, it opens ComWrongRealResultCardFragment with the
 * same list and closes this card. The top-left icon only closes the card, and every pause also
 * dismisses it.
 */
package com.pelvolix.zzb.wyzzb.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.adapter.AnswerWrongRealCardAdapter;
import com.pelvolix.zzb.wyzzb.bean.AnswerCard;
import com.pelvolix.zzb.wyzzb.ui.view.MarginDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 真题模式   错题解析    答题卡界面
 *
 */
public class ComWrongRealCardFragment extends DialogFragment {


	/**
	 * Set from the "number" argument in onCreate and passed on unchanged, under the same key, to
	 * the result fragment at hand-in.
	 */
	private List<AnswerCard> number; 
	/**
	 * Read from the "correctcount" argument; Bundle.getInt gives 0 when that key is absent.
	 */
	private int correctcount;//正确题数
	protected ImageView leftMenu;
	protected TextView actionbarTitle;//标题
	protected LinearLayout left_main_menu;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);

		Bundle bundle = getArguments();
		number= (List<AnswerCard>) bundle.getSerializable("number");
		correctcount=bundle.getInt("correctcount");
		// Needs a non-empty list, because element 0 is read for the log.
		Log.i("answerCards的值是",number.get(0).getIndex()+"");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.activity_datika, null);
		RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		leftMenu=(ImageView)rootView.findViewById(R.id.actionbar_left_menu);
		actionbarTitle= (TextView) rootView.findViewById(R.id.actionbar_title);
		left_main_menu = (LinearLayout) rootView.findViewById(R.id.left_main_menu);

		leftMenu.setVisibility(View.VISIBLE);
		leftMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		// Unlike the icon above, the left area starts hand-in instead of just closing.
		left_main_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHandInDialog();
			}
		});

		actionbarTitle.setText("答题卡");

		recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
		recyclerView.setHasFixedSize(true);
		// The adapter holds the same list object that is later handed to the result fragment.
		recyclerView.setAdapter(new AnswerWrongRealCardAdapter(number,getActivity()));

		return rootView;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on every pause keeps the card from staying open after the host screen is
		// left.
		dismiss();
	}


	//显示交卷确认dialog
		protected void showHandInDialog() {
		// A fresh confirmation Dialog is built from answer_dialog on each tap of the left area.
		final Dialog  builder = new Dialog(getActivity(),R.style.dialog);
		final FragmentManager fragmentManager = getFragmentManager();
		builder.setContentView(R.layout.answer_dialog);
		TextView confirm_btn = (TextView) builder.findViewById(R.id.dialog_sure);
		TextView content = (TextView)builder. findViewById(R.id.dialog_content);
		TextView cancel_btn = (TextView) builder.findViewById(R.id.dialog_cancle);
		content.setText("确定交卷吗？");
		// The labels are set by view, not by meaning. The dialog_sure view reads 取消 and only
		// closes the prompt, while dialog_cancle reads 确认 and submits.
		confirm_btn.setText("取消");
		cancel_btn.setText("确认");
		confirm_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				builder.dismiss();
				// The result fragment recounts correct answers from the list itself, so only
				// "number" goes into its arguments.
				ComWrongRealResultCardFragment realResultCardFragment = new ComWrongRealResultCardFragment();
				
				   Bundle bundle2 = new Bundle();
				   bundle2.putSerializable("number", (Serializable) number);
				   realResultCardFragment.setArguments(bundle2);
				   realResultCardFragment.show(fragmentManager, "dialog_fragment");
				   // show() uses the manager taken when the prompt opened, since a pause may have
				   // dismissed and detached this fragment meanwhile.
				   dismiss();
			}
		});
		// Back still cancels the prompt; only outside taps are blocked.
		builder.setCanceledOnTouchOutside(false);//点击外部不可dismiss
		builder.show();
	}
	
	
}
