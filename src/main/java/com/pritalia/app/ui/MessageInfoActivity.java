/*
 * Shows one message from the extras set by newIntent: title and date as plain text, and content
 * parsed as HTML.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;

/**
 * 消息详情: 列表传来标题、内容(可为HTML)和日期, 不再请求网络
 */
public class MessageInfoActivity extends BaseActivity {
    /**
     * Extra keys shared by newIntent and init; changing one without the other leaves that field
     * empty.
     */
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String DATE = "DATE";

    public static Intent newIntent(Context context, String title, String content, String date) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(DATE, date);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_info);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.message_info);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra(TITLE));
        ((TextView) findViewById(R.id.date)).setText(intent.getStringExtra(DATE));
        // A null content would make Html.fromHtml fail, so it is shown as empty text.
        String content = intent.getStringExtra(CONTENT);
        ((TextView) findViewById(R.id.content)).setText(content == null ? "" : Html.fromHtml(content));
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }
}
