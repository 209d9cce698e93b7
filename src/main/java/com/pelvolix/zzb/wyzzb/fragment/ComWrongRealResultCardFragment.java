/*
 * Shows a full-screen answer report for a past-paper (真题) wrong-question review. It takes the card
 * list from the "number" argument and grades it in handlerAfterHandIn, which also fills in the
 * correct and total counts and picks a result image. The cards are then listed through
 * ResultCardAdapter. Grading writes a flag into each card, and that same list goes under
 * "answerCards" to ComRealWrongExameActivity from the view-all text, the top-left icon or the back
 * key. The dialog closes itself whenever the fragment pauses.
 */
package com.pelvolix.zzb.wyzzb.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.adapter.ResultCardAdapter;
import com.pelvolix.zzb.wyzzb.bean.AnswerCard;
import com.pelvolix.zzb.wyzzb.ui.ComRealWrongExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.MarginDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 真题   错题解析   答题报告页
 *
 */
public class ComWrongRealResultCardFragment extends DialogFragment {


	
	private RecyclerView recyclerView;
	private TextView tv_up;
	private TextView tv_all;
	private ImageView new_report_failed;
	private TextView correct_tv;
	private TextView tv_sum;
	/**
	 * Replaced in onCreate by the list ComWrongRealCardFragment passes. The cards are edited in
	 * place by handlerAfterHandIn and shared with the adapter and every outgoing intent.
	 */
	private List<AnswerCard> number=new ArrayList<AnswerCard>() ; 
	private int sumcount=0;//总题数
	private int correctcount=0;//正确题数

	protected ImageView leftMenu;
	protected TextView actionbarTitle;//标题
	protected LinearLayout left_main_menu;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		// A plain no-title window theme is used instead of a dialog theme, so the report shows as
		// a page rather than a floating box.
		setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
		// The caller must pass a non-empty list under "number", because the log line below reads
		// element 0.
		number = (List<AnswerCard>) getArguments().getSerializable("number");
		Log.i("answerCards的值是",number.get(0).getIndex()+"");

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View rootView=inflater.inflate(R.layout.fragment_answerresult, null);
		RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu=(ImageView)rootView.findViewById(R.id.actionbar_left_menu);
        actionbarTitle= (TextView) rootView.findViewById(R.id.actionbar_title);
        left_main_menu = (LinearLayout) rootView.findViewById(R.id.left_main_menu);

        tv_all=(TextView)rootView.findViewById(R.id.tv_all);
        correct_tv=(TextView) rootView.findViewById(R.id.correct_tv);
        tv_sum=(TextView) rootView.findViewById(R.id.tv_sum);
        new_report_failed=(ImageView) rootView.findViewById(R.id.new_report_failed);
        leftMenu.setVisibility(View.VISIBLE);
        // Must run after the four findViewById calls above, because grading also writes the counts
        // and the result image into those views.
        number=handlerAfterHandIn(number);//进入之后判断状态，很重要


		// Opens the review with the graded list, using option 2 and startfrom 0. This handler does
		// not dismiss first, but starting the activity pauses this fragment, and onPause then
		// dismisses it.
		tv_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				Bundle bundle2=new Bundle();
				intent.putExtra("option", 2);
				intent.putExtra("startfrom",0);
				bundle2.putSerializable("answerCards", (Serializable) number);
				intent.putExtras(bundle2);
				intent.setClass(getActivity(), ComRealWrongExameActivity.class);
				// If ComRealWrongExameActivity is already on top of the task, it is reused instead
				// of stacked again.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		
		
		// Same launch as tv_all, except the report is dismissed before the activity starts.
		leftMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent=new Intent();
				Bundle bundle2=new Bundle();
				intent.putExtra("option", 2);
				intent.putExtra("startfrom",0);
				bundle2.putSerializable("answerCards", (Serializable) number);
				intent.putExtras(bundle2);
			    intent.setClass(getActivity(), ComRealWrongExameActivity.class);
			    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    startActivity(intent);
	

			}
		});
		
		//按下键盘上返回按钮
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the report and reopens the review with the same extras. Returning
                // true stops the dialog's own cancel handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                	dismiss();
					Intent intent=new Intent();
					Bundle bundle2=new Bundle();
					intent.putExtra("option", 2);
					intent.putExtra("startfrom",0);
					bundle2.putSerializable("answerCards", (Serializable) number);
					intent.putExtras(bundle2);
				    intent.setClass(getActivity(), ComRealWrongExameActivity.class);
				    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				    startActivity(intent);
	
                    return true;
 
                }
                else if (keyCode == KeyEvent.KEYCODE_MENU) {

                    // The menu key is consumed so it does nothing here. Every other key returns
                    // false and gets the default handling.
                    return true;
 
                } else
                	return false; //默认返回 false
            }
        });
		
		// The left area only closes the report and does not open the review.
		left_main_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		

		actionbarTitle.setText("答题报告");

		recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
		recyclerView.setHasFixedSize(true);
		// The adapter gets the list after grading, so it sees the flags handlerAfterHandIn just
		// wrote.
		recyclerView.setAdapter(new ResultCardAdapter(number,getActivity()));


		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on every pause keeps the report from reappearing when the user comes back to
		// the host screen.
		dismiss();
	}



    
    //解析总数  正确数  等信息
   	protected List<AnswerCard> handlerAfterHandIn(List<AnswerCard> number){
   			// Grades each card in place and returns the same list. A non-empty selection equal to
   			// getCorrectcode() sets the flag to 2 and counts as correct. An empty selection sets
   			// it to 0. A wrong answer keeps the flag it arrived with. getMySelected() must not be
   			// null here.
   			sumcount=number.size();
   			for (int i = number.size()- 1; i >= 0; i--) {
   				Log.i("result的值", i+"=="+number.get(i).getMySelected()+"==="+number.get(i).getCorrectcode());
   				if(!number.get(i).getMySelected().equals("")){
   					if(number.get(i).getMySelected().equals(number.get(i).getCorrectcode())){//回答正确
   						number.get(i).setCorrectSelected(2);
   						correctcount++;
   					}
   				}else{
   					number.get(i).setCorrectSelected(0);

   				}
   			}

   		
   		// Integer division sets the bands. With 10 questions, 10/2 + 10/3 = 5 + 3 = 8, so 9 or 10
   		// correct shows new_report_normal, 6 to 8 shows new_report_smail, and 5 or fewer shows
   		// new_report_failed.
   		if(sumcount>=correctcount&&correctcount>sumcount/2+sumcount/3){

   		    new_report_failed.setImageResource(R.drawable.new_report_normal);

   		}else if (sumcount>=sumcount/2+sumcount/3&&correctcount>sumcount/2) {

   		    // The left test of this branch holds for any non-negative total, since half plus a
   		    // third, each rounded down, never exceeds it. So only correctcount > sumcount/2
   		    // decides here.
   		    new_report_failed.setImageResource(R.drawable.new_report_smail);

   		} else {

   		    new_report_failed.setImageResource(R.drawable.new_report_failed);

   		}
   		// The counts are written only here, so they reflect the list as graded on view creation.
   		correct_tv.setText(String.valueOf(correctcount));
   		tv_sum.setText(String.valueOf(sumcount));
   		return number;
   	}

}
