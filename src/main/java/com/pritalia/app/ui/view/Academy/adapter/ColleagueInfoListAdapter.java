/*
 * Shows one attribute of a colleague's profile per row, where each element is a key/value pair.
 * The key decides which part of the shared row layout stays visible. A "photo" row hides the star
 * block, and a "userName" row hides the name text. Any other key hides both and fills a title,
 * formatted by PersonalUtil, with the value or a dash.
 */
package com.pritalia.app.ui.view.Academy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritalia.app.R;
import com.pritalia.app.ui.view.Academy.bean.AddressBookDetailsBean;
import com.pritalia.app.widget.CircleImageView;
import com.pritalia.app.widget.PersonalUtil;

import java.util.List;

public class ColleagueInfoListAdapter extends BaseQuickAdapter<AddressBookDetailsBean.DataBean, BaseViewHolder> {
    private Context context;
    List<AddressBookDetailsBean.DataBean> datas;

    TextView tvUserName;
    LinearLayout llWorkNum;
    View llWorkNum_item;
    RelativeLayout llUserStar;
    CircleImageView ivStavr;

    public ColleagueInfoListAdapter(Context context, List<AddressBookDetailsBean.DataBean> data) {
        super(R.layout.colleague_info_item, data);
        this.context = context;
        this.datas = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, AddressBookDetailsBean.DataBean item) {
        // The title is derived from the key before the branch, although only the last branch
        // displays it.
        String titleName = PersonalUtil.getFormatData(item.keyName);
        tvUserName = helper.getView(R.id.tvUserName);
        llUserStar = helper.getView(R.id.llUserStar);
        ivStavr = helper.getView(R.id.ivStavr);
        llWorkNum = helper.getView(R.id.llWorkNum);
        llWorkNum_item = helper.getView(R.id.llWorkNum_item);


        // keyName is dereferenced directly, so a null key throws here.
        if (item.keyName.equals("photo")) {
            llUserStar.setVisibility(View.GONE);
        } else if (item.keyName.equals("userName")) {
            tvUserName.setVisibility(View.GONE);
        } else {
            llUserStar.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            helper.setText(R.id.tv_item_name, titleName);
            // A value counts as empty when it is null, has length zero or is the literal text
            // "null". For example, keyValue "null" or "" shows "-", while "1024" shows as is.
            if (item.keyValue != null && item.keyValue.length() > 0 && !item.keyValue.equals("null")) {
                helper.setText(R.id.tvWorkNum, item.keyValue);
            } else {
                helper.setText(R.id.tvWorkNum, "-");

            }
        }
    }
}
