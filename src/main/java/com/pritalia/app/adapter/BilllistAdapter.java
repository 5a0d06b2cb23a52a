/*
 * Binds each BillModel through the convert hook of BaseListAdapter. The layout given to the
 * constructor must contain item_title, item_money and item_date, since setText casts each to a
 * TextView.
 */
package com.pritalia.app.adapter;

import android.content.Context;

import com.pritalia.app.R;
import com.pritalia.app.bean.BillModel;

import java.util.List;

/**
 * 我的账单: title, amount and date per row.
 */
public class BilllistAdapter extends BaseListAdapter<BillModel> {

    public BilllistAdapter(Context context, List<BillModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BillModel entity) {
        holder.setText(R.id.item_title, entity.getTitle());
        holder.setText(R.id.item_money, entity.getMoney());
        holder.setText(R.id.item_date, entity.getDate());
    }
}
