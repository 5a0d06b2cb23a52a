/*
 * Shows one news item, chosen by the ID extra, in a WebView that is created in code and added to
 * the layout container. When online, init chooses the WebView's initial zoom from the screen width
 * and loads a page whose URL is built from the id; offline, it posts code 3 to the handler
 * obtained from BaseApplication. Tapping the error layout runs loadData, which fetches the item as
 * JSON with xUtils, builds a NewModel and posts it as code 1. loadCode routes code 1 to loadMore,
 * which fills the title, date and author views and renders the content HTML in the WebView. Codes
 * 0, 2, 3 and 4 go to helpers that each set one error-layout type.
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
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.NewModel;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.widget.EmptyLayout;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewInfoActivity extends BaseActivity {

    private Toolbar toolbar;

    /**
     * Shared handler from BaseApplication; every state change in this screen is posted to it as a
     * message code.
     */
    private Handler handler;


    private TextView title;
    private TextView author;

    private WebView webView;

    private TextView content;

    private TextView date;

    private EmptyLayout errorlayout;

    private LinearLayout layout;

    private int height;
    private int width;


    /**
     * From the "ID" extra, 0 if absent; used both in the page URL and in the loadData request.
     */
    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_info);
        // Must be assigned before init, which posts to it when offline.
        handler = ((BaseApplication) getApplication()).getHandler();
        initToolsBar();
        // Runs before init, which builds the page URL from id.
        bingIntent();
        init();
    }


    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, NewInfoActivity.class);
        intent.putExtra("ID", id);

        return intent;
    }


    private void bingIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);
        }
    }

    /**
     * Code 1 passes the NewModel in obj to loadMore; codes 0, 2, 3 and 4 call helpers that set
     * error types 0, 2, 3 and 4; any other code is ignored here.
     */
    @Override
    protected void loadCode(Message msg, int code) {
        switch (code) {
            case 0:
                showLoad();
                break;
            case 1:
                loadMore((NewModel) msg.obj);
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
        }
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
        // Added as the last child of the layout container rather than inflated from XML.
        webView = new WebView(this);
        ((RelativeLayout) findViewById(R.id.layout)).addView(webView);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Initial scale is a percentage chosen from the display width in pixels. A 480-pixel
        // display is above 450 but not above 520, so it gets 140; 300 or less gets 100.
        int width = wm.getDefaultDisplay().getWidth();
        if (width > 650) {
            webView.setInitialScale(190);
        } else if (width > 520) {
            webView.setInitialScale(160);
        } else if (width > 450) {
            webView.setInitialScale(140);
        } else if (width > 300) {
            webView.setInitialScale(120);
        } else {
            webView.setInitialScale(100);
        }
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();

        title = (TextView) findViewById(R.id.title);
        author = (TextView) findViewById(R.id.author);
        date = (TextView) findViewById(R.id.date);
        content = (TextView) findViewById(R.id.content);
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);
        // Retry path: posts code 0, then loadData. This click is the only caller of loadData in
        // the class.
        errorlayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(0);
                loadData();
            }
        });


        // On first open the page comes straight from the URL, with JavaScript enabled; loadData is
        // not used here.
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            // The id becomes the last path segment, so a missing extra requests item 0.
            String url = "http://www.newsportal.example/api/information/news/" + id;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        }

    }


    public void loadData() {


        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            String url = "http://203.0.113.10:8080/api/information/info";
            RequestParams params = new RequestParams(url);

            // The id is added as a string with addBodyParameter on a GET request.
            params.addBodyParameter("id", "" + id);

            x.http().get(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Error code 5 posts message 5. Otherwise the body is parsed only when
                    // JsonUtil.isErrcode returns true; when it returns false nothing is posted and
                    // the layout stays as it was.
                    if (JsonUtil.getErrcode(result) == 5) {
                        handler.sendEmptyMessage(5);
                    } else {
                        if (JsonUtil.isErrcode(result)) {
                            try {
                                // All six keys are required: a missing one makes getInt or
                                // getString throw JSONException, and the catch posts code 2
                                // instead of 1.
                                JSONObject jo = JsonUtil.getObject(result);

                                NewModel temp = new NewModel();
                                temp.setId(jo.getInt("id"));
                                temp.setUrl(jo.getString("url"));
                                temp.setContent(jo.getString("content"));
                                temp.setDate(jo.getString("date"));
                                temp.setAuthor(jo.getString("author"));
                                temp.setTitle(jo.getString("title"));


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
                    // Any request failure shows the same state as a parse failure (code 2).
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public boolean onCache(String result) {
                    // Returning false declines the cached body, so the result comes from the
                    // network reply.
                    return false;
                }
            });
        }


    }

    /**
     * The content field is treated as HTML and loaded with a blank base URL, replacing the page
     * init loaded; code 4 is then posted back through the handler.
     */
    public void loadMore(NewModel entity) {

        title.setText(entity.getTitle());
        date.setText(entity.getDate());
        author.setText(entity.getAuthor());
        webView.loadDataWithBaseURL("about:blank", entity.getContent(), "text/html", "utf-8", null);
        handler.sendEmptyMessage(4);
    }


    public void showNotNet() {
        errorlayout.setErrorType(3);
    }

    public void showLoadError() {
        errorlayout.setErrorType(2);
    }


    public void showLoad() {
        errorlayout.setErrorType(0);
    }

    /**
     * Type 4 is also the type set after content has loaded in loadMore.
     */
    public void hideLayout() {
        errorlayout.setErrorType(4);
    }

    /**
     * Converts an HTML string in params[0] to a Spanned off the main thread, fetching each image
     * source synchronously; onPostExecute then sets it on content on the main thread.
     */
    class UrlImageTextTask extends AsyncTask<String, String, Spanned> {
        @Override
        protected Spanned doInBackground(String... params) {
            Spanned sp = Html.fromHtml(params[0], new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable;
                    try {
                        // Any failure here, including a null drawable from createFromStream,
                        // yields null, and Html.fromHtml then falls back to its default image
                        // instead of aborting the conversion.
                        InputStream is = (InputStream) new URL(source).getContent();
                        drawable = Drawable.createFromStream(is, "src");
                        // Without bounds the drawable stays at zero size; the intrinsic size draws
                        // the image at its own pixel dimensions.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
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

            hideLayout();
            content.setText(result);
        }
    }
}
