/*
 * Feeds a list view with employee rows, each showing name, work number, organization, an avatar,
 * and a group header that appears only on the first row of each run of equal orgName values. It
 * reads the caller's list directly, because the constructor stores that reference. It also acts as
 * the list's scroll listener. On each scroll callback it sends the first visible row's orgSx to
 * the UpdateIndexUIListener and resets that listener's offset to 0 when the first visible row
 * changes. Row taps go to the callback set through setSureClickListener, which receives the tapped
 * row's bean.
 */
package com.pritalia.app.ui.view.Academy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.model.bean.EmployeeInformationListBean;
import com.pritalia.app.widget.CircleImageView;
import com.pritalia.app.widget.EmployeeInformationDialog;
import com.pritalia.app.widget.UpdateIndexUIListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员信息列表
 */
public class EmployeeInformationListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * The initial empty list is replaced by the constructor's argument, so changes the caller
     * makes to that list are what getCount and getView see.
     */
    private List<EmployeeInformationListBean.DataBean> contactsModelList = new ArrayList<>();
    private Context mContext;
    private UpdateIndexUIListener listener;
    /**
     * Overwritten with the first visible row index on every scroll callback.
     */
    private int mCurrentFirstPosition = 0;
    /**
     * -1 means no scroll callback has arrived yet. onScroll compares the new first visible row
     * with this value and then stores the new value for the next call.
     */
    private int lastFirstPosition = -1;
    private EmployeeInformationDialog.OnCallBackListener onCallBackListener;
    /**
     * Holds the photo URL of the row bound most recently; it is rewritten on every getView call.
     */
    private String url;

    public EmployeeInformationListAdapter(Context mContext, List<EmployeeInformationListBean.DataBean> contactsModelList) {
        this.mContext = mContext;
        this.contactsModelList = contactsModelList;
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
        // The row position doubles as its id, so ids follow the list order rather than the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A new row view is inflated only when there is no recycled view. Its child views are
        // cached in a ViewHolder stored as the tag, so recycled rows skip the findViewById
        // lookups.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.informationg_list_item, null);
            mViewHolder.tv_messageName = (TextView) convertView.findViewById(R.id.tv_messageName);
            mViewHolder.tv_applyOrgName = (TextView) convertView.findViewById(R.id.tv_applyOrgName);
            mViewHolder.tv_group_index = (TextView) convertView.findViewById(R.id.tv_group_index);
            mViewHolder.messageType = (CircleImageView) convertView.findViewById(R.id.messageType);
            mViewHolder.tv_zuzhi = (TextView) convertView.findViewById(R.id.tv_zuzhi);
            mViewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows alternate backgrounds by position: 0, 2 and 4 get main_regist, and 1, 3 and 5 get
        // item_gray.
        if (position % 2 == 0) {
            mViewHolder.ll_item.setBackgroundResource(R.color.main_regist);
        } else {
            mViewHolder.ll_item.setBackgroundResource(R.color.item_gray);
        }
        mViewHolder.tv_messageName.setText(contactsModelList.get(position).userName);
        mViewHolder.tv_applyOrgName.setText(contactsModelList.get(position).workNumber);
        mViewHolder.tv_zuzhi.setText(contactsModelList.get(position).organizationName);
        url = contactsModelList.get(position).photo;
        // The default avatar is set before any load, so a recycled row never keeps the previous
        // person's photo. Only URLs starting with "http" are handed to ImageLoader, which uses the
        // same default image while loading and on failure.
        mViewHolder.messageType.setImageResource(R.mipmap.icon_morentouxiang);
        if (url != null && url.startsWith("http")) {
            ImageLoader.getInstance().displayImage(url, mViewHolder.messageType,
                    MyApplication.getSimpleOptions(R.mipmap.icon_morentouxiang,
                            R.mipmap.icon_morentouxiang));
        }
        // A new click listener is attached on every bind. It captures this row's position and
        // reads the callback field at tap time, so a callback set after binding is still used.
        mViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallBackListener.onSure(contactsModelList.get(position));
            }
        });
        // The header reads "orgName(userCount)". For rows with orgName A, A, B it shows at
        // positions 0 and 2 and is hidden at position 1. Position 0 always shows it because there
        // is no previous row to compare.
        if (position > 0 && !contactsModelList.get(position).orgName.equals(contactsModelList.get(position - 1).orgName)) {
            mViewHolder.tv_group_index.setText(contactsModelList.get(position).orgName + "(" + contactsModelList.get(position).userCount + ")");
            mViewHolder.tv_group_index.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            mViewHolder.tv_group_index.setText(contactsModelList.get(position).orgName + "(" + contactsModelList.get(position).userCount + ")");
            mViewHolder.tv_group_index.setVisibility(View.VISIBLE);
        } else {
            //不显示
            mViewHolder.tv_group_index.setText("");
            // Hidden rows get empty text and GONE, so a recycled view that previously showed a
            // header does not carry it over.
            mViewHolder.tv_group_index.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The remaining scroll handling reads the row at firstVisibleItem. On an empty list that
        // lookup throws, and the try blocks print the error and continue.
        mCurrentFirstPosition = firstVisibleItem;
        if (listener != null) {
            try {
                listener.onUpdateText(contactsModelList.get(firstVisibleItem).orgSx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When the first visible row changes, the header offset is reset to 0 before the new
        // position is recorded.
        if (firstVisibleItem != lastFirstPosition) {
            if (listener != null) listener.onUpdatePosition(0);
        }
        try {
            if (lastFirstPosition != -1 && !contactsModelList.get(firstVisibleItem).orgSx.equals(contactsModelList.get(firstVisibleItem).orgSx)) {
                View firstView = view.getChildAt(0);
                int bottom = firstView.getBottom();
                int itemHeight = firstView.getHeight();
                int offset = (bottom - itemHeight);
                if (offset < 0) {
                    listener.onUpdatePosition(offset);
                } else {
                    listener.onUpdatePosition(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored last, so the comparisons above always see the previous callback's first visible
        // row.
        lastFirstPosition = firstVisibleItem;
    }

    /**
     * Holds one row's child views so getView can rebind recycled rows without looking them up
     * again.
     */
    private class ViewHolder {
        private TextView tv_messageName, tv_applyOrgName, tv_zuzhi, tv_group_index;
        private CircleImageView messageType;
        private LinearLayout ll_item;
    }

    public void setUpdateIndexUIListener(UpdateIndexUIListener listener) {
        this.listener = listener;
    }

    public void setSureClickListener(EmployeeInformationDialog.OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onSure(EmployeeInformationListBean.DataBean databeanSX);
    }
}
