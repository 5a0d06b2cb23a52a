/*
 * Binds training entries: title, a shortened start date and a count line. A tap on the row opens
 * CultivateInfoActivity with the entry's id.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.CultivateModel;
import com.pritalia.app.ui.CultivateInfoActivity;

import java.util.List;

/**
 * 培训列表
 */
public class CultivateAdapter extends BaseListAdapter<CultivateModel> {

    public CultivateAdapter(Context context, List<CultivateModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final CultivateModel entity) {

        holder.setText(R.id.item_title, entity.getTitle());

        // A null start date shows as empty text. Otherwise only the first 12 characters are kept,
        // so the value needs at least that many.
        holder.setText(R.id.item_date, entity.getStartdate() == null ? "" : entity.getStartdate().substring(0, 12));
        // The number after the label comes from getStatus, formatted with %d.
        holder.setText(R.id.item_teachcount, String.format("报名人数 %d", entity.getStatus()));
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionActivity(entity.getId());
            }
        });
    }

    public void actionActivity(int code) {
        context.startActivity(CultivateInfoActivity.newIntent(context, code));
    }
}
