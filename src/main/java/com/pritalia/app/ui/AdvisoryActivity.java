/*
 * Shows a consultation article fetched from the server in a WebView and lets a logged-in user send
 * a service request through a pop-up form. Network callbacks never touch views directly. They post
 * numbered messages to the handler field, which switches the EmptyLayout state, renders content
 * through loadMore, or closes the progress dialog with a toast. init creates the WebView, sets its
 * zoom from the screen width and, only when online, wires the submit button and calls loadData.
 * Tapping that button builds the popup on first use, and the popup's confirm button validates the
 * fields before calling submit.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.AdvisoryModel;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.widget.EmptyLayout;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * <p>
 *     资讯活动
 * <p/>
 */
public class AdvisoryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Covers the page with a loading, error or no-network state; the handler picks the state by
     * the number it passes to setErrorType.
     */
    private EmptyLayout emptyLayout; // 加载布局
    private WebView webView; //内容加载
    private Button submit;
    /**
     * Created by initPopupWindow on the first submit tap and reused after that, so values typed
     * into it survive between showings.
     */
    private PopupWindow popupWindow;

    /**
     * Message codes: 0 sets error type 0, and 1 carries an AdvisoryModel and shows it with type 4.
     * 2 is a load failure, 3 and 5 both set the no-network type 3, and 4 sets type 4 without
     * content. 7 is sent at the start of submit and changes nothing. 8 and 9 end a submit by
     * closing the progress dialog and toasting success or failure.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 0:
                    emptyLayout.setErrorType(0);
                    break;
                case 1 : // 加载成功
                    emptyLayout.setErrorType(4);
                    loadMore((AdvisoryModel)msg.obj);
                    break;
                case 2 : // 加载失败
                    emptyLayout.setErrorType(2);
                    break;
                case 3: // 网络失败
                    emptyLayout.setErrorType(3);
                    break;
                case 4:
                    emptyLayout.setErrorType(4);
                    break;
                case 5:
                    emptyLayout.setErrorType(3);
                    break;
                case 7:
                    break;
                case 8: // 提交成功
                    hideProgressDialog();
                    Toast.makeText(AdvisoryActivity.this,R.string.submit_succeed, Toast.LENGTH_LONG).show();
                    break;
                case 9: // 提交失败
                    hideProgressDialog();
                    Toast.makeText(AdvisoryActivity.this,R.string.submit_error, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };


    @Override
    protected void loadCode(Message msg, int errorType) {

    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.invitation_info);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory);
        initToolsBar();
        init();
    }

    @Override
    protected void init() {
        emptyLayout = (EmptyLayout)findViewById(R.id.error_layout);
        // The WebView is built in code and added to the layout container instead of being declared
        // in the layout file.
        webView = new WebView(this);
        ((RelativeLayout)findViewById(R.id.layout)).addView(webView);

        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // The initial zoom steps with the screen width in pixels: above 650 gives 190 percent,
        // above 520 gives 160, above 450 gives 140, above 300 gives 120, otherwise 100. Example: a
        // 600-pixel-wide display fails the first test, passes the second, and starts at 160.
        int width = wm.getDefaultDisplay().getWidth();
        if(width>650){
            webView.setInitialScale(190);//弹性比例
        }else if(width>520){
            webView.setInitialScale(160);//弹性比例
        }else if(width > 450){
            webView.setInitialScale(140);//弹性比例
        }else if(width > 300){
            webView.setInitialScale(120);//弹性比例
        }else{
            webView.setInitialScale(100);//弹性比例
        }

        // 判断网络是否Load
        if (!NetUtils.isConnected(this)) {
            // When offline at start, the submit button gets no listener and no content is
            // requested, so only the no-network state is shown.
            emptyLayout.setErrorType(3);
        } else {
            submit = (Button)findViewById(R.id.submit);
            submit.setText("申请服务");
            submit.setOnClickListener(this);
            loadData();
        }

    }

    /**
     * <p>
     *     加载资讯信息
     * </p>
     */
    public void loadData(){

        //判断网络
        if(!NetUtils.isConnected(this)){
            // Checked again here because loadData is public and can be reached without going
            // through init's check.
            emptyLayout.setErrorType(3);
        }else{
            String url = "http://www.service.example/api/consult";
            RequestParams params = new RequestParams(url);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // An errcode of 5 becomes message 5, which shows the same no-network state as
                    // a lost connection. It is tested before isErrcode, so it takes precedence
                    // over the general check.
                    if(JsonUtil.getErrcode(s) == 5){
                        handler.sendEmptyMessage(5);
                    }else if(JsonUtil.isErrcode(s)){
                        // The parsed object must hold an integer id and a string content; if
                        // either is missing, the JSONException is caught and the page shows the
                        // load-failure state instead.
                        try {
                            JSONObject jo = JsonUtil.getObject(s);
                            AdvisoryModel temp = new AdvisoryModel();
                            temp.setId(jo.getInt("id"));
                            temp.setContent(jo.getString("content"));
                            // The model travels in Message.obj so the handler can pass it to
                            // loadMore on its side.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = temp;
                            handler.sendMessage(message);
                        }catch (Exception err){
                            err.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }else{
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Transport errors show the same failure state as a rejected response.
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String s) {
                    // Returning false declines any cached response, so the request goes on to the
                    // network.
                    return false;
                }
            });
        }
    }

    /**
     * <p>
     *     加载数据项
     * </p>
     * @param entity
     */
    public void loadMore(AdvisoryModel entity){
        // The HTML is loaded with a blank base URL, so relative links or images in the content
        // have nothing to resolve against.
        webView.loadDataWithBaseURL("about:blank", entity.getContent(), "text/html", "utf-8", null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit: // 跳到登陆界面
                // Only logged-in users get the form; everyone else sees a toast and is sent to
                // LoginActivity.
                boolean isLogin = ((BaseApplication)getApplication()).islogin();
                if(isLogin){
                    // A tap while the popup is null builds it and shows it at the bottom centre.
                    // Later taps toggle it: a visible popup is dismissed, and a hidden one is
                    // shown again anchored at the bottom right.
                    if(popupWindow==null){
                        initPopupWindow();
                    }else if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }else{
                        popupWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.RIGHT|Gravity.BOTTOM,0,0);
                    }
                }else{
                    Toast.makeText(AdvisoryActivity.this,R.string.not_login,Toast.LENGTH_LONG).show();
                    startActivity(new Intent(AdvisoryActivity.this,LoginActivity.class));
                }
        }
    }


    /**
     * 提交服务申请
     * @param company
     * @param address
     * @param linkman
     * @param linkmanphone
     * @param content
     */
    public void submit(String company , String address , String linkman , String linkmanphone , String content){
        handler.sendEmptyMessage(7);
        //判断网络
        if(!NetUtils.isConnected(this)){
            // The progress dialog opened by the popup's confirm button is closed here because no
            // reply will come; message 3 then covers the page with the no-network state.
            hideProgressDialog();
            handler.sendEmptyMessage(3);
        }else{
            // The stored user id and token go in request headers. The form values go in a
            // multipart body under the server's field names, with the address sent as
            // companyaddress.
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            String url = "https://www.service.example/api/consult/submit";
            RequestParams params = new RequestParams(url);
            params.addHeader("userid",userid);
            params.addHeader("token",token);
            params.addBodyParameter("company",company);
            params.addBodyParameter("companyaddress",address);
            params.addBodyParameter("linkman",linkman);
            params.addBodyParameter("linkmanphone",linkmanphone);
            params.addBodyParameter("content",content);
            params.setMultipart(true);
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("TAG",s);
                    // isErrcode alone decides the outcome, and both outcomes reach a handler
                    // branch that closes the progress dialog.
                    if(JsonUtil.isErrcode(s)){ // 提交成功
                        handler.sendEmptyMessage(8);
                    }else{
                        handler.sendEmptyMessage(9);
                    }
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    handler.sendEmptyMessage(9);
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String s) {
                    return false;
                }
            });
        }
    }


    /**
     * <p>
     *     初始化弹出界面
     * </p>
     */
    public void initPopupWindow(){
        // Builds the request form into a full-width popup shown at the bottom centre. It wires the
        // confirm button, a tap on the layout container and the Back key, each of which can close
        // it.
        View view = View.inflate(this, R.layout.popwindow_forbidsinfo,null);
        RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.layout);

        final EditText company = (EditText)view.findViewById(R.id.company);
        final EditText companyaddress = (EditText)view.findViewById(R.id.companyaddress);
        final EditText linkman = (EditText)view.findViewById(R.id.linkman);
        final EditText linkmanphone = (EditText)view.findViewById(R.id.linkmanphone);
        final EditText explain = (EditText)view.findViewById(R.id.explain);
        view.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are validated in display order, and only the first failure is marked with
                // an error hint in the theme colour and focus. An invalid mobile number is cleared
                // first so its hint shows. Values are trimmed only when sent, so a field holding
                // just spaces passes the empty checks.
                if(company.getText().toString().isEmpty()) {
                    company.setHint(getResources().getString(R.string.no_null_company));
                    company.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    company.requestFocus();
                }else if(companyaddress.getText().toString().isEmpty()) {
                    companyaddress.setHint(getResources().getString(R.string.no_null_companyaddress));
                    companyaddress.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    companyaddress.requestFocus();
                }else if(linkman.getText().toString().isEmpty()) {
                    linkman.setHint(getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                }else if (linkmanphone.getText().toString().isEmpty()) {
                    linkmanphone.setHint(getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if (!FormValidation.isMobile(linkmanphone.getText().toString())){
                    linkmanphone.setText("");
                    linkmanphone.setHint(getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if(explain.getText().toString().isEmpty()) {
                    explain.setHint(getResources().getString(R.string.no_null_explain));
                    explain.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    explain.requestFocus();
                }else{
                    // This dialog is closed by submit itself when offline, or by handler messages
                    // 8 and 9 once the server answers.
                    showProgressDialog();
                    submit(company.getText().toString().trim(),companyaddress.getText().toString().trim(),
                            linkman.getText().toString().trim(),linkmanphone.getText().toString().trim(),
                            explain.getText().toString().trim());
                    // The popup closes as soon as the request starts, not when it finishes, so any
                    // failure is reported only by toast.
                    popupWindow.dismiss();
                }
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        // Input mode, focusability and ADJUST_RESIZE together let the soft keyboard open for the
        // popup's fields and resize the layout instead of covering it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Back dismisses the popup but returns false, so the key event is not marked as consumed.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(popupWindow != null){
                        popupWindow.dismiss();
                    }
                    return false;
                }
                return false;
            }
        });
    }
}
