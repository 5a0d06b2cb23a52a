/*
 * Binds a shop's goods into rows of the item_equiment layout: goods name, a lease or sale tag, the
 * goods image, and a tap that opens EquipmentMaterialinfoActivity with the goods id.
 * ShopGoodsModel uses its own accessors, so the name comes from getGoods_name and the picture from
 * getImage.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pritalia.app.R;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.bean.ShopGoodsModel;
import com.pritalia.app.ui.EquipmentMaterialinfoActivity;
import com.pritalia.app.util.UIhelpUtils;

import java.util.List;

/**
 * 店铺商品列表
 */

public class EquipmentShopGoodsListAdapter extends BaseListAdapter<ShopGoodsModel> {
    private static final int MENU_EQUIMENT = 1;
    private static final int MENU_GROUP_BUG = 2;
    private static final int MENU_RENT = 3;

    private int actionlayout = -1;

    public EquipmentShopGoodsListAdapter(Context context, List<ShopGoodsModel> datas, int layoutId) {
        super(context, datas, layoutId);
        actionlayout = layoutId;
    }

    @Override
    public void convert(ViewHolder holder, ShopGoodsModel entity) {
        // Only item_equiment is handled; with any other layout convert leaves the row unbound.
        switch (layoutId) {
            case R.layout.item_equiment:
                convertEqiument(holder, entity);
                break;
        }

    }

    private void convertEqiument(ViewHolder holder, final ShopGoodsModel entity) {
        holder.setText(R.id.item_name, entity.getGoods_name());
        //根据是否租赁显示标签
        boolean is_lease = entity.is_lease();
        // Leased goods get the rent label in yellow and all others the equipment label in green.
        // These use the same strings and backgrounds as the general equipment list.
        if (is_lease) {
            holder.setText(R.id.item_tag, context.getString(R.string.MENU_RENT));
            holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_yellow);
        } else {
            holder.setText(R.id.item_tag, context.getString(R.string.MENU_EQUIMENT));
            holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_green);
        }
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The entity is final, and the listener is replaced on every bind, so it opens the
                // row's current goods.
                context.startActivity(EquipmentMaterialinfoActivity.newIntent(context,entity.getId()));
            }
        });
        ImageView image = holder.getView(R.id.item_img);
        UIhelpUtils.ImageBind(image, entity.getImage());
    }

    private void convertGroupBuy(ViewHolder holder, GoodsModel entity) {
        holder.setText(R.id.item_name, entity.getName());
        ImageView image = holder.getView(R.id.item_img);
        UIhelpUtils.ImageBind(image, entity.getUrl());
    }
}
