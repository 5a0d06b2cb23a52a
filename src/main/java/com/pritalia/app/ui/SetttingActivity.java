/*
 * Shows how much cache the app holds and clears it on request. A tap on the clear-cache row opens
 * a confirm dialog; OK shows a progress dialog and runs the clearing on a new thread, which then
 * posts a message to clearCacheHandler. refreshCacheSize and onClearCacheOver are public so code
 * outside the class can redraw the size and close the progress dialog.
 */
package com.pritalia.app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.ui.listener.ClearCacheHandler;
import com.pritalia.app.util.DataCleanManager;

/**
 * 设置: 显示缓存大小, 确认后在后台清除缓存, 清完由ClearCacheHandler回到界面
 */
public class SetttingActivity extends BaseActivity implements View.OnClickListener {
    // ClearCacheHandler认的成功标记
    private static final int CLEAR_OVER = 0x7FFFFFFF;
    private TextView cacheSize;
    /**
     * Set by clearCache and dismissed by onClearCacheOver; null until the first clear starts.
     */
    private ProgressDialog clearing;
    private ClearCacheHandler clearCacheHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settting);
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
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.setting);
    }

    @Override
    protected void init() {
        cacheSize = (TextView) findViewById(R.id.cache_size);
        // Made before any click can start a clear, because the worker thread sends its message
        // through it.
        clearCacheHandler = new ClearCacheHandler(this);
        findViewById(R.id.rl_clear_cache).setOnClickListener(this);
        refreshCacheSize();
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_cache)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearCache();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void clearCache() {
        clearing = ProgressDialog.show(this, null, getString(R.string.load));
        // Clearing runs off the UI thread; no views are touched here, and the result goes back as
        // a message instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.clearAllCache(SetttingActivity.this);
                Message msg = clearCacheHandler.obtainMessage();
                // Boxed to an Integer; the handler recognises a finished clear by this value.
                msg.obj = CLEAR_OVER;
                clearCacheHandler.sendMessage(msg);
            }
        }).start();
    }

    public void refreshCacheSize() {
        try {
            cacheSize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClearCacheOver() {
        if (clearing != null) {
            clearing.dismiss();
        }
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }
}
