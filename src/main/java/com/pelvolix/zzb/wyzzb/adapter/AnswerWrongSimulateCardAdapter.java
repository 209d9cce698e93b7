/*
 * Shows a grid of numbered answer-card cells and opens ComSimulateWrongExameActivity at the tapped
 * one. onCreateViewHolder inflates an answercard_item cell, onBindViewHolder labels it with the
 * card's index, picks its background and attaches a click listener, and getItemCount limits
 * positions to the list size. A click sends option 0, the bound position as startfrom and a
 * two-entry int array under "value".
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
import com.pelvolix.zzb.wyzzb.ui.ComSimulateWrongExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.TextViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AnswerWrongSimulateCardAdapter extends RecyclerView.Adapter<TextViewHolder> {
    /**
     * The constructor overwrites this with the list it receives, held by reference, so later
     * changes to the caller's list show up here once the RecyclerView rebinds. A null list makes
     * getItemCount throw NullPointerException.
     */
    private List<AnswerCard> answerCards=new ArrayList<AnswerCard>();
    private Context context;
    /**
     * A single array reused by all click listeners; both entries are set to 1 just before each
     * send, so every Intent carries {1, 1}.
     */
    private int[] value=new int[2];

    public AnswerWrongSimulateCardAdapter(List<AnswerCard> answerCards, Context context) {
        this.context=context;
        this.answerCards=answerCards;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.answercard_item, parent, false);
        final TextViewHolder viewHolder =new TextViewHolder(view);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        holder.textView.setText(String.valueOf(answerCards.get(position).getIndex()));
        // An isselected of exactly 1 selects the answered background, and any other value selects
        // the not-answered one. Setting a background in both branches keeps recycled cells from
        // showing stale state.
        if (answerCards.get(position).getIsselected()==1){
            Log.i("items的值",String.valueOf(answerCards.get(position).getIndex())
                    +"////"+String.valueOf(answerCards.get(position).getIsselected())+"////"
                    +answerCards.get(position).getMySelected());
            holder.textView.setBackgroundResource(R.drawable.answer_btn_paper_right);
        }else{
            holder.textView.setBackgroundResource(R.drawable.answer_btn_not_answered);
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                Bundle bundletitle=new Bundle();
                intent.putExtra("option", 0);
                // The position is fixed at bind time. For example, tapping the cell bound at
                // position 4 starts the activity with startfrom 4.
                intent.putExtra("startfrom",position);
                value[0]=1;
                value[1]=1;
                Log.i("value4",""+value);
                Log.i("flag1",""+value[0]+"/"+value[1]);
                bundle.putIntArray("value", value);
                intent.putExtras(bundletitle);
                intent.setClass(context,ComSimulateWrongExameActivity.class);
                intent.putExtras(bundle);   //将bundle传递给Intent
                // SINGLE_TOP reuses an activity instance already on top of the stack, handing it
                // this Intent through onNewIntent.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return answerCards.size();
    }
}
