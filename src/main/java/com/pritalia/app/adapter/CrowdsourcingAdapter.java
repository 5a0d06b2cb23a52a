/*
 * Fills crowdsourcing rows with a status tag, title and progress, and sends a tap on the row to
 * CrowdsourcingInfoActivity with the item's id. Binding happens in convert for each row, and
 * actionActivity does the navigation.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.CrowdModel;
import com.pritalia.app.ui.CrowdsourcingInfoActivity;

import java.util.List;

/**
 * 众包列表
 */
public class CrowdsourcingAdapter extends BaseListAdapter<CrowdModel> {

    public CrowdsourcingAdapter(Context context, List<CrowdModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final CrowdModel entity) {
        // Only status 1 (in progress, green) and status 2 (ended, finished style) set the tag;
        // other values skip both the text and the background.
        switch (entity.getStatus()) {
            case 1:
                holder.setText(R.id.item_tag, "进行中");
                holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_green);
                break;
            case 2:
                holder.setText(R.id.item_tag, "结束");
                holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_over);
                break;

        }

        holder.setText(R.id.item_title, entity.getTitle());
        holder.setText(R.id.item_schedule, entity.getProgress());
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each bind replaces this listener, so the captured entity is always the row's
               // current item.
               actionActivity(entity.getId());
            }
        });
    }

    public void actionActivity(int id){
        context.startActivity(CrowdsourcingInfoActivity.newIntent(context,id));
    }
}
