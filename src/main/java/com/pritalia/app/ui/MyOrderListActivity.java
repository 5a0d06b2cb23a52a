/*
 * Shows the buyer's orders as a four-page pager with tabs on the shared tab-pager layout: onCreate
 * inflates it, initToolsBar sets up the toolbar with a back arrow and the screen name, and init
 * builds one fragment per tab and ties the tab strip to the pager.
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
import com.pritalia.app.fragment.myorder.AllPayOrderFragment;
import com.pritalia.app.fragment.myorder.CancerOrderFragment;
import com.pritalia.app.fragment.myorder.CommentOrderFragment;
import com.pritalia.app.fragment.myorder.UnPayOrderFragment;

/**
 * 我的订单: 全部、待付款、待评价、已取消 四个标签页
 */
public class MyOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the two calls below, which look up their views in it.
        setContentView(R.layout.activity_tab_pager);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blanked so the screen name shows only in tools_title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_order);
    }

    @Override
    protected void init() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Tabs follow addFrag order, so these four take indexes 0 to 3.
        adapter.addFrag(new AllPayOrderFragment(), "全部");
        adapter.addFrag(new UnPayOrderFragment(), "待付款");
        adapter.addFrag(new CommentOrderFragment(), "待评价");
        adapter.addFrag(new CancerOrderFragment(), "已取消");
        // The adapter is set before the TabLayout is linked, because setupWithViewPager reads the
        // adapter's pages to make the tabs.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }

    /**
     * Empty: this screen acts on no load code.
     */
    @Override
    protected void loadCode(Message msg, int code) {
    }
}
