/*
 * Shows one professional-skill entry, picked by the integer id in the launching Intent, as a web
 * page, and lets a logged-in user of type 2 fill in an invitation form in a bottom popup and post
 * it. The xUtils callbacks never change views themselves; they send numeric codes on the
 * application's shared Handler, and loadCode maps such codes to the EmptyLayout overlay, to
 * rendering a fetched model, or to submit-result toasts. The date pickers opened from the popup
 * write into start_date and finish_date and set the two acceptance flags, which the popup's
 * confirm button checks before it calls submit. Tapping the service phone opens a confirm dialog
 * that places a call only when CALL_PHONE is already granted.
 */
package com.pritalia.app.ui;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.ProfessiomalBaseModel;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.widget.EmptyLayout;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProfessionalSkillInfoActivity extends BaseActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    public static final String ACTION_CODE = "action_code";

    /**
     * Both date fields are assigned only in initPopupWindow, so they stay null until the popup is
     * first built; onDateSet and the form checks can only be reached from that popup, which keeps
     * the order safe.
     */
    TextView finish_date;
    TextView start_date;
    /**
     * Filled from the "ID" extra, or 0 when the extra is absent. It is used as the last path
     * segment of the web page URL and as the id or pid body parameter in the requests.
     */
    private int id;
    public EmptyLayout errorlayout;
    private TextView content;
    private WebView webView;
    private TextView phone;
    private int actionCode;
    public Toolbar toolbar;
    /**
     * Built lazily on the first permitted submit tap and reused afterwards, so the form keeps its
     * values between openings; onKeyDown treats null as "no popup yet".
     */
    private PopupWindow popupWindow;
    private static final int DATE_START = 0;
    private static final int DATE_END = 1;
    /**
     * Holds DATE_START or DATE_END for the picker that is currently open; onDateSet treats any
     * value other than DATE_START as the end date.
     */
    private int dateType;
    private static final String DATEPICKER_TAG = "DATEPICKER_TAG";
    /**
     * Each flag becomes true only when onDateSet accepts a date for its field, and false when that
     * date conflicts with the other field. The flags are never reset on dismiss, because the popup
     * and its text are reused.
     */
    private boolean isStartDate = false;
    private boolean isFinishDate = false;


    /**
     * The "ID" key here must match the key that loadIntent reads.
     */
    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, ProfessionalSkillInfoActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_skill_info);
        // The handler has to be set before anything can call submit, because submit and the
        // request callbacks send their codes through it.
        handler = ((BaseApplication) getApplication()).getHandler();
        // loadIntent must run before init, because init builds the page URL from id.
        loadIntent();
        initToolsBar();
        init();
    }

    /**
     * Codes: 0 shows the loading overlay, 1 renders the ProfessiomalBaseModel in msg.obj (so
     * msg.obj must be that type), 2 shows a load error, 3 shows no network, 4 hides the overlay,
     * and 8 or 9 toasts the submit result and closes the progress dialog. Codes not listed, such
     * as the 7 that submit sends first, do nothing here.
     */
    @Override
    protected void loadCode(Message msg, int code) {
        switch (code) {
            case 0:
                showLoad();
                break;
            case 1:
                hideLayout();
                loadMore((ProfessiomalBaseModel) msg.obj);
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
            case 8:
                Toast.makeText(getApplicationContext(), R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                hideProgressDialog();
                break;
            case 9:
                Toast.makeText(getApplicationContext(), R.string.submit_error, Toast.LENGTH_SHORT).show();
                hideProgressDialog();
                break;
        }
    }

    @Override
    protected void initToolsBar() {
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        // An empty title keeps the toolbar's own text hidden, so only the custom tools_title view
        // shows the heading.
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) this.findViewById(R.id.tools_title)).setText(R.string.professional);
    }

    public void loadIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);
        }
    }

    /**
     * Wires the submit and phone clicks, shows the stored SERVER_PHONE (loadMore may replace it
     * later), and loads the entry's page into a WebView that is created in code.
     */
    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        content = (TextView) findViewById(R.id.content);
        phone=(TextView)findViewById(R.id.phone);
        phone.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        String sPhone = PreferencesHelper.getInstance().getString("SERVER_PHONE");
        phone.setText(sPhone);
        webView = new WebView(this);
        ((RelativeLayout) findViewById(R.id.layout_web)).addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The id is appended as the final path segment, so id 42 requests the page ending in
        // "/42".
        String url = "http://www.app-server.example/api/professional/professional/"+id;
        webView.loadUrl(url);
    }

    /**
     * Builds and shows the invitation form. Each tap on the confirm button reports only the first
     * failing field, in the order written, by clearing or recoloring that field's hint. Only when
     * every check passes does it call submit and dismiss the popup.
     */
    public void initPopupWindow() {
        View view = View.inflate(this, R.layout.popwindow_invitation, null);
        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
        final EditText project = (EditText) view.findViewById(R.id.project);
        final EditText projectaddress = (EditText) view.findViewById(R.id.projectaddress);
        final EditText linkman = (EditText) view.findViewById(R.id.linkman);
        final EditText linkman_job = (EditText) view.findViewById(R.id.linkman_job);
        final EditText linkmanphone = (EditText) view.findViewById(R.id.linkmanphone);
        // This local EditText shadows the content field, so inside the listeners below, content
        // means the form's explain box and not the page TextView.
        final EditText content = (EditText) view.findViewById(R.id.content);
        final EditText condition_content = (EditText) view.findViewById(R.id.condition_content);



        // Stored in fields instead of locals so that onDateSet, which runs outside this method,
        // can write the picked dates into this popup's views.
        finish_date = (TextView) view.findViewById(R.id.finish_date);
        start_date = (TextView) view.findViewById(R.id.start_date);
        view.findViewById(R.id.rl_startdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate(DATE_START);
            }
        });

        view.findViewById(R.id.rl_finishdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate(DATE_END);
            }
        });
        view.findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (project.getText().toString().isEmpty()) {
                    project.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.no_null_project));
                    project.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    project.requestFocus();
                } else if (projectaddress.getText().toString().isEmpty()) {
                    projectaddress.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.no_null_projectaddress));
                    projectaddress.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    projectaddress.requestFocus();
                } 
                
                else if (start_date.getText().toString().isEmpty()) {
                    start_date.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.no_null_start_date));
                    start_date.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    start_date.requestFocus();
                } else if (!isStartDate) {
                    start_date.setText("");
                    start_date.setHint("输入的开始日期");
                    start_date.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                }
                
                else if (!isFinishDate) {
                    finish_date.setText("");
                    finish_date.setHint("输入的结束日期");
                    finish_date.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                }
                
                
                else if (linkman.getText().toString().isEmpty()) {
                    linkman.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                } else if (linkman_job.getText().toString().isEmpty()) {
                    linkman_job.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.no_null_linkman_job));
                    linkman_job.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    linkman_job.requestFocus();
                } else if (linkmanphone.getText().toString().isEmpty()) {
                    linkmanphone.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if (!FormValidation.isMobile(linkmanphone.getText().toString())) {
                    linkmanphone.setText("");
                    linkmanphone.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if (content.getText().toString().isEmpty()) {
                    content.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.no_null_content));
                    content.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    content.requestFocus();
                } else if (condition_content.getText().toString().isEmpty()) {
                    condition_content.setHint(ProfessionalSkillInfoActivity.this.getResources().getString(R.string.no_null_condition_content));
                    condition_content.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                    condition_content.requestFocus();
                } else {
                    // Most fields are trimmed, but linkman_job, condition_content and the two
                    // dates are sent as typed; the dates are already in the year-month-day form
                    // that onDateSet builds.
                    submit(project.getText().toString().trim(),
                            projectaddress.getText().toString().trim(),
                            linkman.getText().toString().trim(),
                            linkman_job.getText().toString(),
                            linkmanphone.getText().toString().trim(),
                            content.getText().toString().trim(),
                            condition_content.getText().toString(),
                            start_date.getText().toString(),
                            finish_date.getText().toString());
                    // The popup is dismissed only after all checks pass, so a failed check leaves
                    // it open for correction.
                    popupWindow.dismiss();
                }
            }
        });

        // A tap on the outer layout, outside the form fields, closes the popup without submitting.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        // Needing the input method, being focusable and using adjust-resize let the keyboard open
        // for the EditTexts and shrink the popup above it, instead of covering the lower fields.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The first showing is anchored to the page's root layout; later showings from onClick
        // anchor to the submit button.
        popupWindow.showAtLocation((View) this.findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);

        // 监听返回键
        view.setFocusable(true);
        // The content view must be focusable in touch mode to get key events. Returning false
        // after dismissing lets the Back event continue to other handlers.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Back is always consumed: it closes a visible popup, and otherwise, when there is no popup or
     * it is hidden, it finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow == null) {
                finish();

            } else if (popupWindow.isShowing()) {
                popupWindow.setFocusable(false);
                popupWindow.dismiss();
            } else {
                finish();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On the submit button, a user who is not logged in gets a toast and the login screen, and a
     * logged-in user whose type is not 2 gets the warning dialog. A type-2 user toggles the popup:
     * the first tap builds it, a tap while it is showing closes it, and any other tap shows it
     * again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                boolean isLogin = ((BaseApplication) getApplication()).islogin();
                int usertype= BaseApplication.getInstance().getUserType();
                if (isLogin) {
                	if(usertype==2){
                    if (popupWindow == null) {
                        initPopupWindow();
                    } else if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAtLocation((View) this.findViewById(R.id.submit),
                                Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
                    }
                }else{
                	UIDialogUtils.getInstance(this).showWarning();
                }
                } else {
                    Toast.makeText(this, R.string.not_login, Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // The number in the phone view goes to the call-confirm dialog.
            case R.id.phone:
            	String _phone=phone.getText().toString();
            	showSerPhone(_phone);
            }
    }


    /**
     * Fetches the entry as JSON with a GET carrying pid. Only when JsonUtil.isErrcode accepts the
     * result is a model built (action and parent left empty) and sent as code 1 for loadCode to
     * render. JSON errors are only logged, and request errors are ignored, so the overlay keeps
     * its current state.
     */
    public void getDatas() {
        String url = "http://www.app-server.example/api/production/info";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", id + "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isErrcode(result)) {
                    JSONObject jo = null;
                    try {
                        Log.e("MSG", result);
                        jo = JsonUtil.getObject(result);
                        ProfessiomalBaseModel temp = new ProfessiomalBaseModel();
                        temp.setId(jo.getInt("pid"));
                        temp.setAction("");
                        temp.setParent("");
                        temp.setPhone(jo.getString("phone"));
                        temp.setTitle(jo.getString("title"));
                        temp.setContent(jo.getString("content"));
                        Message message = new Message();
                        message.what = 1;
                        message.obj = temp;
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Replaces whatever page the WebView showed with the fetched HTML, using about:blank as the
     * base. It also updates the phone and hides the overlay; loadCode calls hideLayout for code 1
     * too.
     */
    public void loadMore(ProfessiomalBaseModel entity) {
        webView.loadDataWithBaseURL("about:blank", entity.getContent(), "text/html", "utf-8", null);
        phone.setText(entity.getPhone());
        hideLayout();
    }

    /**
     * The number passed to setErrorType selects the overlay mode: 3 no network, 2 load error, 0
     * loading, 4 hidden.
     */
    public void showNotNet() {
        errorlayout.setErrorType(3);
        errorlayout.setVisibility(View.VISIBLE);
    }

    public void showLoadError() {
        errorlayout.setErrorType(2);
        errorlayout.setVisibility(View.VISIBLE);
    }

    public void showLoad() {
        errorlayout.setErrorType(0);
        errorlayout.setVisibility(View.VISIBLE);

    }

    /**
     * Sets both the hidden mode and GONE visibility, so the overlay stops covering the page.
     */
    public void hideLayout() {
        errorlayout.setErrorType(4);
        errorlayout.setVisibility(View.GONE);
    }

    public void LoadOver() {


    }

    /**
     * Sends 7 first. With no connection it sends only 3, so the no-network overlay appears and no
     * progress dialog opens. Otherwise it shows the progress dialog, adds the stored userid and
     * token as headers, and posts every form value as a multipart field. An accepted response
     * sends 8, and a rejected response or a network error sends 9; loadCode closes the dialog for
     * both.
     */
    public void submit(final String project, final String projectaddress, final String linkman, final String linkman_job,
                       final String linkmanphone, final String explain, final String condition_content,final String start_date,final String finish_date) {
        handler.sendEmptyMessage(7);
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            showProgressDialog();
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            String url = "https://www.app-server.example/api/professional/submit";
            RequestParams params = new RequestParams(url);
            params.addHeader("userid", userid);
            params.addHeader("token", token);
            params.addBodyParameter("id", id + "");
            params.addBodyParameter("project", project);
            params.addBodyParameter("projectaddress", projectaddress);
            params.addBodyParameter("linkman", linkman);
            params.addBodyParameter("linkman_job", linkman_job);
            params.addBodyParameter("linkmanphone", linkmanphone);
            params.addBodyParameter("content", explain);
            params.addBodyParameter("condition_content", condition_content);
            params.addBodyParameter("start_date", start_date);
            params.addBodyParameter("finish_date", finish_date);
            params.setMultipart(true);
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (JsonUtil.isErrcode(result)) {
                        handler.sendEmptyMessage(8);
                    } else {
                        handler.sendEmptyMessage(9);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    handler.sendEmptyMessage(9);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                // Returning false keeps a cached response from standing in for the network result,
                // so onSuccess reflects a real request.
                @Override
                public boolean onCache(String result) {
                    return false;
                }
            });
        }
    }


    /**
     * Records which field is being picked before the dialog opens, because onDateSet receives no
     * other hint. The picker starts on today's date, has a fixed year range, and closes on a
     * single tap of a day.
     */
    private void showDate(int type) {
        dateType = type;
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                true);
        datePickerDialog.setVibrate(true);
        datePickerDialog.setYearRange(1985, 2028);
        datePickerDialog.setCloseOnSingleTapDay(true);
        datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    /**
     * The picker reports months from zero, as Calendar.MONTH does, so 1 is added: a picked month
     * index of 2 is stored as "-3-". Dates are written unpadded as year-month-day, and the lenient
     * "yyyy-MM-dd" parse still reads them. The new date is compared with the other field only when
     * that field is filled. A start later than the finish, or a finish earlier than the start,
     * gives check > 0, which clears the field, shows a hint and drops its flag. Equal dates give 0
     * and are accepted.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        month=month+1;
        if (dateType == DATE_START) {
            if (finish_date.getText().toString().isEmpty()) {
                start_date.setText(year + "-" + month + "-" + day);
                isStartDate = true;
            } else {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d1 = df.parse(year + "-" + month + "-" + day);
                    Date d2 = df.parse(finish_date.getText().toString());
                    long check = d1.getTime() - d2.getTime();
                    if (check > 0) {
                        start_date.setText("");
                        start_date.setHint("输入的开始日期不能大于结束日期");
                        start_date.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                        isStartDate= false;
                    } else {
                        start_date.setText(year + "-" + month + "-" + day);
                        isStartDate = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (start_date.getText().toString().isEmpty()) {
                finish_date.setText(year + "-" + month + "-" + day);
                isFinishDate = true;
            } else {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d1 = df.parse(start_date.getText().toString());
                    Date d2 = df.parse(year + "-" + month + "-" + day);
                    long check = d1.getTime() - d2.getTime();
                    if (check > 0) {
                        finish_date.setText("");
                        finish_date.setHint("输入的结束日期不能小于开工日期");
                        finish_date.setHintTextColor(ProfessionalSkillInfoActivity.this.getResources().getColor(R.color.app_theme_text));
                      isFinishDate=false;
                    } else {
                        finish_date.setText(year + "-" + month + "-" + day);
                        isFinishDate = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Turns the HTML in params[0] into styled text on a background thread, because each img source
     * is downloaded right there inside the ImageGetter. An image that fails to load becomes a null
     * drawable instead of stopping the conversion. The result goes into the content TextView on
     * the UI thread, and the overlay is then hidden.
     */
    class UrlImageTextTask extends AsyncTask<String, String, Spanned> {

        @Override
        protected Spanned doInBackground(String... params) {
            Spanned sp = Html.fromHtml(params[0], new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable;
                    try {
                        // Opening the URL blocks, which is why this runs in doInBackground and not
                        // on the UI thread.
                        InputStream is = (InputStream) new URL(source).getContent();
                        drawable = Drawable.createFromStream(is, "src");

                        //调整图片在窗体中的位置
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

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
            content.setText(result);
            hideLayout();
        }
    }
    /**
     * An empty number shows no dialog. Confirming builds an ACTION_CALL intent for the number, but
     * starts it only when CALL_PHONE is already granted; otherwise the tap does nothing and no
     * permission is requested.
     */
    public void showSerPhone(String phone) {

        if (phone == null || !phone.isEmpty()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.warning);
            alert.setMessage(R.string.service_phone);
            alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    if (ActivityCompat.checkSelfPermission(ProfessionalSkillInfoActivity.this,
                            android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
            });
            alert.setNegativeButton(R.string.cancel, null);
            alert.create().show();
        }
    }
}
