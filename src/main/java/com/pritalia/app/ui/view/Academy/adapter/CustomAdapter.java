/*
 * Drives a RecyclerView showing an organization tree flattened into one list, mixing department
 * rows (type "1") and user rows (type "2"). Department rows are indented by the depth of their
 * hierarchy string, and a tap toggles their expanded flag. Expanding calls ItemClickListener with
 * the department id and a dotted path, and collapsing calls DeleteItemClickListener. The adapter
 * itself adds or removes no rows; the listeners get the position and data needed to do so. User
 * rows show the name, leader badge, work number and photo, and open ColleagueInfoActivity on tap.
 * The list is held by reference.
 */
package com.pritalia.app.ui.view.Academy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.ui.view.Academy.ColleagueInfoActivity;
import com.pritalia.app.ui.view.Academy.bean.OrganizationModelBean;
import com.pritalia.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrganizationModelBean.DataBean> dataList;
    private Context context;
    private ItemClickListener itemClickListener;
    private DeleteItemClickListener deleteItemClickListener;


    /**
     * Called with the position and organization name when an expanded department row is collapsed.
     */
    public interface DeleteItemClickListener {
        void onClick(int position, String name);
    }

    /**
     * Called when a collapsed department row is expanded, with its position, id and dotted path.
     */
    public interface ItemClickListener {
        void onClick(int position, String id, String itemName);
    }

    public CustomAdapter(List<OrganizationModelBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than "1" or "2" falls back to the base view type, which
        // onCreateViewHolder handles like a user row; a null type throws.
        if (dataList.get(position).getType().equals("1")) {
            return VIEW_TYPE_1;
        } else if (dataList.get(position).getType().equals("2")) {
            return VIEW_TYPE_2;
        }
        return super.getItemViewType(position);
    }

    private static final int VIEW_TYPE_1 = 1;
    private static final int VIEW_TYPE_2 = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Every view type except 1 inflates the user layout, including the base fallback type.
        if (viewType == VIEW_TYPE_1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.department_item, parent, false);
            return new Type1ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_book_list, parent, false);
            return new Type2ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which always matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof Type1ViewHolder) {
            Type1ViewHolder type1ViewHolder = (Type1ViewHolder) holder;
            bindType1Data(type1ViewHolder, position);

        } else if (holder instanceof Type2ViewHolder) {
            Type2ViewHolder type2ViewHolder = (Type2ViewHolder) holder;
            bindType2Data(type2ViewHolder, position);

        }
    }

    private void bindType1Data(Type1ViewHolder viewHolder, int position) {
        // 根据数据的不同类型设置不同的数据显示逻辑

        viewHolder.textView.setText(dataList.get(position).organizationName);

        // Depth is the number of '.' characters in hierarchy, and each level adds 120 pixels of
        // left padding. For example, "A.B." has two dots, giving 240 and a hidden logo. A null
        // hierarchy marks a top-level row, which gets no indent and shows the logo.
        if (dataList.get(position).hierarchy != null) {
            int i1 = 0;
            for (int i = 0; i < dataList.get(position).hierarchy.length(); i++) {
                if (dataList.get(position).hierarchy.charAt(i) == '.') {
                    i1++;
                }

            }
            viewHolder.iv_logo.setVisibility(View.GONE);
            viewHolder.textView.setPadding(i1 * 120, 0, 0, 0);

        } else {
            viewHolder.textView.setPadding(0, 0, 0, 0);
            viewHolder.iv_logo.setVisibility(View.VISIBLE);

        }

        // The arrow reflects the stored flag; a tap changes the flag, and the arrow changes only
        // when the row is bound again.
        if (dataList.get(position).isFlage()) {
            viewHolder.iv_select.setImageResource(R.mipmap.icon_jiantou_xia);
        } else {
            viewHolder.iv_select.setImageResource(R.mipmap.ic_right_arrow_s);
        }

        viewHolder.ll_user_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is flipped before the listener runs, so the listener sees the new
                // state.
                if (!dataList.get(position).isFlage()) {//展开
                    dataList.get(position).setFlage(true);
                    if (itemClickListener != null) {
                        // Example: hierarchy "A." and name "B" give "A.B."; a null hierarchy with
                        // name "B" gives "B.".
                        String itemName = dataList.get(position).hierarchy != null ?
                                dataList.get(position).hierarchy + dataList.get(position).organizationName + "." :
                                dataList.get(position).organizationName + ".";
                        itemClickListener.onClick(position, dataList.get(position).id, itemName);
                    }
                } else {
                    dataList.get(position).setFlage(false);
                    if (deleteItemClickListener != null)

                        deleteItemClickListener.onClick(position, dataList.get(position).organizationName);
                }

            }
        });


    }

    private void bindType2Data(Type2ViewHolder viewHolder, int position) {
        // 根据数据的不同类型设置不同的数据显示逻辑
        viewHolder.tv_messageName.setText(dataList.get(position).userName);
        // Only the exact string "Y" shows the leader badge; a null value throws.
        if (dataList.get(position).isDepartmentLeader.equals("Y")) {
            viewHolder.tv_isleader.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_isleader.setVisibility(View.GONE);
        }
        viewHolder.tv_applyOrgName.setText(dataList.get(position).workNumber);

        // The placeholder is reset on every bind so a recycled holder drops the previous photo;
        // only URLs starting with "http" are loaded.
        viewHolder.imageView.setImageResource(R.mipmap.headinfo);
        if (dataList.get(position).photo != null && dataList.get(position).photo.startsWith("http")) {
            ImageLoader.getInstance().displayImage(
                    dataList.get(position).photo, viewHolder.imageView,
                    MyApplication.getSimpleOptions(R.mipmap.headinfo, R.mipmap.headinfo)
            );
        }
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ColleagueInfoActivity.class);
                // User rows pass the element's id field as the "userId" extra.
                intent.putExtra("userId", dataList.get(position).id);
                intent.putExtra("frequentContactsHierarchy", dataList.get(position).hierarchy);
                intent.putExtra("frequentContactsName", dataList.get(position).userName);
                intent.putExtra("frequentContactsNum", dataList.get(position).workNumber);
                intent.putExtra("frequentContactsPhoto", dataList.get(position).photo);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    public void setDeleteItemClickListener(DeleteItemClickListener deleteItemClickListener) {
        this.deleteItemClickListener = deleteItemClickListener;
    }

    /**
     * Caches the views of a department row; built once per inflated item by onCreateViewHolder.
     */
    public class Type1ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView iv_select;
        LinearLayout ll_user_item;
        ImageView iv_logo;

        public Type1ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_title);
            iv_select = itemView.findViewById(R.id.iv_select);
            ll_user_item = itemView.findViewById(R.id.ll_user_item);
            iv_logo = itemView.findViewById(R.id.iv_logo);
        }
    }

    /**
     * Caches the views of a user row, including the CircleImageView used for the photo.
     */
    public class Type2ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_messageName;
        CircleImageView imageView;
        TextView tv_isleader;
        TextView tv_applyOrgName;
        LinearLayout ll_item;

        public Type2ViewHolder(View itemView) {
            super(itemView);
            tv_messageName = itemView.findViewById(R.id.tv_messageName);
            imageView = itemView.findViewById(R.id.ivStavr);
            tv_isleader = itemView.findViewById(R.id.tv_isleader);
            tv_applyOrgName = itemView.findViewById(R.id.tv_applyOrgName);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
