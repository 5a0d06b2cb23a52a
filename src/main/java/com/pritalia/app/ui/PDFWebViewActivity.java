/*
 * Shows a web page or a PDF in a WebView, taking the address from the launching intent's url
 * extra. onCreate reads the extras, finds the views and calls instantiation, which passes the
 * address to webviewDe to configure the WebView and load it. Addresses containing .pdf go to a
 * bundled index.html page instead of being loaded directly. Page scripts can call
 * Android_DownloadApk through a JavaScript bridge to open an http or https link outside the app,
 * and a flage extra equal to "1" makes leaving the screen start MainActivity.
 */
package com.pritalia.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.ui.base.BaseActivity;

public class PDFWebViewActivity extends BaseActivity {

    TextView tv_title;

    WebView webviewx5;

    private String url;

    /**
     * Defaults to "0" and is replaced only when the intent carries a flage extra, so the equals
     * checks below always have a value.
     */
    private  String flage="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.parseColor("#00000000"));
        }
        // Replaces the flags set above rather than adding to them, giving light status bar icons
        // with a fullscreen layout on every API level.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_web_view);
        url=getIntent().getStringExtra("url");
        Log.e("工资条",url);
        if(getIntent().getStringExtra("flage")!=null){
            flage=getIntent().getStringExtra("flage");
        }

        tv_title=(TextView) findViewById(R.id.tv_title);
        webviewx5=(WebView) findViewById(R.id.webView);
        tv_title.setText("");
        instantiation();
    }

    private void instantiation(){
        webviewDe(url);
    }

    private void webviewDe(String url) {
        System.out.println("网页url打印："+url);
        boolean isPdf = url.contains(".pdf");
        WebSettings ws = webviewx5.getSettings();
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);//是否可以执行js，默认为false
        ws.setAllowFileAccess(true); //设置可以访问文件
        // File-URL access is granted only in the PDF case, where the page shown is a local asset.
        ws.setAllowFileAccessFromFileURLs(isPdf);
        ws.setSupportZoom(true);//设置是否可以缩放
        ws.setBuiltInZoomControls(true);//设置是否出现缩放工具
        ws.setDisplayZoomControls(false);
        ws.setAllowUniversalAccessFromFileURLs(isPdf);//允许执行网络请求
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setGeolocationEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(false);//关闭缓存
        webviewx5.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);  //Webview滚动条美化
        webviewx5.requestFocus();
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//解析图片alwaysAllow始终允许
        }
        webviewx5.addJavascriptInterface(new JavascriptImgInterface(),"Android");//Js调用Java

        webviewx5.setWebChromeClient(new WebChromeClient() {
            //获取标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里"+title);
            }

            //file 不能上传文件
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true claims the request, but filePathCallback is not called here, so
                // the page receives no file.
                return true;
            }
        });
        //设置webview加载内容
        webviewx5.setWebViewClient(new WebViewClient());
        if(isPdf){
            webviewx5.loadUrl("file:///android_asset/"+"index.html"+"?"+url);
        }else{
            webviewx5.loadUrl(url);
        }
    }

    public class JavascriptImgInterface {
        @JavascriptInterface
        public String Android_DownloadApk(String url) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            String scheme = content_url.getScheme();
            // Non-web schemes return without starting anything; the input url is returned in both
            // cases.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return url;
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(content_url);
            startActivity(intent);
            return url;
        }

    }


    @Override
    protected void initComponent() {

    }

    @Override
    protected void findWidgets() {

    }

    @Override
    public void onBackClick(View v) {
        // With flag "1", MainActivity is started and this screen finished, and super.onBackClick
        // still runs afterwards.
        if(flage.equals("1")){
            IntentUtils.startAty(this, MainActivity.class);
            finish();
        }
        super.onBackClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Key code 4 is the back key; the screen finishes on it and starts MainActivity first only
        // when flage is "1".
        if (4 == event.getKeyCode()) {
            if(flage.equals("1")){
                IntentUtils.startAty(this, MainActivity.class);
            }
            finish();
        }
        // False for every key, so the event is reported as not consumed.
        return false;
    }
}
