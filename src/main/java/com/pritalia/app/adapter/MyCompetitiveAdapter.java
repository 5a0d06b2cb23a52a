/*
 * Lists the user's bids with title, release time and a status text, and hides the publisher field
 * in every row. convert parses the string status into a number to choose the text.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.BaseInviationModel;

import java.util.List;

/**
 * 我的竞标
 */

public class MyCompetitiveAdapter extends BaseListAdapter<BaseInviationModel> {

    public MyCompetitiveAdapter(Context context, List<BaseInviationModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final BaseInviationModel entity) {
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.setText(R.id.item_title, entity.getTitle());
        holder.setText(R.id.item_date, entity.getReleasetime());
        holder.getView(R.id.item_promulgator).setVisibility(View.GONE);
        // getStatus returns a string, so a null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException during binding.
        int stauts=Integer.parseInt(entity.getStatus());
        // 1, 2 and 3 map to the release, end and succeed strings; any other number leaves the
        // status text as it was.
        switch (stauts){
            case 1:
                holder.setText(R.id.item_stauts,context.getResources().getString(R.string.my_compettitive_release));
                break;
            case 2:
                holder.setText(R.id.item_stauts,context.getResources().getString(R.string.my_compettitive_end));
                break;
            case 3:
                holder.setText(R.id.item_stauts,context.getResources().getString(R.string.my_compettitive_succeed));
                break;
            default:

                break;
        }
    }
}
