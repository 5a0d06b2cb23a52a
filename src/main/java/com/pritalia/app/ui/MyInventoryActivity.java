/*
 * Shows the inventory as a two-page pager with tabs: onCreate inflates the shared tab-pager
 * layout, initToolsBar sets up the toolbar with a back arrow, and init fills and wires the pager.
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
import com.pritalia.app.fragment.inventtory.CloudFragment;
import com.pritalia.app.fragment.inventtory.RentFragment;

/**
 * 我的库存: 云贸库存(可交易)、租赁库存 两个标签页
 */
public class MyInventoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because both calls below find their views in this layout.
        setContentView(R.layout.activity_tab_pager);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blanks the action-bar title so only the tools_title text names the screen.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_inventory);
    }

    @Override
    protected void init() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Pages are added in tab order, so this one is index 0.
        adapter.addFrag(new CloudFragment(), "云贸库存");
        adapter.addFrag(new RentFragment(), "租赁库存");
        // The tab strip is tied to the pager only after the adapter is set, since
        // setupWithViewPager builds one tab per adapter page.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
