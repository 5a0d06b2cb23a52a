/*
 * Caches one list row: the inflated row view, this holder stored as the row's tag, and the child
 * views already found by id. get either inflates a new row or recovers the holder from a recycled
 * row and updates its position. Each row is therefore inflated once and each child looked up once.
 * The setters return this so calls can be chained.
 */
package com.pritalia.app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalia.app.util.UIhelpUtils;

/**
 * 列表行的View缓存: 一行的convertView和它里面找过的子View
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what lets get recover this holder from a recycled convertView.
        convertView.setTag(this);
    }

    /** 复用convertView的holder, 没有时新建一行 */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // A recycled row must have been made by this class, because its tag is cast to ViewHolder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // findViewById runs only on the first request for an id; later calls read the SparseArray.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPos() {
        return position;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /** 网络图片 */
    public ViewHolder setImage(int viewId, String url) {
        ImageView iv = getView(viewId);
        UIhelpUtils.ImageBind(iv, url);
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }
}
