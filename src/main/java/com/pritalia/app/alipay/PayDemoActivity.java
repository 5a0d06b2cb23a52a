/*
 * Shows a toolbar titled with the order_pay string and a body text set from dialog_manage; no
 * payment is started here. onCreate sets the layout first because initToolsBar and init both look
 * up views in it, then runs those two hooks in that order.
 */
package com.pritalia.app.alipay;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;

/**
 * 支付 (stand-in: no payment service here): 应用内不提供在线支付, 提示联系客服线下完成
 */
public class PayDemoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Empties the action bar's own title so that only the tools_title text view shows the
        // heading.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.order_pay);
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.content)).setText(R.string.dialog_manage);
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
