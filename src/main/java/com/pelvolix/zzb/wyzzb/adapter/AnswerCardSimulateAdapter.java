/*
 * Renders AnswerCards as numbered cells in the same way as AnswerCardAdapter, but tapping one
 * opens ComSimulateExameActivity. The background is answer_btn_paper_right when getIsselected() is
 * 1, and the not-answered one for any other value. The launch intent holds option 0, startfrom set
 * to the tapped position, and a Bundle whose "value" is {1, 1}. The adapter keeps the caller's
 * list itself rather than a copy, so the caller's changes appear after the adapter is notified.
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
import com.pelvolix.zzb.wyzzb.ui.ComSimulateExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.TextViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardSimulateAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private Context context;
    private List<AnswerCard> answerCards = new ArrayList<>();
    /**
     * A single array reused by every tap; both slots are set to 1 before it goes into the Bundle.
     */
    private int value[] = new int[2];

    public AnswerCardSimulateAdapter(List<AnswerCard> answerCards, Context context) {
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
        // Each branch assigns a background so that recycled holders do not carry over the look of
        // an earlier card.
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
                intent.setClass(context, ComSimulateExameActivity.class);
                intent.putExtras(bundle);
                // With SINGLE_TOP, a ComSimulateExameActivity already at the top takes this intent
                // instead of a new instance being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // This needs an Activity context, as the intent carries no FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One cell per card; zero cards means an empty grid.
        return answerCards.size();
    }


}
