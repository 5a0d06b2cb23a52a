/*
 * Shows tenders in three tabs: equipment, engineering and technical services. It tells
 * InvitationForBidsInfoActivity, through a static setter, which tab is on screen. The value starts
 * at the equipment code and is replaced whenever the pager settles on another page. Tabs come from
 * a small adapter that keeps fragments and titles in matching lists.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.fragment.invitation.EngineeringFragment;
import com.pritalia.app.fragment.invitation.EquipmentFragment;
import com.pritalia.app.fragment.invitation.TechnicalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 招标信息: three tabs of tenders (equipment, engineering, technical services); the tab shown is
 * the action the detail screen is told about.
 */
public class InvitationForBidsActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_for_bids);
        initToolsBar();
        init();
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.invitation_for_bids);
    }

    @Override
    protected void init() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // tab position + 1 is the detail screen's MENU_* code
        adapter.addFrag(new EquipmentFragment(), getString(R.string.invitation_equipment));
        adapter.addFrag(new EngineeringFragment(), getString(R.string.invitation_engineering));
        adapter.addFrag(new TechnicalFragment(), getString(R.string.invitation_technical));
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // Set by hand because onPageSelected does not fire for the page shown first.
        InvitationForBidsInfoActivity.setAction(InvitationForBidsInfoActivity.MENU_EQUIPMENT);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting engineering, at position 1, sends 2.
                InvitationForBidsInfoActivity.setAction(position + 1);
            }
        });
    }

    /**
     * Holds fragments and titles in two lists filled together by addFrag, so index n in one
     * matches index n in the other.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adding after setAdapter would need notifyDataSetChanged before the pager sees the new
         * page.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
