/*
 * Abstract Fragment base whose subclasses supply their own setup in init.
 */
package com.pritalia.app.fragment.New;

import android.support.v4.app.Fragment;

/**
 * 订单列表碎片的基类: 子类在onViewCreated里调用init
 */
public abstract class BaseNewFragment extends Fragment {

    protected abstract void init();
}
