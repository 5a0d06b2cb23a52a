/*
 * Binds each ShopModel to a row with its title, sales count, goods count and logo. A tap opens
 * EquimentShopGoodsListActivity with the shop's title and id.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.bean.ShopModel;
import com.pritalia.app.ui.EquimentShopGoodsListActivity;

import java.util.List;

public class ShopListAdapter extends BaseListAdapter<ShopModel> {


    public ShopListAdapter(Context context, List<ShopModel> datas, int layoutId) {
        super(context, datas, layoutId);

    }

    @Override
    public void convert(ViewHolder holder, final ShopModel entity) {

        holder.setText(R.id.item_name, entity.getTitle());
        // %s uses the value's string form, so an order count of 12 appears as the label followed
        // by 12, and a null appears as null.
        holder.setText(R.id.item_sellercount, String.format("销售总量 %s", entity.getGoods_order()));
        holder.setText(R.id.item_goodscount, String.format("商品总数 %s", entity.getGoods_count()));

        holder.setImage(R.id.item_img, entity.getLogo());

        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                context.startActivity(EquimentShopGoodsListActivity.newIntent(context, entity.getTitle(), entity.getId()));

            }
        });
    }
}
