/*
 * Loads the page named by the "url" extra into a WebView with script and DOM storage on, and keeps
 * link navigation inside the view. Both the title back button and the system back key step back
 * through the page history, and leave only when none remains.
 */
package com.pritalia.app.ui.view.DistributionSystem;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritalia.app.R;
import com.pritalia.app.ui.base.BaseActivity;

/**
 * Web host of the office services: shows the page of the extra "url"; back steps back through the
 * page's history before leaving.
 */
public class WsendCarActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_wsend_car);
    }

    @Override
    protected void findWidgets() {
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initComponent() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes followed links load in this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no extra, the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
