/*
 * Shows the user's 易融, 易贷 and 易购 application lists as three tabs, using FinaceActivity's pager
 * adapter.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.fragment.finace.MyYiDaiFragment;
import com.pritalia.app.fragment.finace.MyYiGouFragment;
import com.pritalia.app.fragment.finace.MyYiRongFragment;

/**
 * 我的金融: the user's 易融, 易贷 and 易购 applications, one tab each.
 */
public class MyFinanceActivity extends BaseActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout shared with the crowd and manpower screens, which rely on the same pager and tab
        // ids.
        setContentView(R.layout.activity_my_finance);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_finance);
    }

    @Override
    protected void init() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Tab order follows the addFrag calls below.
        FinaceActivity.ViewPagerAdapter adapter = new FinaceActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new MyYiRongFragment(), "易融");
        adapter.addFrag(new MyYiDaiFragment(), "易贷");
        adapter.addFrag(new MyYiGouFragment(), "易购");
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Titles come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
