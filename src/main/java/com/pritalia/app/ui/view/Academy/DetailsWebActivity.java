/*
 * Opens an article page in a WebView by joining the app's base URL and the relative path from the
 * "url" extra, with the "title" extra as the header. When the page loads, it reports the article
 * id as read through markRead, which VideoPlayActivity reuses for videos.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.ui.base.BaseActivity;

/**
 * 文章详情: 打开接口下的文章页 (extra url 为相对路径), 打开即记为已读
 */
public class DetailsWebActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_details_web);
    }

    @Override
    protected void findWidgets() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is turned on and a plain WebViewClient is set, so links open inside this view
        // and do not go to an outside browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initComponent() {
        // Trailing slashes are cut from the base and leading ones from the path, then both are
        // joined with one slash. Example: "api/" and "/article/7" give "api/article/7". The "url"
        // extra must be present, since replaceAll is called on it.
        String base = getString(R.string.base_url).replaceAll("/+$", "");
        webView.loadUrl(base + "/" + getIntent().getStringExtra("url").replaceAll("^/+", ""));
        // Relies on findWidgets having already set webView.
        markRead(this, getIntent().getStringExtra("id"));
    }

    /** 学习清单里的一项记为已读 */
    static void markRead(android.content.Context context, String id) {
        // Posts the current user id and the item id as relationId. Both callbacks are empty, so a
        // failed or rejected request leaves no trace on screen.
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("userId", NewPreferManager.getId());
        map.put("relationId", id);
        com.pritalia.app.tools.OkhttpUtils.getInstance(context).doPost("academyService/userBrowse/saveBrowse", map,
                new com.pritalia.app.tools.OkhttpUtils.onCallBack() {
                    @Override
                    public void onFaild(Exception e) {
                    }

                    @Override
                    public void onResponse(String json) {
                    }
                });
    }
}
