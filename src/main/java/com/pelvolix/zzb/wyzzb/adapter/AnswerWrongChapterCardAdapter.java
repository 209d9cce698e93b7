/*
 * Shows numbered AnswerCard cells in the same way as AnswerCardAdapter, but a tap opens
 * ComChapterWrongExameActivity. A getIsselected() of 1 selects the answer_btn_paper_right
 * background, and any other value selects the not-answered one. The intent gets option 0,
 * startfrom set to the tapped position, and "value" {1, 1} through a Bundle. The adapter keeps the
 * caller's list itself rather than a copy, so the caller's edits appear once the adapter is
 * notified.
 */
package com.pelvolix.zzb.wyzzb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.bean.AnswerCard;
import com.pelvolix.zzb.wyzzb.ui.ComChapterWrongExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.TextViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AnswerWrongChapterCardAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private Context context;
    private List<AnswerCard> answerCards = new ArrayList<>();
    /**
     * A two-slot array shared across clicks; it is set to {1, 1} on every tap and then bundled as
     * "value".
     */
    private int value[] = new int[2];

    public AnswerWrongChapterCardAdapter(List<AnswerCard> answerCards, Context context) {
        this.context = context;
        this.answerCards = answerCards;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answercard_item, parent, false);
        TextViewHolder holder = new TextViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        holder.textView.setText(String.valueOf(answerCards.get(position).getIndex()));
        // Setting a background in both branches stops a reused holder from keeping the background
        // of a different card.
        if (answerCards.get(position).getIsselected() == 1) {
            Log.i("items的值", String.valueOf(answerCards.get(position).getIndex()) + "////" + String.valueOf(answerCards.get(position).getIsselected()) + "////" + answerCards.get(position).getMySelected());
            holder.textView.setBackgroundResource(R.drawable.answer_btn_paper_right);
        } else {
            holder.textView.setBackgroundResource(R.drawable.answer_btn_not_answered);
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                Bundle bundletitle = new Bundle();
                intent.putExtra("option", 0);
                intent.putExtra("startfrom", position);
                value[0] = 1;
                value[1] = 1;
                Log.i("value4", "" + value);
                Log.i("flag1", value[0] + "/" + value[1]);
                bundle.putIntArray("value", value);
                intent.putExtras(bundletitle);
                intent.setClass(context, ComChapterWrongExameActivity.class);
                intent.putExtras(bundle);
                // SINGLE_TOP lets an existing ComChapterWrongExameActivity at the top take this
                // intent instead of a new one starting.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // context must be an Activity, because the intent lacks FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count matches the list size; an empty list yields no cells.
        return answerCards.size();
    }


}
