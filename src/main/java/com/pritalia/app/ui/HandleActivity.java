/*
 * Hosts the three approval list tabs in a ViewPager and keeps one service filter that applies to
 * all of them. Each tab is a HanderFragment given its title in the "names" argument. The filter
 * dialog is filled from the server by getmessdata. When the user confirms a choice, the id is
 * stored and pushed to each fragment already added, along with that fragment's index. Search
 * passes the current tab index to the search screen as "participate".
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pritalia.app.R;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.dialog.HandleDialogUtil;
import com.pritalia.app.ui.fragment.HanderFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Approvals: the tabs 我的待办 / 我的创建 / 我的参与 (participate 0 / 1 / 2), each a HanderFragment;
 * search opens HandlerSearchActivity for the shown tab, the filter narrows every tab to the picked
 * services.
 */
public class HandleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order matters: the index of a name is the participate value passed on search and on
     * filtering.
     */
    private static final String[] NAMES = {"我的待办", "我的创建", "我的参与"};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private final List<HanderFragment> fragments = new ArrayList<>();
    private HandleDialogUtil handleDialogUtil;
    /**
     * Last confirmed service ids; empty until the user picks, and handed back to the dialog so it
     * can show the current choice.
     */
    private String serviceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_handle);
    }

    @Override
    protected void findWidgets() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        // Each tab title also goes to its fragment as the "names" argument.
        for (String name : NAMES) {
            HanderFragment fragment = new HanderFragment();
            Bundle args = new Bundle();
            args.putString("names", name);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // A limit of 2 with three pages keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(NAMES.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above, so the filter callback and the pager refer to
                // the same fragment objects.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return NAMES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // the picked services apply to all three tabs
        handleDialogUtil = new HandleDialogUtil(this, new HandleDialogUtil.SureData() {
            @Override
            public void suredata(String id) {
                serviceId = id;
                // A fragment not yet added is skipped, and the id is not queued for it.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i).isAdded()) {
                        // The index i goes as a string, so tab 1 gets "1", matching its
                        // participate value.
                        fragments.get(i).setdata(serviceId, "" + i);
                    }
                }
            }
        });
    }

    @Override
    protected void initComponent() {
        // The dialog's service list is loaded once at start; tabs may call getmessdata again
        // later.
        getmessdata();
    }

    /** reloads the filter's services; the tabs call it when pulled to refresh */
    public void getmessdata() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        // Failures are ignored, so the dialog keeps whatever list it had before.
        OkhttpUtils.getInstance(this).getList("messageService/message/findServiceDictList", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    // A parse error in setdata is swallowed and the old list stays.
                    handleDialogUtil.setdata(json);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // getCurrentItem gives 0, 1 or 2, so search covers the tab on screen.
                IntentUtils.startAtyWithSingleParam(this, HandlerSearchActivity.class, "participate", "" + viewPager.getCurrentItem());
                break;
            case R.id.tv_filter:
                // Passes the current ids so the dialog opens with the last confirmed choice.
                handleDialogUtil.showRightDialog(this, serviceId);
                break;
        }
    }
}
