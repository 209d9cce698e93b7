/*
 * Shows the answer sheet for wrong-question chapter practice as a dialog, listing the "number"
 * argument cards through AnswerWrongChapterCardAdapter. The title image only closes it. The left
 * bar opens a hand-in prompt whose confirming button hands the same list under "number" to
 * ComWrongChapterResultCardFragment and then dismisses the sheet. A pause of the host also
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
import com.pelvolix.zzb.wyzzb.adapter.AnswerWrongChapterCardAdapter;
import com.pelvolix.zzb.wyzzb.bean.AnswerCard;
import com.pelvolix.zzb.wyzzb.ui.view.MarginDecoration;

import java.io.Serializable;
import java.util.List;

public class ComWrongChapterCardFragment extends DialogFragment {

    protected ImageView leftMenu;
    protected TextView actionbarTitle;
    private List<AnswerCard> number;
    protected LinearLayout left_main_menu;
    private int correctcount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        Bundle bundle=getArguments();
        // Needs a List of AnswerCard under "number" with at least one element, because the log
        // line below reads element 0.
        number= (List<AnswerCard>) bundle.getSerializable("number");
        // Defaults to 0 if the caller put no "correctcount".
        correctcount=bundle.getInt("correctcount");
        Log.i("answerCards的值是", "" + number.get(0).getIndex());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.activity_datika,null);
        RecyclerView recyclerView=(RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu=(ImageView) rootView.findViewById(R.id.actionbar_left_menu);
        actionbarTitle=(TextView) rootView.findViewById(R.id.actionbar_title);
        left_main_menu=(LinearLayout)rootView.findViewById(R.id.left_main_menu);
        leftMenu.setVisibility(View.VISIBLE);
        //设置左上角顶部图片的点击监听
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without handing in; the report is reached only through the left bar.
                dismiss();
            }
        });
        left_main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHandInDialog();
            }
        });
        actionbarTitle.setText("答题卡");
        // 设置item间的间距设置，需要自定义
        recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new AnswerWrongChapterCardAdapter(number,getActivity()));
        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
        this.dismiss();
    }

    protected void showHandInDialog() {
        // The prompt is a plain Dialog, not managed by the fragment manager, so it is not restored
        // after recreation.
        final Dialog builder = new Dialog(getActivity(), R.style.dialog);
        final FragmentManager fragmentManager = getFragmentManager();
        builder.setContentView(R.layout.answer_dialog);
        TextView confirm_btn = (TextView) builder.findViewById(R.id.dialog_sure);
        TextView content = (TextView) builder.findViewById(R.id.dialog_content);
        TextView cancel_btn = (TextView) builder.findViewById(R.id.dialog_cancle);
        content.setText("确定交卷吗？");
        // The labels are crossed with the ids: dialog_sure shows "取消" and just closes, while
        // dialog_cancle shows "确认" and hands in.
        confirm_btn.setText("取消");
        cancel_btn.setText("确认");
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                //交卷后显示答题报告
                ComWrongChapterResultCardFragment resultCardFragment=new ComWrongChapterResultCardFragment();
                Bundle bundle=new Bundle();
                // ComWrongChapterResultCardFragment receives the cards under "number".
                bundle.putSerializable("number",(Serializable)number);
                resultCardFragment.setArguments(bundle);
                // The result goes to the manager taken when the prompt opened, since a pause may
                // have dismissed and detached this sheet meanwhile.
                resultCardFragment.show(fragmentManager,"dialog_fragment");
                // The sheet is dismissed only after the report has been handed to the fragment
                // manager.
                dismiss();
            }
        });
        // Outside taps are ignored, though the back key can still cancel the prompt, since a
        // Dialog is cancelable by default.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }
}
