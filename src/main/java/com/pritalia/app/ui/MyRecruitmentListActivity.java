/*
 * Lists the current user's RecruitModel postings with pull-to-refresh and paging, and offers a
 * menu action to publish a new one. loadData sends an authenticated GET with the paging offset and
 * parses a successful reply into RecruitModel objects. It posts them to the handler as code 1,
 * posts code 2 on failures and code 3 when there is no connection. The handler switches the
 * ListManagerView state through the show and hide helpers and hands lists to loadMore, which owns
 * last_count. Tapping a row opens the résumé list for that posting.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.BaseListAdapter;
import com.pritalia.app.adapter.ViewHolder;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.RecruitModel;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.widget.ListManagerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyRecruitmentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private List<RecruitModel> datas = new ArrayList<>();
    private MyRecruitlistAdapter adapter;
    //记录是否最后一次加载完成
    private boolean flag = false;
    /**
     * Rows received since the last refresh. They are sent to the server as last_count so the next
     * page continues after them.
     */
    private int last_count = 0;
    private boolean isFoot = false;
    private int minCount = 8;
    private ListManagerView listManagerView;

    /**
     * Built with the activity, so its messages run on the main thread. Code 0 sets state 0, code 2
     * state 2, code 3 state 3 and code 4 state 4. Code 1 sets state 4 and then appends msg.obj,
     * which must be a List<RecruitModel>. Any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code) {
                case 0:
                    showLoad();
                    break;
                case 1:
                    hideLayout();
                    loadMore((List<RecruitModel>) msg.obj);
                    break;
                case 2:
                    showLoadError();
                    break;
                case 3:
                    showNotNet();
                    break;
                case 4:
                    hideLayout();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        initToolsBar();
        init();
    }

    //发布招聘
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The publish item opens the screen for adding a posting and consumes the event; all other
        // items go to the default handling.
        if (item.getItemId() == R.id.action_publish) {
            startActivity(new Intent(this, MyAddRecruimentActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadData(boolean isRefresh) {
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "https://www.recruit-app.example/api/myself/recruitment";
            RequestParams params = new RequestParams(url);
            // A refresh asks for the first page with offset 0. Otherwise the current row count is
            // sent, so after two pages of 8 the next request sends 16.
            if (isRefresh) {
                params.addBodyParameter("last_count", "0");
            } else {
                params.addBodyParameter("last_count", "" + last_count);
            }

            // Both values are read from stored preferences and sent as headers on each request.
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            params.addHeader("userid", userid);
            params.addHeader("token", token);
            if (isRefresh) {
                params.addBodyParameter("last_count", "0");
            } else {
                params.addBodyParameter("last_count", "" + last_count);
            }

            Log.e("last_count", last_count + "   " + url);
            // Results are turned into handler messages instead of updating the list directly.
            // Server error codes 5 and 6 are the exception: they set the list state at once.
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Error codes 5 and 6 set the matching list error types and post no message,
                    // so loadMore is not called.
                    if (JsonUtil.getErrcode(result) == 5) {
                        listManagerView.setErrorType(5);
                    } else if (JsonUtil.getErrcode(result) == 6) {
                        listManagerView.setErrorType(6);
                    } else if (JsonUtil.isErrcode(result)) {
                        // Every field is read with a JSONObject getter that throws when the key is
                        // missing or has the wrong type. One bad item therefore fails the whole
                        // page and posts code 2 instead of a partial list.
                        try {
                            List<RecruitModel> data = new ArrayList<RecruitModel>();
                            JSONArray jImags = JsonUtil.getArray(result);
                            Log.e("MSG", JsonUtil.getMsg(result));
                            for (int i = 0; i < jImags.length(); i++) {
                                JSONObject jo = jImags.getJSONObject(i);
                                RecruitModel temp = new RecruitModel();
                                temp.setPosition(jo.getString("position"));
                                temp.setId(jo.getInt("id"));
                                temp.setCompany(jo.getString("company"));
                                temp.setAddress(jo.getString("address"));
                                temp.setWage(jo.getString("wage"));
                                temp.setType_of_work(jo.getString("type_of_work"));
                                temp.setDiplomas(jo.getString("diplomas"));
                                temp.setJobContent(jo.getString("job_content"));
                                temp.setStartDate(jo.getString("startdate"));
                                temp.setType(jo.getInt("type"));
                                data.add(temp);
                            }

                            // The parsed page goes to the handler as code 1, with the list in obj.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = data;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        // A reply that JsonUtil.isErrcode does not accept is treated the same as a
                        // load error.
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or callback failures show error type 2 through code 2.
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String result) {
                    return false;
                }
            });
        }
    }

    public void loadMore(List<RecruitModel> data) {
        // When the list reports it is refreshing, the new page replaces the old rows: the adapter
        // is cleared and last_count reset. A refresh returning 5 rows therefore leaves 5 rows and
        // last_count 5.
        if (listManagerView.getIsRefreshing()) {
            adapter.clear();
            last_count = 0;
            isFoot = false;
            listManagerView.setRefreshing(false);
        }
        // An empty page adds nothing to the offset and skips the redraw.
        last_count += data.size();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                RecruitModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
        listManagerView.setFlag(false);
    }

    @Override
    public void onRefresh() {
        // State 0 is shown before the request. The refreshing state itself is cleared in loadMore
        // once a page arrives.
        handler.sendEmptyMessage(0);
        loadData(true);
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }

    private Toolbar toolbar;

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_recruitment);
    }

    @Override
    protected void init() {
        listManagerView = (ListManagerView) findViewById(R.id.list);


        if (!NetUtils.isConnected(this)) {
            // Without a connection the screen only shows state 3; no listener, adapter or paging
            // callback is set.
            handler.sendEmptyMessage(3);
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            // A user who is not logged in gets error type 7, and nothing else is set up.
            if (!islogin) {
                listManagerView.setErrorType(7);
            } else {
                handler.sendEmptyMessage(0);
                listManagerView.setOnRefreshListener(this);
                loadData(false);

                // The first loadData call comes before the adapter exists. Its results are handled
                // as handler messages after init returns, so loadMore finds the adapter set.
                adapter = new MyRecruitlistAdapter(this, datas, R.layout.item_my_recruit);
                listManagerView.setAdapter(adapter);
                // When the list asks for more data, the next page is loaded from the current
                // last_count offset.
                listManagerView.setOnLoadData(new ListManagerView.OnLoadData() {
                    @Override
                    public void onLoadData() {
                        loadData(false);
                    }
                });

            }
        }

    }


    class MyRecruitlistAdapter extends BaseListAdapter<RecruitModel> {

        public MyRecruitlistAdapter(Context context, List<RecruitModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final RecruitModel entity) {
            holder.setText(R.id.item_position, entity.getPosition());
            // The second line is the count string resource, formatted with the posting's recruit
            // count.
            holder.setText(R.id.item_content, String.format(getResources().getString(R.string.my_recruitment_count), entity.getRecruitCount()));


            holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the résumé list, passing the posting's id and position.
                    startActivity(MyRecruitmentResumeListActivity.newIntent(context, entity.getId(), entity.getPosition()));
                }
            });
        }

    }

    /**
     * Each of these helpers sets one fixed error type on the list: 3, 2, 0 and 4 in turn. They
     * serve handler codes 3, 2, 0, and 1 or 4.
     */
    public void showNotNet() {
        listManagerView.setErrorType(3);
    }

    public void showLoadError() {
        listManagerView.setErrorType(2);
    }


    public void showLoad() {
        listManagerView.setErrorType(0);
    }

    public void hideLayout() {
        listManagerView.setErrorType(4);
    }
}
