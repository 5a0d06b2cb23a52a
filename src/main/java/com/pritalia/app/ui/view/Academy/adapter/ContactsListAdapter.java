/*
 * Backs a ListView of contacts grouped by organization, and also acts as that list's scroll
 * listener to drive a floating group header. getView binds the name, leader badge, work number and
 * photo. It shows a header with the organization name and user count on the first row of each
 * organization, and opens ColleagueInfoActivity with the contact's details on tap. onScroll
 * reports the first visible item's orgSx to the UpdateIndexUIListener, along with an offset used
 * when the next row begins a different orgSx. Headers appear wherever orgName changes between
 * neighbours, so the caller's ordering decides the grouping.
 */
package com.pritalia.app.ui.view.Academy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.ui.view.Academy.ColleagueInfoActivity;
import com.pritalia.app.ui.view.Academy.bean.AddressBookSearchBean;
import com.pritalia.app.widget.CircleImageView;
import com.pritalia.app.widget.UpdateIndexUIListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private List<AddressBookSearchBean.DataBean> contactsModelList = new ArrayList<>();
    private Context mContext;
    private int mCurrentFirstPosition = 0;
    private UpdateIndexUIListener listener;
    /**
     * Stays -1 until the first onScroll call, which keeps the header offset calculation from
     * running on that first call.
     */
    private int lastFirstPosition = -1;
    /**
     * Scratch holder for the photo URL of the row currently being bound in getView.
     */
    private String url;


    public ContactsListAdapter(Context context, List<AddressBookSearchBean.DataBean> filterSortModelList) {
        this.mContext = context;
        this.contactsModelList = filterSortModelList;

    }


    @Override
    public int getCount() {
        return contactsModelList.size();
    }


    @Override
    public Object getItem(int position) {
        return contactsModelList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        // A new row inflates its views once and caches them in the tag, while a recycled row
        // reuses them. Because of this, every bind must set each view's state in both directions,
        // as the branches below do.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_book_list_item, null);
            mViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_messageName);
            mViewHolder.tv_group_index = (TextView) convertView.findViewById(R.id.tv_group_index);
            mViewHolder.circleImageView = (CircleImageView) convertView.findViewById(R.id.ivStavr);
            mViewHolder.tv_leader = (TextView) convertView.findViewById(R.id.tv_leader);
            mViewHolder.tv_applyOrgName = (TextView) convertView.findViewById(R.id.tv_applyOrgName);
            mViewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);

            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();

        }

        mViewHolder.tv_name.setTextColor(Color.parseColor("#000000"));
        mViewHolder.tv_name.setText(contactsModelList.get(position).userName);
        // Only the exact string "Y" shows the leader badge; a null value throws.
        if (contactsModelList.get(position).isDepartmentLeader.equals("Y")) {
            mViewHolder.tv_leader.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.tv_leader.setVisibility(View.GONE);
        }

        mViewHolder.tv_applyOrgName.setText(contactsModelList.get(position).workNumber);

        url = contactsModelList.get(position).photo;
        //加载图片展示
        mViewHolder.circleImageView.setImageResource(R.mipmap.headinfo);
        if (url != null && url.startsWith("http")) {
            ImageLoader.getInstance().displayImage(
                    url, mViewHolder.circleImageView,
                    MyApplication.getSimpleOptions(R.mipmap.headinfo, R.mipmap.headinfo)
            );
        }
        // The listener is replaced on each bind and captures the final position, so a tap reads
        // the element at the position it was bound with.
        mViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ColleagueInfoActivity.class);
                intent.putExtra("userId", contactsModelList.get(position).userId);
                intent.putExtra("frequentContactsHierarchy", contactsModelList.get(position).hierarchy);
                intent.putExtra("frequentContactsName", contactsModelList.get(position).userName);
                intent.putExtra("frequentContactsNum", contactsModelList.get(position).workNumber);
                intent.putExtra("frequentContactsPhoto", contactsModelList.get(position).photo);
                mContext.startActivity(intent);
            }
        });

        // A header shows when orgName differs from the row above or on row 0. For orgs A, A, B,
        // rows 0 and 2 show "A(n)" and "B(m)" and row 1 hides it. The else branch clears the text
        // for recycled rows.
        if (position > 0 && !contactsModelList.get(position).orgName.equals(contactsModelList.get(position - 1).orgName)) {

            mViewHolder.tv_group_index.setText(contactsModelList.get(position).orgName + "("
                    + contactsModelList.get(position).userCount + ")");
            mViewHolder.tv_group_index.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            mViewHolder.tv_group_index.setText(contactsModelList.get(position).
                    orgName + "(" + contactsModelList.get(position).userCount + ")");
            mViewHolder.tv_group_index.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.tv_group_index.setText("");
            mViewHolder.tv_group_index.setVisibility(View.GONE);

        }
        return convertView;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        mCurrentFirstPosition = firstVisibleItem;
        if (null != listener) {

            try {
                // An empty list or an out-of-range index throws inside the try; the exception is
                // printed and the update is skipped.
                listener.onUpdateText(contactsModelList.get(firstVisibleItem).orgSx);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Whenever the first visible item changes, the header offset goes back to 0.
        if (firstVisibleItem != lastFirstPosition) {
            if (null != listener) {
                listener.onUpdatePosition(0);
            }
        }

        try {
            // If the first visible row and the row after it differ in orgSx, the first visible row
            // is the last of its section. On the final item, firstVisibleItem + 1 is past the end,
            // and that throw is caught below.
            if (lastFirstPosition != -1 && !contactsModelList.get(firstVisibleItem).orgSx
                    .equals(contactsModelList.get(firstVisibleItem + 1).orgSx)) {

                View viewItem = view.getChildAt(0);


                int bottom = viewItem.getBottom();
                int group_index_height = viewItem.getHeight();
                // bottom minus height equals the child's top, which is negative once the row is
                // partly scrolled above the list. For example, height 100 and bottom 40 give -60,
                // which is passed on; a value of zero or more passes 0.
                int scrollYHeight = bottom - group_index_height;
                if (scrollYHeight < 0) {
                    listener.onUpdatePosition(scrollYHeight);
                } else {
                    listener.onUpdatePosition(0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();


        }

        // Saved so the next callback can tell whether the first visible item changed.
        lastFirstPosition = firstVisibleItem;


    }


    /**
     * Without a listener set here, onScroll makes no header updates.
     */
    public void setUpdateIndexUIListener(UpdateIndexUIListener listener) {
        this.listener = listener;
    }


    /**
     * Cached in each row's tag so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        private TextView tv_leader;
        private TextView tv_applyOrgName;
        private TextView tv_name;
        private TextView tv_group_index;
        private CircleImageView circleImageView;
        private LinearLayout ll_item;
    }


}
