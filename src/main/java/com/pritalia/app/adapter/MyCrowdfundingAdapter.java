/*
 * Lists the user's crowdfunding projects with a status tag, project name, date and company.
 * Tapping a row opens MyCorwdListActivity with both the project's id and its name.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.MyCrowdModel;
import com.pritalia.app.ui.MyCorwdListActivity;

import java.util.List;

/**
 * 我的众筹
 */
public class MyCrowdfundingAdapter extends BaseListAdapter<MyCrowdModel> {

    public MyCrowdfundingAdapter(Context context, List<MyCrowdModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final MyCrowdModel entity) {
        // Status 1 is in progress on green; 2 (completed) and 3 (cancelled) both use the finished
        // background. Other values leave the tag unchanged.
        switch (entity.getStatus()) {
            case 1:
                holder.setText(R.id.item_tag, "进行中");
                holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_green);
                break;
            case 2:
                holder.setText(R.id.item_tag, "已完成");
                holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_over);
                break;
            case 3:
                holder.setText(R.id.item_tag, "已取消");
                holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_over);
                break;
        }

        holder.setText(R.id.item_title, entity.getProjectname());
        // Only the first ten characters of the date are shown, so getDate must be non-null and at
        // least ten characters long, or substring throws.
        holder.setText(R.id.item_date, entity.getDate().substring(0,10));
        holder.setText(R.id.item_promulgator, entity.getCompany());
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(MyCorwdListActivity.newIntent(context,entity.getId(),entity.getProjectname()));
            }
        });
    }
}
