/*
 * Shows one training course's page in a WebView and lets a logged-in user apply for it through a
 * popup form. onCreate reads the course id from the intent before init, which builds the page URL
 * from it. Status is reported by posting integer codes to the application-wide Handler, and
 * loadCode turns those codes into EmptyLayout states or toasts. loadData is the retry path from
 * the error layout: it fetches course info and posts the parsed model. The apply button either
 * asks the user to log in or opens the form popup, which checks fields in a fixed order and
 * submits them with its own Handler for the result.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.CultivateModel;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JSONHelper;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.EmptyLayout;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CultivateInfoActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Shared Handler taken from the application in onCreate; every status code in this class is
     * posted through it rather than through a Handler owned by the activity.
     */
    private Handler handler;
    private EmptyLayout errorlayout;// 加载异常页面
    private Toolbar toolbar;
    private WebView webView;//webview组件

    private TextView teachCount;
    private TextView startDade;
    private TextView title;
    private TextView content;
    /**
     * Course id from the intent extra "ID", or 0 when the extra is absent; used in the WebView
     * URL, the info request and the submission.
     */
    private int id;
    /**
     * Null until the first apply tap creates it in initPopupWindow; submit uses the null check to
     * choose between creating the popup and toggling it.
     */
    private PopupWindow popupWindow;

    /**
     * The extra key "ID" must match the key bindIntent reads, or the course id silently falls back
     * to 0.
     */
    public static Intent newIntent(Context ctx,int id){
        Intent intent = new Intent(ctx,CultivateInfoActivity.class);
        intent.putExtra("ID",id);
        return intent;
    }

    private void bindIntent(){
        if(getIntent() != null){
            // getIntExtra returns the default 0 when the extra is missing, so a bare launch
            // without newIntent loads course 0.
            id = getIntent().getIntExtra("ID",0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is fetched before init runs, because init may post code 3 immediately when
        // offline.
        this.handler = ((BaseApplication)getApplication()).getHandler();
        setContentView(R.layout.activity_cultvate_info);
        initToolsBar();
        // bindIntent must come before init, since init appends id to the page URL; reversed, the
        // page for id 0 would load.
        bindIntent();
        init();
    }

    /**
     * Maps each status code to a UI change: code 1 carries a CultivateModel in msg.obj, 0, 2, 3
     * and 4 switch the EmptyLayout, and 8 and 9 close the progress dialog before a toast. Codes
     * without a case, such as the 5 and 7 posted elsewhere in this class, fall through with no
     * effect here.
     */
    @Override
    protected void loadCode(Message msg, int code) {
        switch (code){
            case 0:
                showLoad();
                break;
            case 1:
                CultivateModel temp = (CultivateModel) msg.obj;
                loadMore(temp);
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
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is cleared so that only the custom tools_title text appears in the
        // toolbar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textView = (TextView) findViewById(R.id.tools_title);
        textView.setText(R.string.invitation_info);
    }

    @Override
    protected void init() {
        // Login state is read once here; submit later consults this stored value to decide whether
        // to ask for login.
        islogin =  ((BaseApplication)getApplication()).islogin();
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        // Tapping the error layout retries through loadData, which requests course info from the
        // API rather than reloading the WebView.
        errorlayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        title = (TextView)findViewById(R.id.title);
        teachCount = (TextView)findViewById(R.id.teachCount);
        startDade = (TextView)findViewById(R.id.startDade);
        content = (TextView)findViewById(R.id.content);
        // When offline, no WebView is created and the apply button gets no click listener from
        // this class on this path.
        if(!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        }else {
            webView = new WebView(this);
            // The course id is appended as the last path segment, so id 12 gives a URL ending in
            // "/train/12".
            String url = "https://www.app.example/api/teaching/train/" + id;
            webView.getSettings().setJavaScriptEnabled(true);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
            layout.addView(webView);
            webView.loadUrl(url);
            // hide the empty layout
            errorlayout.setErrorType(4);
            // The apply button is wired only once the page has started loading, and its clicks are
            // routed to onClick below.
            Button submit = (Button) findViewById(R.id.submit);
            submit.setText(R.string.apply);
            submit.setOnClickListener(this);
            // Only main-frame failures switch the layout to error type 2; a failing image or
            // script inside the page leaves the page visible.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // show the network error layout
                    if (request.isForMainFrame()) {
                        errorlayout.setErrorType(2);
                    }
                }
            });
        }
    }

    /**
     * Code 0 is posted before the network check, so the loading view appears first and is then
     * replaced by the no-network view (code 3) when offline.
     */
    public void loadData() {
        handler.sendEmptyMessage(0);
        if(!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        }else {
            String url = "https://www.app.example/api/cultivate/info";
            final RequestParams params = new RequestParams(url);
            // The id travels as a string body parameter, so id 12 is sent as "12".
            params.addBodyParameter("id",""+id);
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    // Errcode 5 is checked before the general success test and ends handling after
                    // posting code 5; only a response that passes isErrcode is parsed and posted
                    // as code 1 with the model.
                    if(JsonUtil.getErrcode(result) == 5){
                        handler.sendEmptyMessage(5);
                        return;
                    }
                    if(JsonUtil.isErrcode(result)){
                        try {
                            JSONObject jo = JsonUtil.getObject(result);
                            CultivateModel temp = JSONHelper.parseObject(jo,CultivateModel.class);

                            Message message = new Message();
                            message.what = 1;
                            message.obj = temp;
                            handler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }else {
                        handler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network failures and exceptions thrown inside the callbacks both arrive here
                    // and map to code 2.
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

    public void loadMore(CultivateModel temp) {

    }

    /**
     * These four helpers set EmptyLayout types 3, 2, 0 and 4, matching the loadCode codes 3, 2, 0
     * and 4 that call them.
     */
    public void showNotNet() {
        errorlayout.setErrorType(3);
    }

    public void showLoadError() {
        errorlayout.setErrorType(2);
    }

    public void showLoad() {
        errorlayout.setErrorType(0);
    }

    public void hideLayout() {
        errorlayout.setErrorType(4);
    }

    /**
     * Only the apply button is registered with this listener, in init.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }
    /**
     * Code 7 is posted before any check; the checks then run in order: network first, then login,
     * then the form.
     */
    public void submit(){
        handler.sendEmptyMessage(7);
        if(!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        }else if(!islogin){
            UIDialogUtils.getInstance(this).showLogin();
        }else {
            //填写报名信息
            if(popupWindow == null){
                // The first tap creates and shows the popup; later taps toggle it, dismissing it
                // when visible and showing it again with gravity BOTTOM|RIGHT rather than the
                // BOTTOM|CENTER_HORIZONTAL used on first show.
                initPopupWindow();
            }else {
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else {
                    popupWindow.showAtLocation((View) findViewById(R.id.submit),Gravity.BOTTOM | Gravity.RIGHT,0,0);
                }
            }
        }
    }
    /**
     * Builds the form once; because the popup is reused, the field views captured by the listeners
     * keep their contents between showings.
     */
    public void initPopupWindow(){
        View view = View.inflate(this, R.layout.popwindow_culrivate, null);
        // This layout is the popup's own root region, looked up in the inflated view, not the
        // activity's view of the same id.
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
        final EditText linkman = (EditText)view.findViewById(R.id.linkman);//联系人
        final EditText linkmanphone = (EditText)view.findViewById(R.id.linkmanphone);//联系人电话
        final TextView sex = (TextView) view.findViewById(R.id.sex);//性别
        final EditText idcard_number = (EditText) view.findViewById(R.id.idcard_number);//身份证号码
        final TextView education = (TextView)view.findViewById(R.id.education);//学历
        final EditText profession = (EditText) view.findViewById(R.id.profession);//职称
        final EditText workplace = (EditText)view.findViewById(R.id.workplace);//工作单位
        final TextView workplace_type = (TextView) view.findViewById(R.id.workplace_type);//工作单位类型
        final EditText department = (EditText)view.findViewById(R.id.department);//科室
        final EditText job = (EditText)view.findViewById(R.id.job);//职务
        final EditText linkqq = (EditText)view.findViewById(R.id.linkqq);//联系人QQ
        final TextView train_type  = (TextView)view.findViewById(R.id.train_type);//培训班别

        // Each of the four picker rows opens an AlertDialog listing a string array from resources
        // and writes the chosen entry into its TextView, e.g. choosing index 1 of R.array.sex sets
        // sex to that array's second string.
        View rl_sex = view.findViewById(R.id.rl_sex);
        rl_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String array[] = getResources().getStringArray(R.array.sex);
                AlertDialog.Builder alert = new AlertDialog.Builder(CultivateInfoActivity.this);
                alert.setTitle("选择性别");
                alert.setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //这里item是根据选择的方式,在string.xml中找到对应的数组
                        sex.setText(array[which]);
                    }
                });
                alert.create().show();
            }
        });
        view.findViewById(R.id.rl_workplace_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String array[] = getResources().getStringArray(R.array.workplace_type);
                AlertDialog.Builder alert = new AlertDialog.Builder(CultivateInfoActivity.this);
                alert.setTitle("选择单位类型");
                alert.setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //这里item是根据选择的方式,在string.xml中找到对应的数组
                        workplace_type.setText(array[which]);
                    }
                });
                alert.create().show();
            }
        });
        view.findViewById(R.id.rl_education).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String array[] = getResources().getStringArray(R.array.education);
                AlertDialog.Builder alert = new AlertDialog.Builder(CultivateInfoActivity.this);
                alert.setTitle("选择学历");
                alert.setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //这里item是根据选择的方式,在string.xml中找到对应的数组
                        education.setText(array[which]);
                    }
                });
                alert.create().show();
            }
        });
        view.findViewById(R.id.rl_train_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String array[] = getResources().getStringArray(R.array.train_type);
                AlertDialog.Builder alert = new AlertDialog.Builder(CultivateInfoActivity.this);
                alert.setTitle("选择培训类型");
                alert.setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //这里item是根据选择的方式,在string.xml中找到对应的数组
                        train_type.setText(array[which]);
                    }
                });
                alert.create().show();
            }
        });

        // Fields are checked in a fixed order, and only the first failure is acted on: its error
        // text is set as the hint in the theme color and it takes focus. The hint shows only while
        // the field is empty, e.g. with linkman filled and sex blank, only sex changes and nothing
        // is sent.
        view.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(linkman.getText().toString().isEmpty()){
                    linkman.setHint(getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                }else if(sex.getText().toString().isEmpty()){
                    sex.setHint(getResources().getString(R.string.no_null_sex));
                    sex.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    sex.requestFocus();
                }else if(idcard_number.getText().toString().isEmpty()){
                    idcard_number.setHint(getResources().getString(R.string.no_null_idcard_number));
                    idcard_number.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    idcard_number.requestFocus();
                }else if(!FormValidation.isIdcard(idcard_number.getText().toString())){
                    idcard_number.setText("");
                    idcard_number.setHint(getResources().getString(R.string.idcard_number_form_validation));
                    idcard_number.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    idcard_number.requestFocus();
                }else if(linkmanphone.getText().toString().isEmpty()){
                    linkmanphone.setHint(getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                }else if(!FormValidation.isMobile(linkmanphone.getText().toString())){
                    linkmanphone.setText("");
                    linkmanphone.setHint(getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                }else if(education.getText().toString().isEmpty()){
                    education.setHint(getResources().getString(R.string.no_null_education));
                    education.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    education.requestFocus();
                }else if(profession.getText().toString().isEmpty()){
                    profession.setHint(getResources().getString(R.string.no_null_profession));
                    profession.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    profession.requestFocus();
                }else if(workplace.getText().toString().isEmpty()){
                    workplace.setHint(getResources().getString(R.string.no_null_workplace));
                    workplace.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    workplace.requestFocus();
                }else if(workplace_type.getText().toString().isEmpty()){
                    workplace_type.setHint(getResources().getString(R.string.no_null_workplace_type));
                    workplace_type.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    workplace_type.requestFocus();
                }else if(department.getText().toString().isEmpty()){
                    department.setHint(getResources().getString(R.string.no_null_department));
                    department.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    department.requestFocus();
                }else if(job.getText().toString().isEmpty()){
                    job.setHint(getResources().getString(R.string.no_null_job));
                    job.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    job.requestFocus();
                }else if(linkqq.getText().toString().isEmpty()){
                    linkqq.setHint(getResources().getString(R.string.no_null_linkqq));
                    linkqq.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkqq.requestFocus();
                }else if(train_type.getText().toString().isEmpty()){
                    train_type.setHint(getResources().getString(R.string.no_null_train_type));
                    train_type.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    train_type.requestFocus();
                }else {
                    // The progress dialog opens before the request, and the inline Handler below
                    // hides it on any reply; every value is trimmed before it is sent.
                    showProgressDialog();
                    //提交报名课程
                    UIHelp.doCultivateSubmit(id,linkman.getText().toString().trim(),sex.getText().toString().trim(),
                            idcard_number.getText().toString().trim(),linkmanphone.getText().toString().trim(),
                            education.getText().toString().trim(),profession.getText().toString().trim(),
                            workplace.getText().toString().trim(),workplace_type.getText().toString().trim(),
                            department.getText().toString().trim(),job.getText().toString().trim(),
                            linkqq.getText().toString().trim(),train_type.getText().toString().trim(),new Handler(){
                                // This Handler is created just for this submission and is separate
                                // from the shared one; it toasts on 8 or 9 and only hides the
                                // dialog for any other code.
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
                    // The popup closes right after the submission starts, without waiting for the
                    // result, and its fields keep their text for the next showing.
                    popupWindow.dismiss();
                }
            }
        });
        // Tapping the popup's root region dismisses it; the popupWindow field is assigned a few
        // lines below, before any tap can reach this listener.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Passing true for focusable lets the EditTexts take input and lets key events reach the
        // popup's content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // INPUT_METHOD_NEEDED lets the soft keyboard open over the popup, and ADJUST_RESIZE
        // resizes the popup so the focused field stays visible.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The anchor view only supplies a window token; the gravity places the full-width popup at
        // the bottom center.
        popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The root view must be focusable in touch mode to receive the key events the listener
        // below watches for.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && null != popupWindow) {
                    // 退出
                    popupWindow.dismiss();
                }
                // Returning false leaves the key event unconsumed, so other handlers still receive
                // it after the popup is dismissed.
                return false;
            }
        });
    }
}
