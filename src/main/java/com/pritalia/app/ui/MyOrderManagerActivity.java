/*
 * Shows the seller's orders in a three-tab pager on the shared tab-pager layout. onCreate inflates
 * the layout, then initToolsBar sets up the toolbar and init fills the pager and links the tabs.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.TabFragmentAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.fragment.ordermanager.ALLOrderFragment;
import com.pritalia.app.fragment.ordermanager.CompleteOrderFragment;
import com.pritalia.app.fragment.ordermanager.ShippingOrderFragment;

/**
 * 订单管理(卖家): 全部、待发货、已完成 三个标签页
 */
public class MyOrderManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before initToolsBar and init, which both find views in this layout.
        setContentView(R.layout.activity_tab_pager);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Empty title, so tools_title alone names the screen.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.order_manager);
    }

    @Override
    protected void init() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Index 0; the next two pages follow in the order added.
        adapter.addFrag(new ALLOrderFragment(), "全部");
        adapter.addFrag(new ShippingOrderFragment(), "待发货");
        adapter.addFrag(new CompleteOrderFragment(), "已完成");
        // setupWithViewPager makes one tab per adapter page, so the adapter is set first.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
