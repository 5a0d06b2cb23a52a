/*
 * Shows details for one bid in a WebView that is added at runtime to the recruit-info layout.
 * Callers build the launch Intent with newIntent, which stores the id under the "ID" extra.
 * onCreate reads the id back through bindIntent before init builds the page address from it. init
 * hides the layout's submit area and loads the page with JavaScript enabled.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;

public class MyBuserBidActivity  extends BaseActivity {
    private WebView webView;
    private Toolbar toolbar;
    private int id;
    private Handler handler;
    /**
     * Use this to start the screen so that the id is stored under the key bindIntent reads.
     */
    public static Intent newIntent(Context ctx,int id){
        Intent intent=new Intent(ctx,MyBuserBidActivity.class);
        intent.putExtra("ID",id);
        return intent;
    }
    private void bindIntent(){
        if(getIntent()!=null){
            // Falls back to 0 when the "ID" extra is absent.
            id=getIntent().getIntExtra("ID",0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recrui_info);
        handler= ((BaseApplication)getApplication()).getHandler();
        initToolsBar();
        // Must come before init, because init appends id to the page address.
        bindIntent();
        init();
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }
    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titleTextView = (TextView) findViewById(R.id.tools_title);
        titleTextView.setText(R.string.invitation_info);
    }

    @Override
    protected void init() {
        // The layout also carries a submit section, which is hidden on this screen.
        findViewById(R.id.submitlayout).setVisibility(View.GONE);
        String url="http://www.recruit-site.example/buser/bid/info?id="+id;
        webView = new WebView(this);
        RelativeLayout layout= (RelativeLayout) findViewById(R.id.layout);
        layout.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }
}
