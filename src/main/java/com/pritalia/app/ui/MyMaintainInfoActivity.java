/*
 * Shows the detail page of one maintenance record in a WebView that is built at runtime and added
 * to the layout container, under a toolbar titled with the maintenance string. newIntent stores
 * the record id under the "ID" extra, bindInent reads it back, and init builds the page request
 * from it. onCreate must inflate the layout, then read the id, then set up the toolbar and page,
 * because init needs both the inflated views and the id.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.widget.EmptyLayout;
import com.pritalia.app.widget.TreeStatusView;

public class MyMaintainInfoActivity extends BaseActivity {

    /**
     * Record id read from the "ID" extra; it stays 0 when the extra is absent, and that 0 then
     * goes into the request.
     */
    private int id = 0;
    private WebView webView;

    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, MyMaintainInfoActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    private void bindInent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);

        }
    }

    private Toolbar toolbar;
    private EmptyLayout errorlayout;
    private ImageView handImage;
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
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_maintain);
    }

    private TreeStatusView treeStatusView;
    private int width,height;
    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        handImage = (ImageView) findViewById(R.id.item_img);
        treeStatusView = (TreeStatusView) findViewById(R.id.tree_view);

         // The WebView is created in code rather than inflated, and appended as a child of the
         // container with id layout.
         webView = new WebView(this);
        ((RelativeLayout) findViewById(R.id.layout)).addView(webView);
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        String url ="http://www.recruit-app.example/api/myself/repair/detail?id="+id;
        // JavaScript is switched on before loadUrl so the page's scripts can run from the first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_info);
        bindInent();
        initToolsBar();
        init();
    }


}
