/*
 * Shows the graded report for a simulated-exam answer sheet as a dialog. It is opened by
 * ComSimulateAnswerCardFragment with the cards under "number". onCreateView binds the views and
 * then calls handlerAfterHandIn, which marks each card in place, counts correct answers and sets
 * the score texts and result image. The marked list feeds ResultCardAdapter and is sent to
 * ComSimulateExameActivity by the title image, the tv_all view and the back key. Any pause of the
 * host dismisses the report.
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
import com.pelvolix.zzb.wyzzb.ui.ComSimulateExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.MarginDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComSimulateResultCardFragment extends DialogFragment {

    protected ImageView leftMenu;
    protected TextView actionbarTitle;
    private RecyclerView recyclerView;
    /**
     * Replaced in onCreate by the argument list and reassigned after marking to the same list
     * object.
     */
    private List<AnswerCard> number=new ArrayList<>();
    protected LinearLayout left_main_menu;
    private TextView  tv_up,tv_all,correct_tv,tv_sum;
    /**
     * Set only inside handlerAfterHandIn; correctcount begins at zero and only grows there.
     */
    private int sumcount=0;
    private int correctcount=0;
    private ImageView new_report_failed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // Expects a List of AnswerCard under "number", as ComSimulateAnswerCardFragment puts it.
        number= (List<AnswerCard>) getArguments().getSerializable("number");
        // An empty list throws here, since element 0 is read for the log.
        Log.i("answerCards的值是", "" + number.get(0).getIndex());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_answerresult,null);
        RecyclerView recyclerView=(RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu=(ImageView) rootView.findViewById(R.id.actionbar_left_menu);
        actionbarTitle=(TextView) rootView.findViewById(R.id.actionbar_title);
        left_main_menu=(LinearLayout)rootView.findViewById(R.id.left_main_menu);
        tv_all = (TextView) rootView.findViewById(R.id.tv_all);
        correct_tv = (TextView) rootView.findViewById(R.id.correct_tv);
        tv_sum = (TextView) rootView.findViewById(R.id.tv_sum);
        new_report_failed = (ImageView) rootView.findViewById(R.id.new_report_failed);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu.setVisibility(View.VISIBLE);
        // Runs after every view lookup, since handlerAfterHandIn sets new_report_failed,
        // correct_tv and tv_sum; the returned list is the argument list, now marked.
        number=handlerAfterHandIn(number);

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
        public void onClick(View v) {
             // Sends the marked cards as "answerCards", with option 2 and startfrom 0, to
             // ComSimulateExameActivity while keeping this report open.
             Intent intent=new Intent();
             Bundle bundleAnswerCards=new Bundle();
             intent.putExtra("option", 2);
             intent.putExtra("startfrom",0);
             bundleAnswerCards.putSerializable("answerCards", (Serializable) number);
             intent.putExtras(bundleAnswerCards);
             intent.setClass(getActivity(), ComSimulateExameActivity.class);
             // With FLAG_ACTIVITY_SINGLE_TOP, an instance already on top gets the intent via
             // onNewIntent rather than a new one being pushed.
             intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
             startActivity(intent);
            }
        });

        //设置左上角顶部图片的点击监听
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissal is only scheduled, so getActivity() used for the intent below is
                // still the host.
                dismiss();
                Intent intent=new Intent();
                Bundle bundleAnswerCards=new Bundle();
                intent.putExtra("option", 2);
                intent.putExtra("startfrom",0);
                bundleAnswerCards.putSerializable("answerCards", (Serializable) number);
                intent.putExtras(bundleAnswerCards);
                intent.setClass(getActivity(), ComSimulateExameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // getDialog() is not null here because DialogFragment creates its dialog before
        // onCreateView; the listener replaces the plain cancel that setCancelable(true) would give
        // the back key.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the report and relaunches the exam activity with the marked cards,
                // and returns true so no default cancel follows. Menu is consumed. Other keys fall
                // through with false.
                if(keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dismiss();
                    Intent intent=new Intent();
                    Bundle bundleAnswerCards=new Bundle();
                    intent.putExtra("option", 2);
                    intent.putExtra("startfrom",0);
                    bundleAnswerCards.putSerializable("answerCards", (Serializable) number);
                    intent.putExtras(bundleAnswerCards);
                    intent.setClass(getActivity(), ComSimulateExameActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return true;
                }else if(keyCode == KeyEvent.KEYCODE_MENU){
                    return true;
                }
                return false;
            }
        });
        left_main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This bar closes the report without starting the exam activity.
                dismiss();
            }
        });
        actionbarTitle.setText("答题报告");
        // 设置item间的间距设置，需要自定义
        recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ResultCardAdapter(number,getActivity()));
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause dismisses the report, so it is gone when the user returns to the screen.
        this.dismiss();
    }

    /**
     * Scans from the last card to the first. A non-empty selection matching the correct code sets
     * correctSelected to 2 and increments correctcount, and an empty selection sets 0. A wrong
     * answer leaves correctSelected unchanged. A null selection would throw, since equals is
     * called on it.
     */
    protected List<AnswerCard> handlerAfterHandIn(List<AnswerCard> number) {
        //提交时标记答对的题和未作答的题
        sumcount = number.size();
        for (int i = number.size() - 1; i >= 0; i--) {
            Log.i("result的值", "" + i + "==" + number.get(i).getMySelected() + "===" + number.get(i).getCorrectcode());
            if (!number.get(i).getMySelected().equals("")) {
                if (number.get(i).getMySelected().equals(number.get(i).getCorrectcode()))
                {
                    number.get(i).setCorrectSelected(2);//已经选择了并且正确
                    correctcount++;
                }
            } else {
                number.get(i).setCorrectSelected(0);//没有选择
            }
        }
        //更改顶部显示的报告图形状态
        if (sumcount >= correctcount && correctcount > ((sumcount / 2) + (sumcount / 3))) {
            new_report_failed.setImageResource(R.drawable.new_report_normal);
        } else if (sumcount >= (sumcount / 2) + (sumcount / 3) && correctcount > (sumcount / 2)) {
            new_report_failed.setImageResource(R.drawable.new_report_smail);
        } else {
            new_report_failed.setImageResource(R.drawable.new_report_failed);
        }
        //显示答对题数和总题数
        correct_tv.setText(String.valueOf(correctcount));
        tv_sum.setText(String.valueOf(sumcount));
        return number;
    }
}
