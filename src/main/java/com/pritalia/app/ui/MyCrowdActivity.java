/*
 * Shows the user's crowdfunding and crowdsourcing projects as two tabs, built with
 * FinaceActivity's adapter on the finance layout.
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
import com.pritalia.app.fragment.crowd.MyCorwdfundingFragment;
import com.pritalia.app.fragment.crowd.MyCorwsourcingFragment;

/**
 * 我的众筹众包: the projects the user published, crowdfunding and crowdsourcing, one tab each.
 */
public class MyCrowdActivity extends BaseActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the finance layout for its toolbar, pager and tab ids.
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
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_crowd);
    }

    @Override
    protected void init() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Adapter shared with the finance screens; tabs appear in the order they are added.
        FinaceActivity.ViewPagerAdapter adapter = new FinaceActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new MyCorwdfundingFragment(), "众筹");
        adapter.addFrag(new MyCorwsourcingFragment(), "众包");
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Tab titles come from the adapter, so 众筹 is first and 众包 second.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
