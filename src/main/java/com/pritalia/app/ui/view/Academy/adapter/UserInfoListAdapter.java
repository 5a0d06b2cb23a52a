/*
 * Shows address-book users in address_book_list_item rows: the name, the work number, a leader
 * badge and an avatar loaded with Glide. Tapping a row passes that user's userId to the listener
 * set through setOnItemClickListener. With no listener set, a tap does nothing.
 */
package com.pritalia.app.ui.view.Academy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritalia.app.R;
import com.pritalia.app.ui.view.Academy.bean.AddressBookSearchBean;
import com.pritalia.app.widget.CircleImageView;

import java.util.List;

/**
 * 院内同学
 */

public class UserInfoListAdapter extends BaseQuickAdapter<AddressBookSearchBean.DataBean.AppAddressBookUserBean, BaseViewHolder> {
    private Context context;
    /**
     * Reassigned on every convert call, so it only refers to the badge of the row bound last.
     */
    TextView tv_leader;

    /**
     * The same list passed to the base adapter.
     */
    List<AddressBookSearchBean.DataBean.AppAddressBookUserBean> datas;

    public UserInfoListAdapter(Context context, List<AddressBookSearchBean.DataBean.AppAddressBookUserBean> datas) {
        super(R.layout.address_book_list_item, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBookSearchBean.DataBean.AppAddressBookUserBean item) {
        helper.setText(R.id.tv_messageName, item.userName);
        tv_leader = helper.getView(R.id.tv_leader);
        // The badge shows only for the exact value "Y"; any other value hides it. Setting
        // visibility in both branches resets recycled rows.
        if (item.isDepartmentLeader.equals("Y")) {
            tv_leader.setVisibility(View.VISIBLE);
        } else {
            tv_leader.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_applyOrgName, item.workNumber);
        CircleImageView circleImageView = helper.getView(R.id.ivStavr); //头像id
        // Only photos starting with "http" go to Glide, using headinfo as the placeholder, error
        // and fallback image.
        if (item.photo != null && item.photo.startsWith("http")) {
            // Uses the mContext inherited from BaseQuickAdapter rather than this class's context
            // field.
            Glide.with(mContext)// 圖片是url 或者http開頭
                    .load(item.photo)
                    .placeholder(R.mipmap.headinfo) //加载圖片
                    .error(R.mipmap.headinfo) //失败圖片
                    .fallback(R.mipmap.headinfo)// url为空的时候,显示的图片
                    .into(circleImageView);
        } else {
            // Cancels any Glide load still pending on this recycled view before setting the
            // default image, so a late result cannot replace it with another user's photo.
            Glide.clear(circleImageView);
            circleImageView.setImageResource(R.mipmap.headinfo);
        }

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it may be set after rows are
                // bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(item.userId);
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String userId);
    }
}
