/*
 * Binds each RecruitModel row to its position and company texts; a tap on the row opens
 * RecruiInfoActivity for that entity's id through actionActivity.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.RecruitModel;
import com.pritalia.app.ui.RecruiInfoActivity;

import java.util.List;

public class RecruitAdapter extends BaseListAdapter<RecruitModel> {

    public RecruitAdapter(Context context, List<RecruitModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final RecruitModel entity) {


        holder.setText(R.id.item_position, entity.getPosition());
        holder.setText(R.id.item_company, entity.getCompany());

        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionActivity(entity.getId());

            }
        });
    }

    /**
     * Keeps no state; each tap builds a new intent from the id passed in.
     */
    public void actionActivity(int id) {

        context.startActivity(RecruiInfoActivity.newIntent(context, id));

    }
}
