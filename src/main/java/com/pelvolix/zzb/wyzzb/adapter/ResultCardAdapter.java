/*
 * Shows a grid of numbered result cells, each colored by whether its card counts as correct, and
 * opens ComChapterExameActivity at the tapped card. onBindViewHolder sets the label, white text
 * and a right or wrong background for each AnswerCard and attaches a click listener. A click sends
 * option 2, the tapped position as startfrom, a two-entry int array and the whole card list under
 * answerCards. The list is the caller's own reference, so the activity receives its state as it
 * stands at click time.
 */
package com.pelvolix.zzb.wyzzb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.zzb.wyzzb.R;
import com.pelvolix.zzb.wyzzb.bean.AnswerCard;
import com.pelvolix.zzb.wyzzb.ui.ComChapterExameActivity;
import com.pelvolix.zzb.wyzzb.ui.view.TextViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultCardAdapter extends RecyclerView.Adapter<TextViewHolder>{
    private List<AnswerCard> answerCards=new ArrayList<AnswerCard>();
    private Context context;
    /**
     * All click listeners share this array, and each click sets both entries to 1, so the receiver
     * always gets {1, 1}.
     */
    private int[] value=new int[2];

    public ResultCardAdapter(List<AnswerCard> answerCards, Context context) {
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
        // White is set on every bind, so recycled cells never keep another color.
        holder.textView.setTextColor(Color.WHITE);
        // Only a correctSelected of exactly 2 shows the right background; every other value,
        // including 0 or 1, shows the wrong one.
        if (answerCards.get(position).getCorrectSelected()==2){
                    Log.i("items的值",String.valueOf(answerCards.get(position).getIndex())
                    +"////"+String.valueOf(answerCards.get(position).getIsselected()));
            holder.textView.setBackgroundResource(R.drawable.answer_btn_right);
        }else{
            holder.textView.setBackgroundResource(R.drawable.answer_btn_wrong);
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                Bundle bundleAnswerCards=new Bundle();
                intent.putExtra("option", 2);
                // This is the position bound to this cell. Tapping the cell at position 0 opens
                // the activity with startfrom 0.
                intent.putExtra("startfrom",position);
                value[0]=1;
                value[1]=1;
                Log.i("value4",""+value);
                Log.i("flag1",""+value[0]+"/"+value[1]);
                // The cast requires the constructor's list to implement Serializable, as ArrayList
                // does; otherwise the click throws ClassCastException. Its AnswerCard elements
                // must also be serializable when the extras are written out.
                bundleAnswerCards.putSerializable("answerCards", (Serializable) answerCards);
                bundle.putIntArray("value", value);
                intent.putExtras(bundleAnswerCards);
                intent.setClass(context, ComChapterExameActivity.class);
                intent.putExtras(bundle);   //将bundle传递给Intent
                // If the target activity is already on top of the stack, SINGLE_TOP delivers this
                // Intent to it through onNewIntent instead of creating another instance.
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
