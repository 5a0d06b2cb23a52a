package com.pritalia.app.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the office fragments: binds the inflated view, then runs findWidgets, initComponent
 * and initListener.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    protected View createView(View view) {
        mContext = getActivity();
        ButterKnife.bind(this, view);
        findWidgets();
        initComponent();
        initListener();
        return view;
    }

    protected void findWidgets() {
    }

    protected abstract void initComponent();

    protected void initListener() {
    }
}
