/*
 * Lets the user type or pick a search term and route it either back to the calling screen or to a
 * shop list, keeping past terms in a local xUtils database. The term arrives through an intent
 * extra and is placed in the toolbar field, and a spinner sets sreachtype. Position 0 (TYPE_GOODS)
 * returns the term with result code 100 and finishes, and any other position opens
 * EquimentSeachShopListActivity. init loads history through loadSearchHistoy and hands that same
 * list object to ResultListAdapter, so saveSecrch and cacheHisory change what the list view shows.
 * Every database call opens Search.db through the daoConfig field.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class EquipmentSreachActivity extends BaseActivity{

    private Toolbar toolbar;
    private EditText edSreach;

    private boolean flag=false;
    private String ACTION_CODE="ACTION_CODE";

    private int actionCode=0;
    private Handler handler;
    private ListView searchesult;
    /**
     * Holds the history rows shown in the list; after init the adapter keeps a reference to this
     * same list object, so clearing it here also clears the adapter's data.
     */
    private List<SearchHistoyModel> listSearchHistoys;


    private ResultListAdapter resultListAdapter;

    private String search;

    /**
     * Values of sreachtype and of a saved history row's type: spinner position 0 means goods and 1
     * means shop.
     */
    public static final int TYPE_GOODS = 0;
    public static final int TYPE_SHOP = 1;
    /**
     * Spinner position last selected; it stays 0 until the listener fires, and it decides both
     * where a search is sent and which type is stored with it.
     */
    private int sreachtype ;

    /**
     * Builds the intent that opens this screen with an initial query under the DATA_SRARCH extra,
     * which bingIntent reads back.
     */
    public static Intent newIntent(Context ctx,String search) {
        Intent intent = new Intent(ctx,EquipmentSreachActivity.class);
        intent.putExtra("DATA_SRARCH",search);
        return intent;
    }


    /**
     * Copies the DATA_SRARCH extra into search; it stays null when the extra is absent, and
     * initToolsBar tolerates that.
     */
    public void bingIntent(){
        if (getIntent() !=null){
            search=getIntent().getStringExtra("DATA_SRARCH");;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_sreach);
        // The handler is taken from the application before init runs, because init posts messages
        // to it straight away.
        handler=((BaseApplication)getApplication()).getHandler();
        // Must run before initToolsBar so the toolbar field is filled with the incoming query.
        bingIntent();
        initToolsBar();
        init();
    }

    @Override
    protected void loadCode(Message msg, int actionCode) {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_equipment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()){

            // Empty or whitespace-only input only shows a toast; otherwise the term is saved to
            // history, the list is hidden and the term is routed by sreachtype.
            case R.id.action_search:
                String search = edSreach.getText().toString().trim();
                if ( search.length() == 0 ) {

                    Toast.makeText(this, R.string.please_improt, Toast.LENGTH_LONG).show();
                }else{

                    saveSecrch(search);
                    hideSreach();
                    // Stored in the field because resultData sends this.search, not the local
                    // copy.
                    this.search=search;
                    if(sreachtype == 0) {
                        resultData();
                    }else {
                        resultShopData();
                    }

                }
                break;
            default:
                flag = super.onOptionsItemSelected(item);

        }
        return flag;
    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        edSreach = (EditText)findViewById(R.id.tools_sreach);
        edSreach.setText(search);
        // Puts the cursor after the prefilled text, e.g. after "pump" at index 4; a null query
        // gives 0.
        edSreach.setSelection(search != null ? search.length() : 0);

        snGoodsType = (AppCompatSpinner) findViewById(R.id.goodstype);
        snGoodsType.setSelection(0);
        snGoodsType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position becomes the search type directly, so position 1 equals
                // TYPE_SHOP.
                sreachtype = position;
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.black)); // 设置颜色
                tv.setTextSize(14f); // 设置大小
                tv.setGravity(Gravity.CENTER_HORIZONTAL); // 设置居中
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private AppCompatSpinner snGoodsType;

    @Override
    protected void init() {
        searchesult = (ListView)findViewById(R.id.search_result);
        //加载进度条
        handler.sendEmptyMessage(0);
        //判断网络是否畅通
        if(!NetUtils.isConnected(this)) {
            // With no connection the history list is never built, so listSearchHistoys and
            // resultListAdapter stay null.
            handler.sendEmptyMessage(3);
        }else {
            showSreach();
            listSearchHistoys = new ArrayList<SearchHistoyModel>();
            // History is loaded before the adapter is created, so the adapter wraps whatever list
            // object loadSearchHistoy leaves in the field, which may be a replacement for the one
            // just created.
            loadSearchHistoy();

            resultListAdapter = new ResultListAdapter(this,listSearchHistoys);
            searchesult.setAdapter(resultListAdapter);
            // The footer holds a control that wipes the stored history and hides the list.
            View view = View.inflate(this,R.layout.view_search_foot,null);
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
     * 查询数据
     */
    public void loadSearchHistoy(){
        // Loads at most ten history rows, newest id first. With 10 or more stored rows it copies
        // the first ten of the descending query into the existing list; with fewer it replaces the
        // field with the query result itself. Any failure keeps or creates an empty list and hides
        // the results list instead of showing it.
        try {
            DbManager db = x.getDb(daoConfig);
            long count = db.selector(SearchHistoyModel.class).count();
            if(listSearchHistoys == null){
                listSearchHistoys = new ArrayList<SearchHistoyModel>();
            }
            if(count >= 10){
                listSearchHistoys.clear();
                // Example: with ids 1 to 14 stored, the descending query starts at 14, so ids 14
                // down to 5 are kept.
                List<SearchHistoyModel> entity = db.selector(SearchHistoyModel.class).orderBy("id",true).findAll();
                for(int i = 0;i < 10;i++){
                    SearchHistoyModel temp = entity.get(i);
                    listSearchHistoys.add(temp);
                }
                entity.clear();
            }else {
                listSearchHistoys = db.selector(SearchHistoyModel.class).orderBy("id",true).findAll();
                for(int i = 0;i<listSearchHistoys.size();i++){

                }
            }
            showSreach();
        } catch (Throwable throwable) {
            if(listSearchHistoys == null){
                listSearchHistoys = new ArrayList<SearchHistoyModel>();
            }
            hideSreach();
        }
    }

    /**
     * 清除历史列表
     */
    public void cacheHisory(){
        // Deletes every SearchHistoyModel row, then empties the shared list and refreshes the
        // adapter; the list view is hidden even when the delete throws.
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
     * 保存历史列表
     */
    public void saveSecrch(String name){
        // Inserts a history row only when no row with the same name exists, storing the current
        // sreachtype with it; a repeated term is neither re-added nor moved to the top. The new
        // row goes to the adapter's index 0, so the newest entry shows first, matching the
        // descending order used when loading.
        try {
            DbManager db = x.getDb(daoConfig);
            SearchHistoyModel entity = db.selector(SearchHistoyModel.class).where("name", "=", name).findFirst();

            if(entity == null){
                SearchHistoyModel temp = new SearchHistoyModel();
                temp.setName(name);
                temp.setType(sreachtype);
                db.save(temp);
                if(resultListAdapter != null){
                    resultListAdapter.add(temp);
                    resultListAdapter.notifyDataSetChanged();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();

        }
    }

    /**
     * Shows history names and turns a tap on a row into a search for that term, using the row's
     * saved type rather than the spinner.
     */
    private class  ResultListAdapter extends BaseAdapter{

        private LayoutInflater inflater;
        private List<SearchHistoyModel> entitys;
        public ResultListAdapter(Context context,List<SearchHistoyModel> entity){
            inflater = LayoutInflater.from(context);
            // Keeps the caller's list itself, so changes made through listSearchHistoys show up
            // here after notifyDataSetChanged.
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

        public void clear(){ entitys.clear();
        }
        public void add(SearchHistoyModel temp) {
            entitys.add(0,temp);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if(convertView == null){
                convertView = inflater.inflate(R.layout.list_item,null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView)convertView.findViewById(R.id.name);
                viewHolder.item = (LinearLayout)convertView.findViewById(R.id.ll_item);
                // The listener is created only when a row view is first inflated; recycled rows
                // reuse it.
                viewHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the row may be recycled, so read the current position from the tag
                        int pos = (Integer) v.getTag();
                        search = entitys.get(pos).getName();
                        edSreach.setText(search);
                        // TYPE_SHOP rows open the shop list; any other stored type returns the
                        // term to the caller.
                        if(entitys.get(pos).getType() == TYPE_SHOP) {
                            resultShopData();
                        }else {
                            resultData();
                        }
                    }
                });
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }
            viewHolder.item.setTag(position);
            viewHolder.name.setText(entitys.get(position).getName());

            return convertView;
        }


        class ViewHolder{
            TextView name;
            LinearLayout item;
        }
    }
    public void showSreach(){
        searchesult.setVisibility(View.VISIBLE);
    }
    public void hideSreach(){
        searchesult.setVisibility(View.GONE);
    }

    /**
     * Returns the current search value to the caller with result code 100 and closes this screen.
     */
    private void resultData(){
        Intent intent = new Intent();
        intent.putExtra("DATA_SRARCH",search);
        setResult(100,intent);
        finish();
    }

    /**
     * Opens the shop list with the text now in the toolbar field and leaves this screen on the
     * back stack.
     */
    private void resultShopData(){
        Intent intent = EquimentSeachShopListActivity.newIntent(EquipmentSreachActivity.this,edSreach.getText().toString());
        startActivity(intent);
    }

    /**
     * 点击返回按钮，通知父页面数据改变
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns result code 0 with no query and is reported as handled.
            Intent intent = new Intent();
            setResult(0,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 历史搜索列表
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("Search.db")
            .setDbVersion(1)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // Turns on write-ahead logging each time Search.db is opened.
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                // No migration runs, since the database is at version 1.
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });
}
