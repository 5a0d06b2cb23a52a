/*
 * Shows the detail of one tender, picked by the "ID" extra, and lets a logged-in user of type 2
 * apply to take part. onCreate reads the id before init, which loads a web page for that id into a
 * WebView. loadData is a JSON path that fetches the same record into a BaseInviationModel and
 * posts it to the application handler with code 1. loadCode switches on the codes sent here: it
 * sets the EmptyLayout state, fills the views through loadMore, or shows the progress dialog and
 * result toasts. The submit button opens a popup form whose checked fields go to submit as a
 * multipart POST with userid and token headers. onKeyDown makes Back close an open popup before it
 * closes the screen.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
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
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.widget.EmptyLayout;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 招标信息详情
 */
public class InvitationForBidsInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final int MENU_EQUIPMENT = 1;//装备
    public static final int MENU_ENGINEERING = 2;//工程
    public static final int MENU_TECHNICAL = 3;//技术服务

    /**
     * Static, so a value set through setAction holds for every instance of this screen for the
     * life of the process.
     */
    private static int actionCode;//入口标志
    /**
     * The application-wide handler from BaseApplication; the numbers sent to it here are the same
     * codes loadCode switches on.
     */
    private Handler handler;

    /**
     * Switched between states by the show and hide methods below through setErrorType.
     */
    private EmptyLayout errorlayout;

    private Toolbar toolbar;
    private TextView title;
    private TextView issueDate;
    private TextView endate;
    private TextView content;
    private Button submit;
    private PopupWindow popupWindow;

    private WebView webView;

    /**
     * Stays 0 when the intent carries no "ID" extra.
     */
    private int id;

    /**
     * The "ID" key written here must match the key bindIntent reads.
     */
    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, InvitationForBidsInfoActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    private void bindIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_for_bids_info);
        // The handler is fetched before anything can send messages to it.
        handler = ((BaseApplication) getApplication()).getHandler();
        initToolsBar();
        // bindIntent must run before init, because init builds the page URL from id.
        bindIntent();
        init();
    }

    @Override
    protected void loadCode(Message msg, int code) {
        // Codes: 0 loading, 1 data ready, 2 load error, 3 no network, 4 hide state, 7 show
        // progress, 8 submit succeeded, 9 submit failed; any other code does nothing here.
        switch (code) {
            case 0:
                showLoad();//内容加载中
                break;
            case 1:
                // For code 1, msg.obj must hold the BaseInviationModel built in loadData.
                loadMore((BaseInviationModel) msg.obj);
                break;
            case 2:
                showLoadError();//加载有误
                break;
            case 3:
                showNotNet();//加载无网络地址
                break;
            case 4:
                hideLayout();//隐藏状态
                break;
            case 7:
                showProgressDialog();//显示处理数据框
                break;
            case 8:
                hideProgressDialog();//隐藏处理数据框
                // The progress dialog is hidden before the toast, so the result shows on a clear
                // screen.
                Toast.makeText(InvitationForBidsInfoActivity.this, R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                //提交成功
                break;
            case 9:
                hideProgressDialog();//隐藏处理数据框
                Toast.makeText(InvitationForBidsInfoActivity.this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                //提交失败
                break;
        }
    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.invitation_info);
    }

    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        title = (TextView) findViewById(R.id.title);
        issueDate = (TextView) findViewById(R.id.issue_date);
        endate = (TextView) findViewById(R.id.end_date);
        content = (TextView) findViewById(R.id.content);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(this);

        // The intent's id is added as the last path segment; id 7 ends the path in "/7", and a
        // missing extra gives "/0".
        String url = "http://www.bids-portal.example/api/tender/bid/" +id ;
        webView = (WebView) this.findViewById(R.id.webveiw);
        // JavaScript is switched on before loadUrl, so the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        //联网加载数据
        handler.sendEmptyMessage(0);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "http://www.bids-portal.example/api/tender/info";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("id", id + "");
            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    // Error code 5 is checked before isErrcode and passed on as handler code 5.
                    if (JsonUtil.getErrcode(result) == 5) {
                        handler.sendEmptyMessage(5);
                    } else {
                        // When isErrcode is false, this branch sends no message.
                        if (JsonUtil.isErrcode(result)) {
                            try {
                                // Each field is read by a fixed key; a missing key or wrong type
                                // throws JSONException, which the catch below turns into code 2.
                                JSONObject jo = JsonUtil.getObject(result);
                                BaseInviationModel temp = new BaseInviationModel();
                                temp.setId(jo.getInt("id"));
                                temp.setReleasetime(jo.getString("startdate"));
                                temp.setEndtime(jo.getString("enddate"));
                                temp.setContent(jo.getString("content"));
                                temp.setStatus(jo.getString("status"));
                                temp.setType(jo.getInt("type"));
                                temp.setPromulgator(jo.getString("promulgator"));
                                temp.setTitle(jo.getString("title"));

                                // The model travels in message.obj with code 1, so loadCode can
                                // hand it to loadMore.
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

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Any request failure shows the load-error state.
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

    public static int getActionCode() {
        return actionCode;
    }

    /**
     * 显示招标详情
     */
    public void loadMore(final BaseInviationModel entity) {

        // The plain fields are set at once. The HTML body is parsed off the UI thread, and the
        // status layout is hidden only once the body is ready.
        title.setText(entity.getTitle());
        issueDate.setText(entity.getReleasetime());
        endate.setText(entity.getEndtime());

        UrlImageTextTask urlImageTextTask = new UrlImageTextTask();
        urlImageTextTask.execute(entity.getContent());
    }

    public static void setAction(int action) {
        actionCode = action;
    }

    /**
     * An inner, non-static class, so onPostExecute can reach the activity's content view and
     * hideLayout.
     */
    class UrlImageTextTask extends AsyncTask<String, String, Spanned> {
        @Override
        protected Spanned doInBackground(String... params) {
            // Html.fromHtml calls the ImageGetter once for each image tag, on the same thread.
            // Because getDrawable downloads, the parse has to run in doInBackground.
            Spanned sp = Html.fromHtml(params[0], new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    InputStream is = null;
                    try {
                        is = (InputStream) new URL(source).getContent();
                        drawable = Drawable.createFromStream(is, "src");
                        // Bounds are set to the image's natural size; a Drawable with empty bounds
                        // draws nothing.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        is.close();
                    } catch (Exception e) {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception ignored) {
                            }
                        }
                        // A failed image yields null only for that image; the rest of the text is
                        // still parsed.
                        return null;
                    }

                    return drawable;
                }
            }, null);

            return sp;
        }

        @Override
        protected void onPostExecute(Spanned result) {
            // onPostExecute runs on the UI thread, so the views can be updated here.
            content.setText(result);
            hideLayout();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                //申请参与
                boolean login = BaseApplication.getInstance().islogin();
                // An applicant must first be logged in and then have user type 2; each failed step
                // shows its own dialog.
                if (!login) {//用户未登录
                    UIDialogUtils.getInstance(this).showLogin();
                } else if (BaseApplication.getInstance().getUserType() != 2) {
                    UIDialogUtils.getInstance(this).showWarning();
                } else {
                    // The first tap builds the popup, and initPopupWindow also shows it. Later
                    // taps hide it if it is showing and show it again if it is hidden.
                    if (popupWindow==null){
                        initPopupWindow();
                    }else if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }else {
                        popupWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                    }
                }
                break;

        }
    }

    public void showNotNet() {
        // The error types used are 3 for no network, 2 for load error, 0 for loading and 4 for
        // hidden.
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
     * 初始化PopupWindow
     */
    public void initPopupWindow() {
        View view = View.inflate(this, R.layout.popwindow_forbidsinfo, null);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
        // The fields are final so the submit listener below can read them. They are created once,
        // with the popup.
        final EditText company = (EditText) view.findViewById(R.id.company);
        final EditText companyaddress = (EditText) view.findViewById(R.id.companyaddress);
        final EditText linkman = (EditText) view.findViewById(R.id.linkman);
        final EditText linkmanphone = (EditText) view.findViewById(R.id.linkmanphone);
        final EditText explain = (EditText) view.findViewById(R.id.explain);
        view.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked top to bottom and only the first failure is marked. With
                // company and address filled and the contact empty, only the contact gets a hint.
                if (company.getText().toString().isEmpty()) {//公司名称不能为空
                    company.setHint(getResources().getString(R.string.no_null_company));
                    company.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    company.requestFocus();
                } else if (companyaddress.getText().toString().isEmpty()) {//公司地址不能为空
                    companyaddress.setHint(getResources().getString(R.string.no_null_companyaddress));
                    companyaddress.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    companyaddress.requestFocus();
                } else if (linkman.getText().toString().isEmpty()) {//联系人不能为空
                    linkman.setHint(getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                } else if (linkmanphone.getText().toString().isEmpty()) {//联系人电话
                    linkmanphone.setHint(getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if (!FormValidation.isMobile(linkmanphone.getText().toString())) {//手机号码格式错误
                    // The rejected number is cleared so the format hint shows in its place.
                    linkmanphone.setText("");
                    linkmanphone.setHint(getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if (explain.getText().toString().isEmpty()) {//说明
                    explain.setHint(getResources().getString(R.string.no_null_explain));
                    explain.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    explain.requestFocus();
                } else {
                    //进行提交
                    submit(company.getText().toString().trim(),companyaddress.getText().toString().trim(),linkman.getText().toString().trim(),linkmanphone.getText().toString().trim(),explain.getText().toString().trim());
                    // submit returns at once because the request runs asynchronously, so the popup
                    // closes while the result is still pending.
                    popupWindow.dismiss();
                }
            }

        });
        // A tap on the popup's outer layout dismisses it without submitting.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //创建PopupWindow对象，参数依次为View、宽度、高度
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // INPUT_METHOD_NEEDED lets the soft keyboard open for the form's EditTexts.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //获得点击屏幕的焦点
        popupWindow.setFocusable(true);
        //软键盘弹出时调整窗口大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is placed at the bottom centre, anchored to the activity's own view with id
        // layout.
        popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The root view must be focusable in touch mode to receive the key events handled by the
        // listener below.
        view .setFocusable(true);
        view .setFocusableInTouchMode( true ) ;
        // 重写onKeyListener
        view .setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey (View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (popupWindow != null ) {
                        popupWindow.dismiss() ;
                    }
                }
                // Returning false leaves the key event unconsumed after the popup is dismissed.
                return false ;
            }
        });
    }

    /**
     * 键盘按下
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With Back, the screen finishes if no popup exists or the popup is hidden; a showing
        // popup is only dismissed. Back is always consumed, so the default handling never runs.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (popupWindow==null){
                finish();
            }else if (popupWindow.isShowing()){
                // Focus is dropped before dismissing, so the popup stops taking key input.
                popupWindow.setFocusable(false);
                popupWindow.dismiss();
            }else {
                finish() ;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交
     */
    public void submit(String company,String companyaddress,String linkman,String linkmanphone,String explain){
        // Code 7 shows the progress dialog before the network check, so code 9 is needed to hide
        // it again when offline.
        handler.sendEmptyMessage(7);//显示处理数据框
        if (!NetUtils.isConnected(this)) {
            // Offline, code 3 switches the status layout to no-network and code 9 closes the
            // dialog with the failure toast.
            handler.sendEmptyMessage(3);
            handler.sendEmptyMessage(9);//隐藏处理数据框
        } else {
            String url = "https://www.bids-portal.example/api/tender/submit";
            RequestParams params = new RequestParams(url);
            // The stored user id and token are sent as headers, not body fields.
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            params.addHeader("userid", userid);
            params.addHeader("token", token);
            params.addBodyParameter("id", id + "");
            params.addBodyParameter("company",company);
            params.addBodyParameter("companyaddress",companyaddress);
            params.addBodyParameter("linkman",linkman);
            params.addBodyParameter("linkmanphone",linkmanphone);
            params.addBodyParameter("explain",explain);
            // The form fields and the tender id go out as a multipart body.
            params.setMultipart(true);
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    // isErrcode true gives code 8; otherwise the server's message is logged and
                    // code 9 is sent.
                    if (JsonUtil.isErrcode(result)) {//提交成功
                        handler.sendEmptyMessage(8);
                    } else {//提交失败
                        Log.e("TAG", JsonUtil.getMsg(result));
                        handler.sendEmptyMessage(9);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A transport failure is reported with the same code 9 as a rejected
                    // submission.
                    handler.sendEmptyMessage(9);//失败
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
}
