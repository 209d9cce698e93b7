/*
 * Grades a submitted chapter exercise and shows the result as a full-screen dialog. onCreate takes
 * the AnswerCard list from the "number" argument. onCreateView binds the views, then calls
 * handlerAfterHandIn, which marks each card, counts correct answers, picks a result image and
 * fills the count texts. The marked list then feeds ResultCardAdapter. The all-answers view, the
 * back arrow and the back key all start ComChapterExameActivity with option 2, startfrom 0 and the
 * marked list; the last two also dismiss this dialog first.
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
import com.pelvolix.zzb.wyzzb.ui.ComChapterExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.MarginDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComChapterResultCardFragment extends DialogFragment {
    /**
     * Replaced in onCreate by the argument list, which handlerAfterHandIn then marks in place.
     */
    private List<AnswerCard> number=new ArrayList<>();
    /**
     * Number of cards whose selection equals their correct code; incremented by handlerAfterHandIn
     * from its starting value.
     */
    private int correctcount=0;
    protected ImageView leftMenu;
    protected TextView actionbarTitle;
    protected LinearLayout left_main_menu;
    private RecyclerView recyclerView;
    private TextView tv_all,correct_tv,tv_sum;
    private ImageView new_report_failed;
    /**
     * Total number of cards, set by handlerAfterHandIn to the list size.
     */
    private int sumcount=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        Bundle bundle = getArguments();
        // Arguments are required; the list must be non-empty because the log line reads element 0.
        number = (List<AnswerCard>) bundle.getSerializable("number");
        Log.i("answerCards的值是",number.get(0).getIndex()+"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes do not apply.
        View rootView = inflater.inflate(R.layout.fragment_answerresult, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu= (ImageView) rootView.findViewById(R.id.actionbar_left_menu);
        actionbarTitle= (TextView) rootView.findViewById(R.id.actionbar_title);
        left_main_menu = (LinearLayout) rootView.findViewById(R.id.left_main_menu);
        tv_all= (TextView) rootView.findViewById(R.id.tv_all);
        correct_tv= (TextView) rootView.findViewById(R.id.correct_tv);
        tv_sum= (TextView) rootView.findViewById(R.id.tv_sum);
        new_report_failed= (ImageView) rootView.findViewById(R.id.new_report_failed);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu.setVisibility(View.VISIBLE);
        // Must run after the lookups above, since it writes to new_report_failed, correct_tv and
        // tv_sum, and before the adapter is set, so the adapter sees the marks.
        number=handlerAfterHandIn(number);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exam screen to review all answers without dismissing this report;
                // SINGLE_TOP reuses that activity if it is already on top.
                Intent intent =new Intent();
                Bundle bundleAnswerCards = new Bundle();
                intent.putExtra("option", 2);
                intent.putExtra("startfrom", 0);
                bundleAnswerCards.putSerializable("answerCards",(Serializable) number);
                intent.putExtras(bundleAnswerCards);
                intent.setClass(getActivity(), ComChapterExameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the report, then opens the exam screen with the same extras as the
                // all-answers view.
                dismiss();
                Intent intent =new Intent();
                Bundle bundleAnswerCards = new Bundle();
                intent.putExtra("option", 2);
                intent.putExtra("startfrom", 0);
                bundleAnswerCards.putSerializable("answerCards",(Serializable) number);
                intent.putExtras(bundleAnswerCards);
                intent.setClass(getActivity(), ComChapterExameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // Key handling on the dialog itself: the menu key is consumed, and back behaves like the
        // back arrow instead of simply cancelling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    return true;
                }
                if(keyCode==KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    Intent intent =new Intent();
                    Bundle bundleAnswerCards = new Bundle();
                    intent.putExtra("option", 2);
                    intent.putExtra("startfrom", 0);
                    bundleAnswerCards.putSerializable("answerCards",(Serializable) number);
                    intent.putExtras(bundleAnswerCards);
                    intent.setClass(getActivity(), ComChapterExameActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return true;
                }
                // Any other key is left to the dialog's default handling.
                return false;

            }
        });
        left_main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here left_main_menu only closes the report and launches nothing.
                dismiss();
            }
        });
        actionbarTitle.setText("答题报告");
        recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ResultCardAdapter(number, getActivity()));
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on every pause, so the report does not survive the screen going to the
        // background.
        dismiss();
    }
    /**
     * Marks each card in place: a selection equal to its correct code sets 2 and adds one to
     * correctcount; an empty selection sets 0; any other selection leaves the mark unchanged.
     * getMySelected must be non-null for every card.
     */
    protected List<AnswerCard> handlerAfterHandIn(List<AnswerCard> number) {
        sumcount=number.size();
        for (int i = number.size() - 1; i >= 0; i--) {
            Log.i("result的值", i + "==" + number.get(i).getMySelected() + "===" + number.get(i).getCorrectcode());
            if (!number.get(i).getMySelected().equals("")) {
                if (number.get(i).getMySelected().equals(number.get(i).getCorrectcode())) {
                    number.get(i).setCorrectSelected(2);
                    correctcount++;
                }
            } else {
                number.get(i).setCorrectSelected(0);
            }
        }
        // Integer thresholds: for 10 cards, 10/2+10/3 = 5+3 = 8, so 9 or 10 correct picks
        // new_report_normal, 6 to 8 picks new_report_smail, and 5 or fewer picks
        // new_report_failed.
        if(sumcount>=correctcount&&correctcount>(sumcount/2+sumcount/3)){
            new_report_failed.setImageResource(R.drawable.new_report_normal);
        }else if(sumcount>=(sumcount/2+sumcount/3)&&correctcount>sumcount/2){
            new_report_failed.setImageResource(R.drawable.new_report_smail);
        }else {
            new_report_failed.setImageResource(R.drawable.new_report_failed);
        }
        correct_tv.setText(String.valueOf(correctcount));
        tv_sum.setText(String.valueOf(sumcount));
        // Returns the same list it was given, now marked.
        return number;
    }
}
