/*
 * Handles a message whose obj equals the success code on the handler's thread. It shows a toast,
 * has the settings activity refresh its cache size, and then calls onClearCacheOver.
 */
package com.pritalia.app.ui.listener;

import android.os.Handler;
import android.os.Message;

import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.SetttingActivity;

/**
 * 处理清理缓存handler
 */
public class ClearCacheHandler extends Handler {
    private static final int SUCCES_MESSAGE = 0x7FFFFFFF;
    private SetttingActivity settingActivity;

    public ClearCacheHandler(SetttingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must hold an Integer; null or any other type makes this unboxing cast throw.
        int message = (int) msg.obj;
        if (message == SUCCES_MESSAGE) {
            ToastUtils.custom("清理成功");
            settingActivity.refreshCacheSize();
            settingActivity.onClearCacheOver();
        }
    }
}
