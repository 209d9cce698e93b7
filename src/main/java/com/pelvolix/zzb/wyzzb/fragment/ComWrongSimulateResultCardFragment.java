/*
 * Shows the graded result of a wrong-question mock exam as a full-screen dialog. onCreate reads
 * the AnswerCard list from the "number" argument. onCreateView grades that list in place through
 * handlerAfterHandIn, which also fills the correct and total counts and picks the result image. It
 * then hands the graded list to a ResultCardAdapter. Tapping tv_all or the left menu icon, or
 * pressing Back, opens ComSimulateWrongExameActivity in review mode from the first question with
 * the graded list; left_main_menu only closes the dialog.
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
import com.pelvolix.zzb.wyzzb.ui.ComSimulateWrongExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.MarginDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComWrongSimulateResultCardFragment extends DialogFragment {

    private RecyclerView recyclerView;
    protected ImageView leftMenu;
    private TextView tv_all, correct_tv, tv_sum;
    protected TextView actionbarTitle;
    protected LinearLayout left_main_menu;
    private List<AnswerCard> number = new ArrayList<>();
    private ImageView new_report_failed;
    /**
     * handlerAfterHandIn fills both counters; correctcount only ever grows, starting from zero for
     * each new fragment instance.
     */
    private int sumcount=0;
    private int correctcount=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle has to run here, before the dialog is built, for the no-title theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // The argument must be a List of AnswerCard holding at least one card, because the log
        // line below reads the first element and an empty list throws there.
        number = (List) getArguments().getSerializable("number");
        Log.i("answerCards的值是",number.get(0).getIndex()+"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_answerresult, null);
        leftMenu = (ImageView) rootView.findViewById(R.id.actionbar_left_menu);
        actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
        left_main_menu = (LinearLayout) rootView.findViewById(R.id.left_main_menu);
        tv_all = (TextView) rootView.findViewById(R.id.tv_all);
        correct_tv= (TextView) rootView.findViewById(R.id.correct_tv);
        tv_sum= (TextView) rootView.findViewById(R.id.tv_sum);
        new_report_failed= (ImageView) rootView.findViewById(R.id.new_report_failed);
        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        leftMenu.setVisibility(View.VISIBLE);
        // Grading has to run after correct_tv, tv_sum and new_report_failed are found, because
        // handlerAfterHandIn writes to all three; the adapter set below then receives the graded
        // list.
        number=handlerAfterHandIn(number);

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle_number=new Bundle();
                intent.putExtra("option",2);//回顾解析
                intent.putExtra("startfrom",0);//第0题开始回顾解析
                // The whole list travels as one Serializable extra, so every AnswerCard in it must
                // be serializable when the Intent is sent.
                bundle_number.putSerializable("answerCards", (Serializable) number);
                intent.putExtras(bundle_number);
                intent.setClass(getActivity(), ComSimulateWrongExameActivity.class);
                // With SINGLE_TOP, if the review activity is already on top of its task, that
                // instance receives the intent in onNewIntent instead of a new one being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the tv_all path, this one closes the dialog before it starts the review.
                dismiss();
                Intent intent=new Intent();
                Bundle bundle_number=new Bundle();
                intent.putExtra("option",2);//回顾解析
                intent.putExtra("startfrom",0);//第0题开始回顾解析
                bundle_number.putSerializable("answerCards", (Serializable) number);
                intent.putExtras(bundle_number);
                intent.setClass(getActivity(), ComSimulateWrongExameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Menu is consumed and does nothing; Back closes the dialog and opens the same
                // review as the left icon; every other key returns false and gets default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    Intent intent=new Intent();
                    Bundle bundle_number=new Bundle();
                    intent.putExtra("option",2);//回顾解析
                    intent.putExtra("startfrom",0);//第0题开始回顾解析
                    bundle_number.putSerializable("answerCards", (Serializable) number);
                    intent.putExtras(bundle_number);
                    intent.setClass(getActivity(), ComSimulateWrongExameActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        left_main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without opening the review.
                dismiss();
            }
        });
        actionbarTitle.setText("答题报告");
        recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ResultCardAdapter(number,getActivity()));
        return rootView;
    }
    @Override
    public void onPause() {
        // Because the dialog is dismissed on every pause, any activity started from it, such as
        // the review, leaves it closed when the user comes back.
        super.onPause();
        dismiss();
    }
    /**
     * Walks the cards from last to first and grades each one. A non-empty selection equal to the
     * correct code gets correctSelected 2 and adds one to correctcount. An empty selection gets 0,
     * and a non-empty wrong selection keeps whatever correctSelected it already had. Every card's
     * mySelected must be non-null, since equals is called on it. The same list object is returned.
     */
    protected List<AnswerCard> handlerAfterHandIn(List<AnswerCard> number) {
        sumcount=number.size();
        for (int i = number.size()-1; i >=0; i--) {
            Log.i("result的值",i+"=="+number.get(i).getMySelected()+"==="+number.get(i).getCorrectcode());
            if (!number.get(i).getMySelected().equals("")) {

                if (number.get(i).getMySelected().equals(number.get(i).getCorrectcode())) {
                    number.get(i).setCorrectSelected(2);
                    correctcount++;
                }
            } else {
                number.get(i).setCorrectSelected(0);
            }

        }
        // The thresholds use integer division. For 10 cards the bound is 10/2 + 10/3 = 5 + 3 = 8,
        // so 9 or 10 correct shows new_report_normal. 6 to 8 correct, which is more than 10/2 = 5,
        // shows new_report_smail, and 5 or fewer shows new_report_failed.
        if(sumcount>=correctcount&&correctcount>(sumcount/2+sumcount/3)){
            new_report_failed.setImageResource(R.drawable.new_report_normal);
        }else if(sumcount>=(sumcount/2+sumcount/3)&&correctcount>(sumcount/2)){
            new_report_failed.setImageResource(R.drawable.new_report_smail);
        }else{
            new_report_failed.setImageResource(R.drawable.new_report_failed);
        }
        correct_tv.setText(String.valueOf(correctcount));
        tv_sum.setText(String.valueOf(sumcount));
        return number;


    }
}
