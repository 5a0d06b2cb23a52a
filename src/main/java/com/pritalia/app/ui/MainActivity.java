/*
 * Runs the main screen, whose bottom radio group switches between four fragments kept in a
 * SparseArray keyed by radio button id. At start each registered tab's button is made visible and
 * the first key is checked, which opens its fragment. Switching tabs adds a fragment the first
 * time and afterwards only hides and shows, so each keeps its state. A notice is also fetched
 * once; when its show value is "3" the stop-service screen opens with its content.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.db.bean.Noticedata;
import com.pritalia.app.fragment.HomeFragment;
import com.pritalia.app.fragment.MyselfFragment;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.fragment.MessageFragment;
import com.pritalia.app.ui.view.StopServiceActivity;
import com.pritalia.app.ui.view.Academy.WorkbenchFragment;

import java.util.HashMap;

/**
 * The main screen: a bottom bar of tabs, each showing its fragment. A tab shows once its fragment
 * is part of the app.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    RadioGroup main_tabs;
    /**
     * Key is the radio button id, value the fragment that button shows; a button missing from this
     * map does nothing when checked.
     */
    private final SparseArray<Fragment> tabs = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_main);
    }

    @Override
    protected void findWidgets() {
        main_tabs = (RadioGroup) findViewById(R.id.main_tabs);
        // Stores the unread-count view in a static field on MyApplication so code outside this
        // screen can update it.
        MyApplication.textView = (TextView) findViewById(R.id.tv_message_count);
    }

    @Override
    protected void initComponent() {
        main_tabs.setOnCheckedChangeListener(this);
        tabs.put(R.id.tab_home, new HomeFragment());
        tabs.put(R.id.tab_myself, new MyselfFragment());
        tabs.put(R.id.tab_workbench, new WorkbenchFragment());
        tabs.put(R.id.tab_message, new MessageFragment());
        for (int i = 0; i < tabs.size(); i++) {
            // Buttons stay hidden unless their id is a key here.
            findViewById(tabs.keyAt(i)).setVisibility(android.view.View.VISIBLE);
        }
        if (tabs.size() > 0) {
            // SparseArray keeps keys sorted in ascending order, so this checks the button with the
            // smallest id, not the first one put.
            main_tabs.check(tabs.keyAt(0));
        }
        checkNotice();
    }

    /** while the service is stopped, the notice screen shows its text */
    private void checkNotice() {
        OkhttpUtils.getInstance(this).getList("/industrywindowService/noticedata/queryOneReceuserno",
                new HashMap<String, String>(), new OkhttpUtils.onCallBack() {
                    @Override
                    public void onFaild(Exception e) {
                    }

                    @Override
                    public void onResponse(String result) {
                        // Notice body null or show other than "3" means nothing happens.
                        final Noticedata notice = new Gson().fromJson(result, Noticedata.class);
                        if (notice.getData() != null && "3".equals(notice.getData().getShow())) {
                            // The start is posted to the UI thread, since the callback need not
                            // run there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The notice text goes under the key "coment".
                                    IntentUtils.startAtyWithSingleParam(MainActivity.this, StopServiceActivity.class,
                                            "coment", notice.getData().getContent());
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = tabs.get(checkedId);
        if (fragment != null) {
            // each tab is added once, then shown or hidden: a reply that comes late still finds its activity
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Hides every tab already added, including the chosen one, which the show below then
            // reverses.
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.valueAt(i).isAdded()) {
                    transaction.hide(tabs.valueAt(i));
                }
            }
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.main_content, fragment);
            }
            // commitNow applies the change at once, so isAdded is up to date when the next tab is
            // checked.
            transaction.commitNow();
        }
    }
}
