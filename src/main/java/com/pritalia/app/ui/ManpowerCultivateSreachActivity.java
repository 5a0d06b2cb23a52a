/*
 * Lets the user type a search term or pick one from a stored history of past terms, then hands the
 * chosen term back to the calling activity as a result. onCreate reads the incoming term and puts
 * it in the toolbar's edit box. When online, init loads up to ten history rows from a local xUtils
 * database into a list that the inner adapter shares by reference. A menu submit stores the term
 * if it is new; both a submit and a tap on a history row end in resultData, which returns result
 * code 100, while the back key returns code 0.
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
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.SearchHistoyModel;
import com.pritalia.app.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ManpowerCultivateSreachActivity extends BaseActivity {

    private boolean flag = false;

    private Handler handler;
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

    private int status_class = 0;
    private int status_type = 0;
    private int status_sort = 0;
    private String search;

    /**
     * The term travels under the "DATA_SRARCH" key, the same key bingIntent reads and resultData
     * writes back, so all three must stay in step.
     */
    public static Intent newIntent(Context ctx, String search) {
        Intent intent = new Intent(ctx, ManpowerCultivateSreachActivity.class);
        intent.putExtra("DATA_SRARCH", search);
        return intent;
    }

    /**
     * search stays null when the extra is absent; initToolsBar guards for that when placing the
     * cursor.
     */
    public void bingIntent() {
        if (getIntent() != null) {
            search = getIntent().getStringExtra("DATA_SRARCH");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manpower_sreach);
        // The handler is taken from the application object, not created here.
        handler = ((BaseApplication) getApplication()).getHandler();
        // bingIntent must run before initToolsBar, which writes search into the edit box and sizes
        // the cursor from it.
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
            // The input is trimmed first, so a term of only spaces counts as empty; it only shows
            // a toast and the activity stays open.
            if (search.length() == 0) {
                Toast.makeText(this, R.string.please_improt, Toast.LENGTH_LONG).show();
            } else {
                // The save is synchronous and happens before resultData finishes the activity, so
                // the term is stored by the time the caller receives it.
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
        edSreach.setText(search);
        edSreach.setHint(R.string.cultivate_search);
        // Puts the cursor after the prefilled text; a null term puts it at 0 instead of calling
        // length on null.
        edSreach.setSelection(search != null ? search.length() : 0);
    }

    @Override
    protected void init() {
        searchesult = (ListView) findViewById(R.id.search_result);

        // Message 0 is always sent and message 3 follows only when there is no connection. In that
        // case no history list, adapter or footer is set up.
        handler.sendEmptyMessage(0);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            showSreach();
            listSearchHistoys = new ArrayList<SearchHistoyModel>();
            // loadSearchHistoy may replace listSearchHistoys with a new list object, so the
            // adapter must be built after it to hold the same list that cacheHisory later clears.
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

    public void showSreach() {
        searchesult.setVisibility(View.VISIBLE);
    }

    public void hideSreach() {
        searchesult.setVisibility(View.GONE);
    }

    /**
     * Fills listSearchHistoys newest first by descending id. With 10 or more rows it copies the
     * first ten of the full query into the existing list; with fewer rows it takes the query
     * result as is. For example, with 14 rows stored, the ten highest ids are shown and the four
     * lowest remain only in the database. Any failure leaves at least an empty list and hides the
     * list view.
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
                // This branch swaps in a new list object instead of filling the old one.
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
     * Deletes every stored row, then clears the list the adapter shares so the view empties
     * without a reload. The list view is hidden even if the delete throws.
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
     * Stores name only when no row has the same name, so repeated searches add no duplicates, and
     * a repeated term is not moved to the top. A new entry goes to the front of the adapter's
     * list, matching the newest-first load order. The null check covers the offline path, where
     * init never creates the adapter.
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

    // 本地缓存
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("SearchCultivate.db").setDbVersion(1)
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
     * Both the menu search and a history tap end here, so search must hold the chosen term before
     * this call.
     */
    private void resultData() {
        Intent intent = new Intent();
        intent.putExtra("DATA_SRARCH", search);
        setResult(100, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports result code 0 with an empty intent, which lets the caller tell a cancel apart
        // from a search (code 100).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Wraps the same list object as listSearchHistoys, so a change through either side shows once
     * notifyDataSetChanged runs. getItem and getItemId both return the position itself.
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
            entitys.add(0, temp);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and then recycled; the ViewHolder kept in the tag avoids
            // repeated view lookups on reuse.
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
                    // entitys is read at click time, so the entry at that position when tapped is
                    // the one sent back.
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
}
