package com.pritalia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.EquipmentAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.bean.MenuDataModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;
import com.pritalia.app.widget.ScreenView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 装备物资: 商品列表, 可按关键字搜索(EquipmentSreachActivity 以结果码100带回"DATA_SRARCH")
 */
public class EquipmentMaterialActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ListManagerView listManagerView;
    private EquipmentAdapter adapter;
    private List<GoodsModel> datas = new ArrayList<>();
    private int last_count = 0;
    private String search = "";
    private TextView searchView;
    private String type = "0", model = "", brand = "";
    private int screen, sort;
    private ScreenView screenView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_material);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.equipment_material);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);
        searchView = (TextView) findViewById(R.id.search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(EquipmentSreachActivity.newIntent(EquipmentMaterialActivity.this, search), 1);
            }
        });
        initScreen();
        adapter = new EquipmentAdapter(this, datas, R.layout.item_equiment);
        listManagerView.setAdapter(adapter);
        listManagerView.setOnRefreshListener(this);
        listManagerView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
            @Override
            public void onLoadData() {
                loadData(false);
            }
        });
        loadData(false);
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            listManagerView.setErrorType(3);
        } else {
            UIHelp.doEquipmentList(isRefresh, last_count, search, type, model, brand, screen, sort, handler);
        }
    }

    public void loadMore(List<GoodsModel> entity) {
        if (listManagerView.getIsRefreshing()) {
            datas.clear();
            adapter.clear();
            last_count = 0;
            listManagerView.setRefreshing(false);
        }
        last_count = last_count + entity.size();
        for (GoodsModel temp : entity) {
            adapter.add(temp);
        }
        adapter.notifyDataSetChanged();
        listManagerView.setFlag(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listManagerView.setErrorType(0);
                    break;
                case 1:
                    listManagerView.setErrorType(4);
                    loadMore((List<GoodsModel>) msg.obj);
                    break;
                case 2:
                    listManagerView.setErrorType(2);
                    break;
                case 5:
                    listManagerView.setErrorType(5);
                    break;
                case 6:
                    listManagerView.setRefreshing(false);
                    listManagerView.setErrorType(6);
                    break;
            }
        }
    };

    /** 筛选栏: 类型、机型号、品牌(来自服务器)和筛选; 每次选择从头重新加载 */
    private void initScreen() {
        screenView = (ScreenView) findViewById(R.id.screen);
        Map<String, String> types = new LinkedHashMap<>();
        String[] names = getResources().getStringArray(R.array.equipment_types);
        for (int i = 0; i < names.length; i++) {
            types.put(String.valueOf(i), names[i]);
        }
        screenView.setViewLeftItemMap(types);
        screenView.setOnSelectLeftListener(new ScreenView.OnSelectLeftListener() {
            @Override
            public void getValue(String distance, String showText) {
                type = distance;
                reload();
            }
        });
        screenView.setOnSelectMiddleListener(new ScreenView.OnSelectMiddleListener() {
            @Override
            public void getValue(String distance, String showText) {
                model = distance;
                reload();
            }
        });
        screenView.setOnSelectRightListener(new ScreenView.OnSelectRightListener() {
            @Override
            public void getValue(String distance, String showText) {
                brand = distance;
                reload();
            }
        });
        screenView.setOnSelectScreenListener(new ScreenView.OnSelectScreenListener() {
            @Override
            public void getVaue(int type, int sort) {
                screen = type;
                EquipmentMaterialActivity.this.sort = sort;
                reload();
            }
        });
        UIHelp.doEquipmentMenu(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    MenuDataModel menu = (MenuDataModel) msg.obj;
                    screenView.setViewMiddleItemMap(toMap(menu.getJaModels()));
                    screenView.setViewRightItemMap(toMap(menu.getJaBrand()));
                }
            }
        });
    }

    /** 选项: 先是"全部"(空值), 再是每个名字 */
    private Map<String, String> toMap(JSONArray ja) {
        Map<String, String> items = new LinkedHashMap<>();
        items.put("", getResources().getStringArray(R.array.equipment_types)[0]);
        for (int i = 0; ja != null && i < ja.length(); i++) {
            items.put(ja.optString(i), ja.optString(i));
        }
        return items;
    }

    private void reload() {
        listManagerView.setRefreshing(true);
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 100 && data != null) {
            search = data.getStringExtra("DATA_SRARCH");
            searchView.setText(search);
            reload();
        }
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
