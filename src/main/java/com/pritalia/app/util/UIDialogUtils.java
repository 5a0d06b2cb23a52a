/*
 * Builds and shows the app's standard AlertDialogs on a given context. Every getInstance call
 * makes a new helper, and every method builds and shows a new dialog at once. The support
 * AlertDialog used here needs an activity context with an AppCompat theme. Positive buttons either
 * start an activity, clear the cache, or just dismiss the dialog; the negative buttons pass a null
 * listener, so they only close it.
 */
package com.pritalia.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.ui.LoginActivity;

/**
 * 常用提示框: 请先登录、企业用户专用、拨打客服电话、线下办理、清除缓存
 */
public class UIDialogUtils {
    private final Context context;

    private UIDialogUtils(Context context) {
        this.context = context;
    }

    public static UIDialogUtils getInstance(Context context) {
        return new UIDialogUtils(context);
    }

    /** 未登录: 确定后去登录 */
    public void showLogin() {
        // Cancelling leaves the user on the current screen; only the login button starts
        // LoginActivity.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_login)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** 只有企业用户可以办理 */
    public void showWarning() {
        // Has a single OK button with no listener, so it only informs the user and takes no
        // action.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_warning)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** 确认后拨打客服电话 */
    public void showSerPhone(final String phone) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_ser_phone)
                .setMessage(phone)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is involved.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** 支付不在应用内办理 */
    public void showManage() {
        // Informational only: OK just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_manage)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** 确认后清除缓存, 刷新显示缓存大小的列表 */
    public void showCache(final BaseAdapter adapter) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_cache)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes first, then notifies the adapter, so the rows are rebound after
                        // the directories are emptied and a size read while binding sees the new
                        // value.
                        DataCleanManager.clearAllCache(context);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(context, R.string.clear_cache_succeed, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
