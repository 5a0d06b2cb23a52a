/*
 * Lists CrowdModel entries page by page. Pull-to-refresh and the ListManagerView load-more
 * callback both call loadData, which hands last_count as the offset, together with the
 * application-wide handler, to UIHelp.doCrowdfunding. loadCode maps the result codes to list
 * states and appends code 1 payloads through loadMore.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.CrowdfundingAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.CrowdModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

public class CrowdfundingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	private ListManagerView listManagerView;
	private CrowdfundingAdapter adapter;
	private Handler handler;
	private boolean flag = false;

	private Toolbar toolbar;

	private List<CrowdModel> datas = new ArrayList<CrowdModel>();
	private int last_count = 0;
	@Override
	protected void loadCode(Message msg, int code) {
		switch (code) {
			case 0:
				listManagerView.setErrorType(0);
				break;
			case 1:
				listManagerView.setErrorType(4);
				loadMore((List<CrowdModel>) msg.obj);
				break;
			case 2:
				listManagerView.setErrorType(2);
				break;
			case 3:
				// Offline also clears the refreshing state before the error type is shown.
				listManagerView.setRefreshing(false);
				listManagerView.setErrorType(3);
				break;
			case 5:
				listManagerView.setErrorType(5);
				break;
			case 6:
				listManagerView.setErrorType(6);
				break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler comes from the application object, so it must be fetched before init posts
		// code 0 to it.
		handler = ((BaseApplication) getApplication()).getHandler();
		setContentView(R.layout.activity_crowdfunding_list);
		initToolsBar();
		init();
	}
	protected void initToolsBar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView)findViewById(R.id.tools_title)).setText(R.string.crowdfunding);
	}

	/**
	 * With no network only the error state is set. The adapter, refresh listener and load-more
	 * callback are created only when connected.
	 */
	protected void init() {
		listManagerView = (ListManagerView) findViewById(R.id.list);
		handler.sendEmptyMessage(0);
		if (!NetUtils.isConnected(this)) {
			listManagerView.setErrorType(3);
		}else {
			adapter = new CrowdfundingAdapter(this,datas,R.layout.item_crowd);
			listManagerView.setAdapter(adapter);
			listManagerView.setOnRefreshListener(this);
            listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                @Override
                public void onLoadData() {
                    loadData(false);
                }
            });

			loadData(false);
		}
	}

	@Override
	public void onRefresh() {
		handler.sendEmptyMessage(0);
		loadData(true);
	}
	public void loadData(final boolean isRefresh) {
		if (!NetUtils.isConnected(this)) {
			handler.sendEmptyMessage(3);
		}else {
			UIHelp.doCrowdfunding(isRefresh,last_count,handler);
		}
	}
	/**
	 * On a refresh, the old rows and the offset are cleared first. Every item is then appended and
	 * last_count grows by the page size: 10 and then 10 more gives 20 for the next request.
	 */
	public void loadMore(List<CrowdModel> data) {
		if(listManagerView.getIsRefreshing()){
			adapter.clear();
			last_count = 0;
			listManagerView.setRefreshing(false);
		}

		int count = data.size();
		for (int i = 0; i < count; i++) {
			CrowdModel temp1 = data.get(i);
			adapter.add(temp1);
		}
		adapter.notifyDataSetChanged();

		last_count = last_count + count;
		listManagerView.setFlag(false);
	}
}
