/*
 * Shows the user's collected goods, with a tag and section layout chosen by the goods type, and
 * opens the equipment/material detail when a row is tapped. The user can drop a collection through
 * a confirm dialog, after which UIHelp.getEquipmentMateralCollect replies through a Handler. If
 * that reply has what 10 and a false flag, the adapter empties its list and asks the hosting
 * MyInventoryCollectActivity to show loading and reload. The context must therefore be a
 * MyInventoryCollectActivity, or the cast in the handler throws ClassCastException.
 */
package com.pritalia.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.ui.EquipmentMaterialinfoActivity;
import com.pritalia.app.ui.MyInventoryCollectActivity;
import com.pritalia.app.util.UIHelp;

import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyInventoryCollectAdapter extends BaseListAdapter<GoodsModel> {

    /**
     * Type codes compared against GoodsModel.getType() when choosing a row's tag and layout.
     */
    private final static int MENU_EQUIMENT = 1;
    private final static int MENU_GROUP_BUG = 2;
    private final static int MENU_RENT = 3;

    public MyInventoryCollectAdapter(Context context, List<GoodsModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final GoodsModel entity) {
        holder.setImage(R.id.item_img, entity.getUrl());
        holder.setText(R.id.item_name, entity.getName());
        holder.setText(R.id.price, entity.getPrice());
        // Any type other than MENU_GROUP_BUG and MENU_RENT, including MENU_EQUIMENT, takes the
        // final equipment branch.
        int tag = entity.getType();
        // Every branch sets the tag text, its background and both section visibilities, so a
        // recycled row never keeps another type's layout. Group-buy shows layout_group, while rent
        // and the default show layout_equiment.
        if (tag == MENU_GROUP_BUG) {
            holder.setText(R.id.item_tag, context.getString(R.string.MENU_GROUP_BUG));
            holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_green);
            holder.getView(R.id.layout_equiment).setVisibility(View.GONE);
            holder.getView(R.id.layout_group).setVisibility(View.VISIBLE);
        } else if (tag == MENU_RENT) {
            holder.setText(R.id.item_tag, context.getString(R.string.MENU_RENT));
            holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_yellow);
            holder.getView(R.id.layout_equiment).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_group).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.item_tag, context.getString(R.string.MENU_EQUIMENT));
            holder.getView(R.id.item_tag).setBackgroundResource(R.drawable.tag_green);
            holder.getView(R.id.layout_equiment).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_group).setVisibility(View.GONE);
        }
        //取消收藏
        holder.getView(R.id.other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the goods id goes to the dialog; the removal itself waits for the user's
                // confirmation.
                initdialog(entity.getId());
            }
        });
        //物资设备详情
        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every collected item, whatever its type, opens EquipmentMaterialinfoActivity
                // with its id.
                context.startActivity(EquipmentMaterialinfoActivity.newIntent(context, entity.getId()));
            }
        });
    }

    /**
     * Builds and shows a confirmation dialog. Nothing is sent unless the positive button is
     * pressed.
     */
    public void initdialog(final int id) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
        alert.setTitle(R.string.warning);
        alert.setMessage(R.string.is_uncollect);
        alert.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The no-argument Handler binds to the looper of the thread running this
                        // click callback, so handleMessage runs there.
                        UIHelp.getEquipmentMateralCollect(id,new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                // what 10 is the reply case and its obj is read as a Boolean. Only
                                // false triggers the clear and reload, and true does nothing. Any
                                // other what shows submit_error.
                                if(msg.what == 10){
                                    boolean isCollect = (Boolean)msg.obj;
                                    if(!isCollect){
                                        // The list is emptied and then rebuilt by the host
                                        // activity's loadData(true), rather than the one row being
                                        // removed locally.
                                        clear();
                                        ((MyInventoryCollectActivity)context).showLoad();
                                        ((MyInventoryCollectActivity)context).loadData(true);
                                        Toast.makeText(context, R.string.uncollect_succeed, Toast.LENGTH_LONG).show();
                                    }
                                }else{
                                    Toast.makeText(context, R.string.submit_error, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                });
        // A null listener lets the negative button simply dismiss the dialog.
        alert.setNegativeButton(R.string.cancel, null);
        alert.create().show();
    }
}
