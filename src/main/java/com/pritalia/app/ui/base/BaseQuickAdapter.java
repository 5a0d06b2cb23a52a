/*
 * Base adapter for AdapterView lists: subclasses supply convert, and getView reuses recycled rows
 * through the BaseViewHolder stored in each row's tag, records the row position, then calls
 * convert with the item.
 */
package com.pritalia.app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List/grid adapter over one item layout: convert() binds each item through a BaseViewHolder.
 */
public abstract class BaseQuickAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private final int layoutId;
    private int position;

    public BaseQuickAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(BaseViewHolder helper, T item);

    /** replaces the items (null means none) and redraws */
    public void setDatas(List<T> datas) {
        // Keeps the given list itself, not a copy, so clear() and later edits act on the caller's
        // list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /** the position of the row being bound */
    public int getPosition() {
        return position;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // A new holder tags the inflated row with itself, which is how the else branch finds
            // it again on reuse.
            holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Set before convert so getPosition() on the adapter or on the holder names the row being
        // bound.
        this.position = position;
        holder.position = position;
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
