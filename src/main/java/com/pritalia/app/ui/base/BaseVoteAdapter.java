package com.pritalia.app.ui.base;

import android.content.Context;
import android.widget.AbsListView;

import com.pritalia.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseQuickAdapter for a list or grid that pages: pullRefresh replaces the items, pullLoad adds a
 * page; on an XListView both end its refresh or load-more.
 */
public abstract class BaseVoteAdapter<T> extends BaseQuickAdapter<T> {

    private final AbsListView host;

    public BaseVoteAdapter(Context context, AbsListView host, int layoutId) {
        super(context, layoutId);
        this.host = host;
    }

    public void pullRefresh(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        notifyDataSetChanged();
        if (host instanceof XListView) {
            ((XListView) host).stopRefresh();
            ((XListView) host).pageLoaded(mDatas.size());
        }
    }

    public void pullLoad(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
        if (host instanceof XListView) {
            ((XListView) host).stopLoadMore();
            ((XListView) host).pageLoaded(datas == null ? 0 : datas.size());
        }
    }
}
