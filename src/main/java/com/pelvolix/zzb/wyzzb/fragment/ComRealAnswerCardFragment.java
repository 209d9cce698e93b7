/*
 * Shows the answer card for a real exam paper as a full-screen dialog with a submit step. onCreate
 * reads the AnswerCard list from the "number" argument, and onCreateView renders it in a
 * RecyclerView through AnswerCardRealAdapter. left_main_menu opens a confirmation prompt from
 * showHandInDialog. Confirming puts the same list reference into a new ComRealResultCardFragment's
 * arguments, shows it and dismisses this card.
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
import com.pelvolix.zzb.wyzzb.adapter.AnswerCardRealAdapter;
import com.pelvolix.zzb.wyzzb.bean.AnswerCard;
import com.pelvolix.zzb.wyzzb.ui.view.MarginDecoration;

import java.io.Serializable;
import java.util.List;

public class ComRealAnswerCardFragment extends DialogFragment {
    /**
     * Cards taken from the arguments, drawn by AnswerCardRealAdapter and forwarded unchanged to
     * the result fragment on submit.
     */
    private List<AnswerCard> number;
    private int correctcount;
    protected ImageView leftMenu;
    protected TextView actionbarTitle;
    protected LinearLayout left_main_menu;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // A full-screen style without a title bar; the inflated layout provides its own header
        // views.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // Arguments must be supplied before showing, or bundle is null and the next line throws.
        Bundle bundle = getArguments();
        number = (List<AnswerCard>) bundle.getSerializable("number");
        correctcount=bundle.getInt("correctcount");
        // The log reads the first card, so the list must hold at least one item or this throws
        // IndexOutOfBoundsException.
        Log.i("answerCards的值是",number.get(0).getIndex()+"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {

        // A null parent means any layout_ attributes on the layout's root are ignored.
        View rootView = inflater.inflate(R.layout.activity_datika, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        leftMenu= (ImageView) rootView.findViewById(R.id.actionbar_left_menu);
        actionbarTitle= (TextView) rootView.findViewById(R.id.actionbar_title);
        left_main_menu = (LinearLayout) rootView.findViewById(R.id.left_main_menu);
        // The arrow is shown and only dismisses this card; no result is produced.
        leftMenu.setVisibility(View.VISIBLE);
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        // Declares that adapter changes never alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new AnswerCardRealAdapter(number, getActivity()));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause dismisses the card, so it must be shown anew after the app returns.
        dismiss();
    }
    /**
     * 显示提示对话框
     */
    protected void showHandInDialog() {
        final Dialog builder = new Dialog(getActivity(), R.style.dialog);
        // Kept for the confirm handler, which uses it to show the result dialog.
        final FragmentManager fragmentManager = getFragmentManager();
        builder.setContentView(R.layout.answer_dialog);
        TextView confirm_btn = (TextView) builder
                .findViewById(R.id.dialog_sure);
        TextView content = (TextView) builder
                .findViewById(R.id.dialog_content);
        TextView cancel_btn = (TextView) builder
                .findViewById(R.id.dialog_cancle);
        content.setText("确定交卷吗？");
        // dialog_sure only closes the prompt while dialog_cancle submits; these labels go with
        // that wiring.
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
                // The prompt closes first, the result is shown under "dialog_fragment", and this
                // card is dismissed last.
                builder.dismiss();
                ComRealResultCardFragment resultCardFragment = new ComRealResultCardFragment();
                Bundle bundleNumber = new Bundle();
                bundleNumber.putSerializable("number",
                        (Serializable) number);
                resultCardFragment.setArguments(bundleNumber);
                resultCardFragment.show(fragmentManager,"dialog_fragment");
                dismiss();
            }
        });
        // The prompt stays open on outside touches; only its buttons or the back key close it.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }
}
