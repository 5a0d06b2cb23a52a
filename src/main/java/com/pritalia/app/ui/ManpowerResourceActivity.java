/*
 * Shows the recruiting, training, teaching and advisory fragments as four tabs, using
 * FinaceActivity's pager adapter and the same layout as MyFinanceActivity.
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
import com.pritalia.app.fragment.manpower.AdvisoryFragment;
import com.pritalia.app.fragment.manpower.CultivateFragment;
import com.pritalia.app.fragment.manpower.RecruitFragment;
import com.pritalia.app.fragment.manpower.TeachingFragment;

/**
 * 人力资源: recruiting, training, teaching and advisory, one tab each.
 */
public class ManpowerResourceActivity extends BaseActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The finance layout is reused for its toolbar, pager and tab ids.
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
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.manpower_resource);
    }

    @Override
    protected void init() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        // addFrag order sets tab order, so 招工 is shown first.
        FinaceActivity.ViewPagerAdapter adapter = new FinaceActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new RecruitFragment(), "招工");
        adapter.addFrag(new CultivateFragment(), "培训");
        adapter.addFrag(new TeachingFragment(), "教学");
        adapter.addFrag(new AdvisoryFragment(), "咨询");
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Tab titles are read from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
