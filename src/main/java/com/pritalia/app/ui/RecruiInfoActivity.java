/*
 * Displays one recruitment posting by loading its server page into a WebView that is added at
 * runtime, and lets a logged-in user apply for it. onCreate takes the shared handler from
 * BaseApplication, sets up the toolbar, reads the posting id and then wires the views in init.
 * loadCode maps numbered codes to states and toasts, and code 1 hands a RecruitModel to loadMore,
 * which fills the detail text views. Applying runs through UIHelp.doRecruiSubmit with a separate
 * local handler that reports the result by code.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.RecruitModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;

public class RecruiInfoActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView wage, address, type_of_work, diplomas, experience, item_title, jobClaim, jobContent;
    private WebView webView;
    private Button submit;
    private int id;
    /**
     * Taken from BaseApplication rather than created here, so the codes sent through it go through
     * the application-wide handler.
     */
    private Handler handler;

    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, RecruiInfoActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    private void bindIntent() {
        if (getIntent() != null) {
            // Falls back to 0 when the extra is missing, and that value then becomes part of the
            // page URL.
            id = getIntent().getIntExtra("ID", 0);
        }
    }

    @Override
    protected void loadCode(Message msg, int code) {
        switch (code) {
            case 0:
                showLoad();
                break;
            case 1:
                loadMore((RecruitModel) msg.obj);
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
                Toast.makeText(this, R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Toast.makeText(this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                break;
            // Code 70 shows the no_null_recruil message and then opens MyOrderListActivity.
            case 70:
                Toast.makeText(this, R.string.no_null_recruil, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MyOrderListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recrui_info);
        handler = ((BaseApplication) getApplication()).getHandler();
        initToolsBar();
        // Must run before init, because init builds the page URL from id.
        bindIntent();
        init();
    }


    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.invitation_info);
    }

    @Override
    protected void init() {
        wage = (TextView) findViewById(R.id.wage);
        address = (TextView) findViewById(R.id.address);
        type_of_work = (TextView) findViewById(R.id.type_of_work);
        diplomas = (TextView) findViewById(R.id.diplomas);
        experience = (TextView) findViewById(R.id.experience);
        item_title = (TextView) findViewById(R.id.item_title);
        jobClaim = (TextView) findViewById(R.id.job_claim);
        jobContent = (TextView) findViewById(R.id.job_content);

        // When offline, this sends code 3 and skips the whole block below, so the submit button
        // gets no click listener and no page is loaded.
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            submit = (Button) findViewById(R.id.submit);
            submit.setOnClickListener(this);
            String url = "http://www.sample-host.example/api/recruit/recruit/" + id;
            // The WebView is created in code and appended to the RelativeLayout, not taken from
            // the layout file.
            webView = new WebView(this);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
            layout.addView(webView);
            // JavaScript is switched on before loadUrl, so scripts on the posting page run from
            // the first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });
        }
    }

    public void loadMore(RecruitModel entity) {
        // Sends code 4 first so the layout is hidden, then copies each field into its view.
        handler.sendEmptyMessage(4);
        wage.setText(entity.getWage());
        address.setText(entity.getAddress());
        type_of_work.setText(entity.getType_of_work());
        diplomas.setText(entity.getDiplomas());
        experience.setText(entity.getExperience());
        item_title.setText(entity.getPosition());
        // The requirement and description fields are rendered through Html.fromHtml, so markup in
        // them shows as formatted text rather than raw tags.
        jobClaim.setText(Html.fromHtml(entity.getJobClaim()));
        jobContent.setText(Html.fromHtml(entity.getJobContent()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // islogin comes from BaseActivity; when it is false, the login dialog is shown
                // instead of submitting.
                if (islogin) {
                    submit();
                } else {
                    UIDialogUtils.getInstance(RecruiInfoActivity.this).showLogin();
                }
                break;
        }
    }

    public void showNotNet() {
    }

    public void showLoadError() {
    }

    public void showLoad() {
    }

    public void hideLayout() {
    }

    public void submit() {
        // Repeats the connectivity check at click time, because the network may have dropped since
        // init ran.
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            UIHelp.doRecruiSubmit(id, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 1 means the application was accepted, 70 sends the user to MyResumeActivity,
                    // and any other code counts as a failure.
                    if (msg.what == 1) {
                        Toast.makeText(RecruiInfoActivity.this, R.string.submit_succeed, Toast.LENGTH_LONG).show();
                    } else if (msg.what == 70) {
                        Toast.makeText(RecruiInfoActivity.this, R.string.no_null_recruil, Toast.LENGTH_LONG).show();
                        startActivity(new Intent(RecruiInfoActivity.this, MyResumeActivity.class));
                    } else {
                        Toast.makeText(RecruiInfoActivity.this, R.string.submit_error, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
