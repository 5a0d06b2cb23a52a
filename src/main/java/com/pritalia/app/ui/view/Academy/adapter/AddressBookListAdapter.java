/*
 * Renders each organization group as one row. The row's title is the organization name of the
 * group's first user, and its body is a nested single-column list of that group's users, built
 * with UserInfoListAdapter. Choosing a user in the nested list opens ColleagueInfoActivity and
 * passes the chosen id as the "userId" extra.
 */
package com.pritalia.app.ui.view.Academy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritalia.app.R;
import com.pritalia.app.ui.view.Academy.ColleagueInfoActivity;
import com.pritalia.app.ui.view.Academy.bean.AddressBookSearchBean;

import java.util.ArrayList;
import java.util.List;

public class AddressBookListAdapter extends BaseQuickAdapter<AddressBookSearchBean.DataBean, BaseViewHolder> {
    private Context context;
    protected boolean iscrolling = false;
    List<AddressBookSearchBean.DataBean> datas;

    private UserInfoListAdapter userInfoListAdapter;

    private RecyclerView mRecyclerView;


    /**
     * The context is kept for two jobs: building the nested layout manager and starting the detail
     * activity. The list goes to the base adapter, which binds each element through convert.
     */
    public AddressBookListAdapter(Context context, List<AddressBookSearchBean.DataBean> data) {
        super(R.layout.address_book_item, data);
        this.context = context;
        this.datas = data;
    }

    public void setIscrolling(boolean iscrolling) {
        this.iscrolling = iscrolling;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookSearchBean.DataBean item) {

        // Reads element 0 of appAddressBookUser, so every group must hold at least one user; an
        // empty user list throws here.
        helper.setText(R.id.tv_title, item.appAddressBookUser.get(0).organizationName);
        datas = new ArrayList<>();
        datas.add(item);
        mRecyclerView = helper.getView(R.id.recyclerView);
        // A GridLayoutManager with a span count of 1 lays the users out as one vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        // A new nested adapter and click listener are built on every bind, so a recycled row
        // always shows the users of the item it is now bound to.
        userInfoListAdapter = new UserInfoListAdapter(context, item.appAddressBookUser);
        mRecyclerView.setAdapter(userInfoListAdapter);
        userInfoListAdapter.setOnItemClickListener(new UserInfoListAdapter.OnItemClickListener() {
            @Override
            public void onClick(String userId) {
                Intent intent = new Intent(context, ColleagueInfoActivity.class);
                intent.putExtra("userId", userId);
                context.startActivity(intent);
            }
        });


    }


}
