/*
 * Wraps one list row: the constructor stores the holder in the row's tag for reuse, getView caches
 * id lookups in a SparseArray, and the setters return this so a convert() can chain them.
 */
package com.pritalia.app.ui.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritalia.app.MyApplication;

/**
 * Holder of one row of BaseVoteAdapter/BaseQuickAdapter: finds the row's views by id once.
 */
public class BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    /**
     * Written by BaseQuickAdapter.getView before each bind, since the same holder serves many
     * positions.
     */
    int position;

    BaseViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id missing from the row caches null, so it is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked: asking for the wrong view type fails with ClassCastException where the result
        // is assigned.
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /** loads the url into the image; an empty url shows emptyOrFailRes */
    public BaseViewHolder setImageByUrl(int id, String url, int emptyOrFailRes, int loadingRes) {
        return setImageByUrl((ImageView) getView(id), url, emptyOrFailRes, loadingRes);
    }

    public BaseViewHolder setImageByUrl(ImageView view, String url, int emptyOrFailRes, int loadingRes) {
        if (url == null || url.length() == 0) {
            // Cancels any load still pending for this view, so an earlier request for a reused row
            // does not replace the placeholder; for example, a null url shows emptyOrFailRes with
            // no load.
            ImageLoader.getInstance().cancelDisplayTask(view);
            view.setImageResource(emptyOrFailRes);
        } else {
            // Non-empty urls go to ImageLoader with options from MyApplication.getSimpleOptions
            // for these two resources.
            ImageLoader.getInstance().displayImage(url, view, MyApplication.getSimpleOptions(emptyOrFailRes, loadingRes));
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /** VISIBLE or GONE */
    public BaseViewHolder showOrGoneView(int id, boolean show) {
        getView(id).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** VISIBLE or INVISIBLE */
    public BaseViewHolder showOrHideView(int id, boolean show) {
        getView(id).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}
