package com.pritalia.app.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pritalia.app.ui.view.Academy.bean.GoodsColumnBean;

import java.util.List;

/**
 * Pager over the mall's goods categories: page titles are the category names (the tabs read
 * them); subclasses make the pages. commitUpdate applies the fragment changes still pending.
 */
public abstract class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mFragmentManager;
    private List<GoodsColumnBean.Data> names;
    protected Context mContext;

    public CustomFragmentPagerAdapter(FragmentManager fm, List<GoodsColumnBean.Data> names, Context context) {
        super(fm);
        this.mFragmentManager = fm;
        this.names = names;
        this.mContext = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = names.get(position).getGoodsTypeName();
        return name == null ? "" : name;
    }

    public void commitUpdate() {
        mFragmentManager.executePendingTransactions();
    }
}
