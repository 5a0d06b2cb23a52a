/*
 * Fetches a list of operation and production items over HTTP and shows them in a ListView, with an
 * error layout covering the list while loading or on failure. onCreate inflates the layout and
 * calls init, which finds the views, starts the asynchronous GET and then attaches the adapter.
 * The xUtils callback parses the JSON array into models and posts them to the handler as code 1,
 * which hides the error layout and appends the items through loadMore. A parse exception or a
 * request error posts code 2, which shows the load error view instead of the list.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.adapter.OperationAdapter;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.ProfessiomalBaseModel;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OperationProductionActivity extends BaseActivity {
    /**
     * Starts empty and is handed to the adapter when it is built; new items reach the screen only
     * through loadMore.
     */
    private List<ProfessiomalBaseModel> datas = new ArrayList<ProfessiomalBaseModel>();
    private OperationAdapter adapter ;//适配器
    public Toolbar toolbar ;
    public EmptyLayout errorlayout;
    public ListView listView;
    @Override
    public void onCreate(Bundle savedInstanceState){//设置界面视图
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_skill);//设置试图界面
        init();//初始化控件的数据和适配器
        initToolsBar();//初始化Toolbar
    }

    @Override
    protected void loadCode(Message msg, int cole){
    }

    @Override
    protected void initToolsBar(){//显示toolbar
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The bar's own title is blanked so that only the custom tools_title text view, set below
        // to the operation string, shows a title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tools_title = (TextView) findViewById(R.id.tools_title);
        tools_title.setText(R.string.operation);
    }

    @Override
    protected void init(){
        errorlayout=(EmptyLayout) findViewById(R.id.error_layout);
        listView = (ListView)findViewById(R.id.list);
        // The request only starts here and its result comes back later through the handler, so
        // loadMore can use the adapter that is created on the next lines.
        getDatas();//加载数据

        adapter = new OperationAdapter(OperationProductionActivity.this, datas, R.layout.item_professional_skill_base);
        listView.setAdapter(adapter);

    }

    public void loadDate() {

    }

    public void getDatas(){
        String url = "http://api-host.example/api/production/erlist";
        RequestParams params = new RequestParams(url);

        //加载操作及产品的数据
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Nothing is shown when the response check fails, and the cancel and finish
                // callbacks below are empty; a failed request shows the load error page.
                if(JsonUtil.isErrcode(result))
                {
                    // Each response gets a fresh list, which is passed in the message rather than
                    // written into datas from the callback.
                    List<ProfessiomalBaseModel> data =new ArrayList<ProfessiomalBaseModel>();

                    JSONArray array = JsonUtil.getArray(result);
                    try {
                        Log.e("MSG",JsonUtil.getMsg(result));
                        for (int i = 0;i<array.length();i++){
                            JSONObject jo = array.getJSONObject(i);
                            ProfessiomalBaseModel temp = new ProfessiomalBaseModel();
                            // getInt and getString throw JSONException when a key is missing, so
                            // one bad item sends code 2 and drops every item parsed before it.
                            temp.setId(jo.getInt("pid"));
                            // The action is the item's position in the array as a string, so the
                            // third item gets "2".
                            temp.setAction(i+"");
                            temp.setParent("");
                            temp.setTitle(jo.getString("title"));
                            temp.setImg(jo.getString("image"));

                            data.add(temp);
                        }
                        //发送数据
                        Message message = new Message();
                        message.what= 1;
                        message.obj = data;
                        // The list goes through the handler so that the view changes run in
                        // handleMessage rather than in the callback.
                        handler.sendMessage(message);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }
    /**
     * Message codes: 0 loading, 1 data list in obj, 2 load error, 3 no network, 4 hide layout, 5
     * finished. Only 1 and 2 are sent in this class.
     */
    Handler handler = new Handler(){
        @Override
        public  void handleMessage(Message msg){

            // Codes other than 0 to 5 are ignored.
            switch (msg.what){
                case 0:
                    showLoad();
                    break;
                case 1:
                    hideLayout();
                    Log.e("TAG","toto");//调用测试数据
                    // The cast is unchecked; it relies on every sender of code 1 putting a List of
                    // models in obj.
                    loadMore((List<ProfessiomalBaseModel>)msg.obj);//加载到适配器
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
                case 5:
                    LoadOver();
                    break;
            }
        }
    };
    public void loadMore(List<ProfessiomalBaseModel> data){
        // An empty list leaves the adapter untouched and skips the notify; hideLayout has already
        // run, so the user sees an empty list rather than the error page.
        if(data.size()>0)
        {
            for (int i =0;i<data.size();i++){
                ProfessiomalBaseModel temp = data.get(i);
                adapter.add(temp);
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 显示失败
     */
    public void showNotNet() {//显示没网络的页面
        // Each error type number matches the handler code for the same state: 3 no network, 2 load
        // error, 0 loading and 4 hidden.
        errorlayout.setErrorType(3);
        errorlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
    /**
     * 加载失败
     */
    public void showLoadError() {//加载错误的页面
        errorlayout.setErrorType(2);
        errorlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
    /**
     * 加载中
     */
    public void showLoad() {//显示加载页面
        errorlayout.setErrorType(0);
        errorlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
    public void hideLayout() {//加载完毕，隐藏布局，并显示信息
        // Type 4 is set before the layout is hidden, and the list is shown in its place.
        errorlayout.setErrorType(4);
        errorlayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    public void LoadOver(){}//加载完毕，不显示信息

}
