/*
 * Collects a search term, either typed into the toolbar box or picked from up to ten stored past
 * terms, and returns it to the caller. onCreate reads the incoming term and shows it in the edit
 * box. When online, init loads history from an xUtils database named SearchRecruit.db into a list
 * that the inner adapter shares by reference. A menu submit stores the term if it is new; a submit
 * or a row tap then returns it with result code 100, while back returns code 0. The footer control
 * deletes all stored history.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.adapter.RecruitAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.SearchHistoyModel;
import com.pritalia.app.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 描述：招聘求职
 */

public class ManpowerRecruitSreachActivity extends BaseActivity {

    private boolean flag = false;

    private Toolbar toolbar;
    private EditText edSreach;
    private ListView searchesult;
    private ResultListAdapter resultListAdapter;
    private List<SearchHistoyModel> listSearchHistoys;
    private String ACTION_CODE = "ACTION_CODE";
    private int actionCode = 0;
    private String STATUS_CLASS = "STATUS_CLASS";
    private String STATUS_TYPE = "STATUS_TYPE";
    private String STATUS_SORT = "STATUS_SORT";

    private Handler handler;
    private int status_class = 0;
    private int status_type = 0;
    private int status_sort = 0;
    private String search;
    private RecruitAdapter adapter;

    /**
     * The "DATA_SRARCH" key here must match the key read in bingIntent and the one written in
     * resultData.
     */
    public static Intent newIntent(Context ctx, String search) {
        Intent intent = new Intent(ctx, ManpowerRecruitSreachActivity.class);
        intent.putExtra("DATA_SRARCH", search);
        return intent;
    }

    /**
     * Leaves search null when the launching intent has no such extra.
     */
    public void bingIntent() {
        if (getIntent() != null) {
            search = getIntent().getStringExtra("DATA_SRARCH");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_sreach);
        handler = ((BaseApplication) getApplication()).getHandler();
        // bingIntent runs before initToolsBar because the edit box is filled from search.
        bingIntent();
        initToolsBar();
        init();
    }


    @Override
    protected void loadCode(Message msg, int code) {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_equipment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        if (item.getItemId() == R.id.action_search) {
            String search = edSreach.getText().toString().trim();

            // Trimming means a term of only spaces counts as empty; it only shows a toast and
            // nothing is saved or returned.
            if (search.length() == 0) {
                Toast.makeText(this, R.string.please_improt, Toast.LENGTH_LONG).show();
            } else {
                // The term is written to the database before resultData finishes the activity.
                saveSecrch(search);
                hideSreach();
                this.search = search;
                resultData();
            }
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edSreach = (EditText) findViewById(R.id.tools_sreach);
        // The hint appears only while the box is empty, for example when no term was passed in.
        edSreach.setHint(R.string.position_job);
        edSreach.setText(search);
        // A null term gives cursor position 0 instead of a null length call.
        edSreach.setSelection(search != null ? search.length() : 0);
    }

    @Override
    protected void init() {
        searchesult = (ListView) findViewById(R.id.search_result);
        // Message 0 is always sent and message 3 follows only when offline. The offline path
        // builds no adapter, history list or footer.
        handler.sendEmptyMessage(0);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            listSearchHistoys = new ArrayList<SearchHistoyModel>();
            // No showSreach call comes before this, because loadSearchHistoy shows the list on
            // success and hides it on failure. The adapter is built afterwards because the load
            // may replace listSearchHistoys with a new list object.
            loadSearchHistoy();
            resultListAdapter = new ResultListAdapter(this, listSearchHistoys);
            searchesult.setAdapter(resultListAdapter);
            View view = View.inflate(this, R.layout.view_search_foot, null);
            view.findViewById(R.id.close_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cacheHisory();
                }
            });
            searchesult.addFooterView(view);
        }
    }

    /**
     * Shares its list with listSearchHistoys, so clearing it in cacheHisory or adding to it in
     * saveSecrch changes the rows after notifyDataSetChanged. getItem and getItemId return the
     * position.
     */
    private class ResultListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<SearchHistoyModel> entitys;

        public ResultListAdapter(Context context, List<SearchHistoyModel> entity) {
            inflater = LayoutInflater.from(context);
            entitys = entity;
        }

        @Override
        public int getCount() {
            return entitys.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void clear() {
            entitys.clear();
        }

        public void add(SearchHistoyModel temp) {
            // Index 0 keeps the newest saved term first, in line with the descending-id load.
            entitys.add(0, temp);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when none is recycled; the ViewHolder in the tag keeps
            // its child views for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(entitys.get(position).getName());
            // 每次绑定当前位置，避免复用的行返回旧的条目
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up when tapped rather than when bound, so it matches
                    // what the row shows at that moment.
                    search = entitys.get(position).getName();
                    resultData();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView name;
            LinearLayout item;
        }
    }

    public void showSreach() {
        searchesult.setVisibility(View.VISIBLE);
    }

    public void hideSreach() {
        searchesult.setVisibility(View.GONE);
    }

    /**
     * With 10 or more rows it loads all rows by descending id and copies the first ten into the
     * existing list. For example, 12 stored rows show the ten highest ids. With fewer rows the
     * query result becomes the list. On any failure the list is at least an empty one and the view
     * is hidden.
     */
    public void loadSearchHistoy() {
        try {
            DbManager db = x.getDb(daoConfig);
            long count = db.selector(SearchHistoyModel.class).count();
            if (listSearchHistoys == null) {
                listSearchHistoys = new ArrayList<SearchHistoyModel>();
            }
            if (count >= 10) {
                listSearchHistoys.clear();
                List<SearchHistoyModel> entity = db.selector(SearchHistoyModel.class).orderBy("id", true).findAll();
                for (int i = 0; i < 10; i++) {
                    SearchHistoyModel temp = entity.get(i);
                    listSearchHistoys.add(temp);
                }
                entity.clear();
            } else {
                // This replaces the list object rather than filling it, which is why init builds
                // the adapter only after this call.
                listSearchHistoys = db.selector(SearchHistoyModel.class).orderBy("id", true).findAll();
                for (int i = 0; i < listSearchHistoys.size(); i++) {
                }
            }
            showSreach();
        } catch (Throwable e) {
            if (listSearchHistoys == null) {
                listSearchHistoys = new ArrayList<SearchHistoyModel>();
            }
            hideSreach();
        }
    }

    /**
     * Deletes every SearchHistoyModel row and empties the shared list in place. The view is hidden
     * whether or not the delete succeeded.
     */
    public void cacheHisory() {
        DbManager db = x.getDb(daoConfig);
        try {
            db.delete(SearchHistoyModel.class);
            listSearchHistoys.clear();
            resultListAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
        searchesult.setVisibility(View.GONE);
    }

    /**
     * Skips the save when a row with an equal name exists, so history holds each term once. The
     * adapter is updated only when it exists, which is not the case on the offline path.
     */
    public void saveSecrch(String name) {
        try {
            DbManager db = x.getDb(daoConfig);
            SearchHistoyModel entity = db.selector(SearchHistoyModel.class).where("name", "=", name).findFirst();
            if (entity == null) {
                SearchHistoyModel temp = new SearchHistoyModel();
                temp.setName(name);
                db.save(temp);
                if (resultListAdapter != null) {
                    resultListAdapter.add(temp);
                    resultListAdapter.notifyDataSetChanged();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("SearchRecruit.db").setDbVersion(1)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });

    /**
     * 数据搜索
     */
    private void resultData() {
        // Result code 100 carries the term under "DATA_SRARCH". The menu search and the row tap
        // both set search before calling here.
        Intent intent = new Intent();
        intent.putExtra("DATA_SRARCH", search);
        setResult(100, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns result code 0 with an empty intent, so the caller can tell a cancel
        // from a search result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
