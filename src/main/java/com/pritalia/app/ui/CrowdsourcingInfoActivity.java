/*
 * Shows one crowdsourcing project and lets a logged-in user of type 2 submit an application for
 * it. The project id comes from the ID extra written by newIntent and is read in onCreate before
 * init, which loads the project page for that id into a WebView added at runtime. loadData offers
 * a second path that fetches the project as JSON, parses it into a CrowdModel and posts it with
 * code 1 to the shared handler. loadMore then fills the text fields and renders the HTML content
 * with its images on a background task. Numeric codes drive the EmptyLayout overlay, the submit
 * progress dialog and its toasts through loadCode.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.CrowdModel;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.EmptyLayout;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 项目众包的信息
 *
 */
public class CrowdsourcingInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
    private  Toolbar toolbar;
    private Handler handler;
    private EmptyLayout errorlayout;
    private TextView title,nowMoney, goalMoney, submitAbout, timeRemaining, backerNumber,content;
    private Button submit;
    private LinearLayout lyContent;
    /**
     * Project id, 0 when the intent carries no ID extra; used in the page URL, the JSON request
     * and the submission.
     */
    private int id;
    private WebView webView;
    private boolean flag = false;
    /**
     * Created on the first submit click by initPopupWindow and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Builds the intent that opens this screen for one project; bindIntent reads the same ID key.
     */
    public static Intent newIntent(Context ctx, int id){
        Intent intent = new Intent(ctx, CrowdsourcingInfoActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    /**
     * Must run before init, because init appends id to the page URL.
     */
    private void bindIntent(){
        if(getIntent() != null){
            id = getIntent().getIntExtra("ID", 0);
        }
    }

    @Override
    protected void loadCode(Message msg, int code) {
        // Codes 0 to 4 drive the overlay, with 1 carrying a CrowdModel in msg.obj; 7 to 9 drive
        // the submit progress dialog and its result toast. Code 5, sent by loadData for errcode 5,
        // has no case and is ignored by this switch.
        switch(code){
            case 0:
                showLoad();
                break;
            case 1:
                loadMore((CrowdModel) msg.obj);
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

            case 7:
                showProgressDialog();
                break;
            case 8:
                hideProgressDialog();
                Toast.makeText(this, R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                hideProgressDialog();
                Toast.makeText(this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = ((BaseApplication) getApplication()).getHandler();
        setContentView(R.layout.activity_crowdfunding_info);
        bindIntent();
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        //使用Toolbar替换ActionBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.invitation_info);
    }

    @Override
    protected void init() {
        // Login state is read once here, so onClick sees the state from creation time.
        islogin = ((BaseApplication) getApplication()).islogin();
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        title = (TextView) findViewById(R.id.item_title);
        nowMoney = (TextView) findViewById(R.id.now_money);
        goalMoney = (TextView) findViewById(R.id.goal_money);
        submitAbout = (TextView) findViewById(R.id.item_about);
        timeRemaining = (TextView) findViewById(R.id.time_remaining);
        backerNumber = (TextView) findViewById(R.id.backer_number);
        content = (TextView)findViewById(R.id.content);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        findViewById(R.id.li_backer).setOnClickListener(this);
        // The overlay shows loading first and is then switched to no-network (3) or hidden (4).
        handler.sendEmptyMessage(0);
        if(!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        } else {
            String url = "http://www.app.example/api/crowd/zhongbao/"+id;
            webView = new WebView(this);
            ((RelativeLayout)findViewById(R.id.layout)).addView(webView);
            // JavaScript is enabled so the loaded page's scripts run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            // The overlay is hidden right after loadUrl is called, without waiting for the page to
            // finish loading.
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 读取数据
     */
    public void loadData(){
        // The loading state is ended by a later code: 3 without network, 1 or 2 after the request,
        // or 5 for errcode 5. A reply that matches neither errcode check sends nothing and leaves
        // the loading overlay up.
        handler.sendEmptyMessage(0);
        if(!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        } else {
            String url = "http://www.app.example/api/crowd/sourcing/info";
            RequestParams params = new RequestParams(url);
            // The id is added as a string body parameter, so id 42 becomes "42".
            params.addBodyParameter("id", "" + id);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    // Returning false means a cached result is not used as the answer.
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    if(JsonUtil.getErrcode(result) == 5){
                        handler.sendEmptyMessage(5);
                    } else if(JsonUtil.isErrcode(result)){
                        try {
                            JSONObject jo = JsonUtil.getObject(result);
                            CrowdModel temp = new CrowdModel();
                            // Every key is read with getInt or getString, so one missing or
                            // mistyped field throws and the whole item falls back to the
                            // load-error code 2.
                            temp.setId(jo.getInt("id"));
                            temp.setContent(jo.getString("content"));
                            temp.setDate(jo.getString("date"));
                            temp.setType(jo.getInt("type"));
                            temp.setPromulgator(jo.getString("promulgator"));
                            temp.setTitle(jo.getString("title"));
                            temp.setProgress(jo.getString("progress"));
                            temp.setNowmoney(jo.getString("nowmoney"));
                            temp.setGoalmoney(jo.getString("goalmoney"));
                            temp.setTimeremaining(jo.getString("timeremaining"));
                            temp.setBackernumber(jo.getString("backernumber"));
                            temp.setSubmitAbout(jo.getString("submitabout"));
                            temp.setSubmitcount(jo.getInt("submitcount"));
                            Message message = new Message();
                            message.what = 1;
                            message.obj = temp;
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or server failures show the same load-error overlay as a parse
                    // failure.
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

    }

    /**
     * Fills the summary fields at once; the overlay stays up until UrlImageTextTask has rendered
     * the HTML content. Progress, date, promulgator and type from the model are not displayed.
     */
    public void loadMore(CrowdModel entity){
        title.setText(entity.getTitle());
        nowMoney.setText(entity.getNowmoney());
        goalMoney.setText(entity.getGoalmoney());
        timeRemaining.setText(entity.getTimeremaining());
        backerNumber.setText(entity.getBackernumber());
        submitAbout.setText(entity.getSubmitAbout());
        UrlImageTextTask task = new UrlImageTextTask();
        task.execute(entity.getContent());
    }

    @Override
    public void onClick(View v) {
        // The submit button checks in order: logged in, then user type 2, then toggles the form
        // popup.
        switch (v.getId()){
            case R.id.submit:
                if(!islogin){
                    UIDialogUtils.getInstance(this).showLogin();
                } else {
                    if(BaseApplication.getInstance().getUserType() != 2){
                        UIDialogUtils.getInstance(this).showWarning();
                    } else {
                        // The first click builds and shows the popup at bottom-centre; later
                        // clicks toggle it, reshowing it with bottom-right gravity instead.
                        if(popupWindow == null){
                            initPopupWindow();
                        } else {
                            if(popupWindow.isShowing()){
                                popupWindow.dismiss();
                            } else {
                                popupWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM|Gravity.RIGHT,0,0);
                            }
                        }
                    }
                }
                break;
            case R.id.li_backer:
                startActivity(new Intent(this, BaseBackerListActivity.class));
                break;
        }
    }

    /**
     * 显示无网络
     */
    public void showNotNet(){
        errorlayout.setErrorType(3);
    }

    /**
     * 显示网络加载错误
     */
    public void showLoadError(){
        errorlayout.setErrorType(2);
    }
    /**
     * 显示请等待
     */
    public void showLoad(){
        errorlayout.setErrorType(0);
    }

    /**
     * Type 4 hides the overlay; it is set right after the WebView starts loading and again when
     * the HTML content finishes rendering.
     */
    public void hideLayout(){
        errorlayout.setErrorType(4);
    }
    /**
     * 显示中报弹出框
     */
    public void initPopupWindow() {

        // The form view is inflated without a parent because it becomes the popup's content.
        View view = View.inflate(this, R.layout.popwindow_zhongbao, null);
        // 自定义布局中控件的事件
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
        final EditText company = (EditText)view.findViewById(R.id.company);
        final EditText linkman = (EditText)view.findViewById(R.id.linkman);
        final EditText linkmanphone = (EditText)view.findViewById(R.id.linkmanphone);
        final EditText explain = (EditText)view.findViewById(R.id.explain);
        view.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked top to bottom, and only the first failing one is marked: its
                // hint shows the reason in the theme text colour and it takes focus. With company
                // filled and linkman empty, only linkman is marked and nothing is sent. Emptiness
                // is checked on the untrimmed text, so a field of only spaces passes here and is
                // sent as an empty string after trim.
                if(company.getText().toString().isEmpty()){
                    company.setHint(getResources().getString(R.string.no_null_company));
                    company.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    company.requestFocus();
                } else if(linkman.getText().toString().isEmpty()){
                    linkman.setHint(getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                } else if(linkmanphone.getText().toString().isEmpty()){
                    linkmanphone.setHint(getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if(!FormValidation.isMobile(linkmanphone.getText().toString())){
                    // A phone number that fails FormValidation.isMobile is cleared so the hint
                    // with the format message becomes visible.
                    linkmanphone.setText("");
                    linkmanphone.setHint(getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if(explain.getText().toString().isEmpty()){
                    explain.setHint(getResources().getString(R.string.no_null_explain));
                    explain.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    explain.requestFocus();
                } else {
                    showProgressDialog();
                    // This Handler is created on the main thread during the click, so its toasts
                    // run there; it hides the progress dialog before reporting code 8 or 9.
                    UIHelp.ZhongbaoSubmit(id, company.getText().toString().trim(), linkman.getText().toString().trim(), linkmanphone.getText().toString().trim(), explain.getText().toString().trim(), new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            hideProgressDialog();
                            switch (msg.what){
                                case 8:
                                    Toast.makeText(getApplicationContext(), R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                                    break;
                                case 9:
                                    Toast.makeText(getApplicationContext(), R.string.submit_error, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                    // The popup closes as soon as the request starts, not when its result comes
                    // back, and since the same view is reused the entries are still there if it is
                    // shown again.
                    popupWindow.dismiss();
                }

            }
        });
        // Tapping the form's root layout closes the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Full width and content height; the popup is focusable and needs the input method so its
        // EditTexts can take typing.
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                /*
				 * 设置软件盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被重新调整大小，从而保证软键盘显示空间。
				 */
        // 显示PopupWindow
        popupWindow.showAtLocation((View) this.findViewById(R.id.layout), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
        // The content view must be focusable in touch mode to receive the back key in the listener
        // below.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup; returning false lets the key event continue to other
                // handlers.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Renders the HTML content on a background thread, because the image getter downloads each
     * image synchronously.
     */
    class UrlImageTextTask extends AsyncTask<String, String, Spanned>{

        @Override
        protected Spanned doInBackground(String... params) {
            Spanned sp = Html.fromHtml(params[0], new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable;
                    InputStream is;
                    // Each img source is fetched with URL.getContent, and the drawable is bounded
                    // to its intrinsic size so it takes up space in the text. When the stream
                    // cannot be decoded, createFromStream returns null, setBounds then throws and
                    // the catch returns null, as it does for any download failure.
                    try {
                        is = (InputStream) new URL(source).getContent();
                        drawable = Drawable.createFromStream(is, "src");

                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                        is.close();
                    } catch (Exception e) {
                        drawable = null;
                    }
                    return drawable;
                }
            }, null);
            return sp;
        }

        @Override
        protected void onPostExecute(Spanned result) {
            // Runs on the main thread, so the TextView can be updated; hiding the overlay here
            // ends the loading state started in loadData.
            content.setText(result);
            hideLayout();
        }
    }
}
