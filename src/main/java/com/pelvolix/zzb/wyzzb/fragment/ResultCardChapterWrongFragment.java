/*
 * Shows a cancelable answer report for a list of AnswerCard objects passed in under the "number"
 * argument. onCreate reads that list. onCreateView binds the views and runs handlerAfterHandIn,
 * which marks each card, counts correct answers and picks a result image; the list then goes to a
 * ResultCardAdapter in the RecyclerView. The tv_all button, the left menu icon and the Back key
 * each start ComChapterWrongExameActivity with the marked cards, and the last two close the report
 * first. The outer left menu area only closes the report, and pausing also closes it.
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
import com.pelvolix.zzb.wyzzb.ui.ComChapterWrongExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.MarginDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题报告DialogFragment
 */
public class  ResultCardChapterWrongFragment extends DialogFragment {

    private RecyclerView recyclerView;
    protected TextView actionbarTitle;
    protected ImageView leftMenu;
    protected LinearLayout left_main_menu;
    /**
     * Cards shown in the report; onCreate replaces this with the argument list, and
     * handlerAfterHandIn then marks those same cards.
     */
    private List<AnswerCard> number = new ArrayList<AnswerCard>();

    private TextView correct_tv, tv_sum;

    private ImageView new_report_failed;

    private TextView tv_all,tv_up;
    /**
     * Card total and correct-answer count, filled in by handlerAfterHandIn and written into tv_sum
     * and correct_tv.
     */
    private int sumcount = 0, correctcount = 0;

    public ResultCardChapterWrongFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // A no-title-bar theme, so the action bar inside the inflated layout serves as the
        // report's header.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // The caller must put a serializable AnswerCard list under "number"; the log on the next
        // line reads element 0, so an empty list throws here.
        number = (List<AnswerCard>) getArguments().getSerializable("number");
        Log.i("answerCards的值是", number.get(0).getIndex() + "");
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_answerresult, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu = (ImageView) rootView.findViewById(R.id.actionbar_left_menu);
        actionbarTitle = (TextView) rootView.findViewById(R.id.actionbar_title);
        left_main_menu = (LinearLayout) rootView.findViewById(R.id.left_main_menu);
        tv_all = (TextView) rootView.findViewById(R.id.tv_all);
        correct_tv = (TextView) rootView.findViewById(R.id.correct_tv);
        tv_sum = (TextView) rootView.findViewById(R.id.tv_sum);
        new_report_failed = (ImageView) rootView.findViewById(R.id.new_report_failed);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu.setVisibility(View.VISIBLE);
        // Must run after the report views above are found, because it writes the score and result
        // image into them; the adapter and all three launch handlers use the cards it marks.
        number=handlerAfterHandIn(number);
        // Opens the exam screen with option 2, starting at index 0, and passes the marked cards as
        // "answerCards"; unlike the two handlers below, this one does not call dismiss itself.
        tv_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle bundleAnswerCards = new Bundle();
                i.putExtra("option", 2);
                i.putExtra("startfrom", 0);
                bundleAnswerCards.putSerializable("answerCards", (Serializable) number);
                i.putExtras(bundleAnswerCards);
                i.setClass(getActivity(), ComChapterWrongExameActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }


        });
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent i = new Intent();
                Bundle bundleAnswerCards = new Bundle();
                i.putExtra("option", 2);
                i.putExtra("startfrom", 0);
                bundleAnswerCards.putSerializable("answerCards", (Serializable) number);
                i.putExtras(bundleAnswerCards);
                i.setClass(getActivity(), ComChapterWrongExameActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        });
        // Back closes the report and opens the exam screen just as the left icon does, returning
        // true so the key is consumed; Menu is consumed with no action, and any other key gets
        // default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    Intent i = new Intent();
                    Bundle bundleAnswerCards = new Bundle();
                    i.putExtra("option", 2);
                    i.putExtra("startfrom", 0);
                    bundleAnswerCards.putSerializable("answerCards", (Serializable) number);
                    i.putExtras(bundleAnswerCards);
                    i.setClass(getActivity(), ComChapterWrongExameActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                    return true;

                } else
                    return false;

            }

        });
        // This outer menu area only closes the report and starts nothing.
        left_main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        actionbarTitle.setText("答题报告");
        recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        // use this setting to improve performance if you know that changes in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // The adapter receives the cards after handlerAfterHandIn has marked them.
        recyclerView.setAdapter(new ResultCardAdapter(number, getActivity()));
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause means the report does not reappear when the host resumes.
        dismiss();
    }

    /**
     * Scores the cards by walking them from last to first. A card whose selection equals its
     * correct code gets correctSelected 2 and counts as correct, and an empty selection gets 0;
     * any other answer keeps its current value. getMySelected must not be null, since equals is
     * called on it. Returns the same list it was given.
     */
    protected List<AnswerCard> handlerAfterHandIn(List<AnswerCard> number) {
        sumcount = number.size();
        for (int i = number.size() - 1; i >= 0; i--) {
            Log.i("result的值", i + "==" + number.get(i).getMySelected() + "===" + number.get(i).getCorrectcode());
            if (!number.get(i).getMySelected().equals("")) {
                if (number.get(i).getMySelected().equals(number.get(i).getCorrectcode())) {
                    number.get(i).setCorrectSelected(2);
                    correctcount++;
                }
            }else {//代表没做任何选择
                number.get(i).setCorrectSelected(0);
            }
        }
        // Integer division sets the bands. With 10 cards, 10/2 + 10/3 = 5 + 3 = 8, so 9 or 10
        // correct shows new_report_normal, 6 to 8 shows new_report_smail, and 5 or fewer shows
        // new_report_failed. With 0 cards the threshold is 0, so the failed image shows. The
        // sumcount comparisons hold whenever correctcount is at most the card total, so in
        // practice only correctcount decides.
        if (sumcount >= correctcount && correctcount > sumcount / 2 + sumcount / 3)
            new_report_failed.setImageResource(R.drawable.new_report_normal);
        else if (sumcount >= sumcount / 2 + sumcount / 3 && correctcount > sumcount / 2)
            new_report_failed.setImageResource(R.drawable.new_report_smail);
        else
            new_report_failed.setImageResource(R.drawable.new_report_failed);
        correct_tv.setText(String.valueOf(correctcount));
        tv_sum.setText(String.valueOf(sumcount));
        return number;
    }
}
