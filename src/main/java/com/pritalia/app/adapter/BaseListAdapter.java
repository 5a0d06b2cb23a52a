/*
 * getView asks ViewHolder.get for a row, either recycled or freshly inflated from layoutId, then
 * passes it and the item at that position to the subclass's convert. datas is the same list object
 * the caller passed, so add, remove and clear change that list, and none of them calls
 * notifyDataSetChanged.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 子类只写convert, 把一条数据填进一行
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;
    protected int layoutId;

    public BaseListAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after an add or remove.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public void add(T item) {
        datas.add(item);
    }

    public void remove(int position) {
        datas.remove(position);
    }

    public void clear() {
        datas.clear();
    }
}
