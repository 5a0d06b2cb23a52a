/*
 * Profile screen that shows the stored name and avatar and offers three edits: picking a new
 * avatar through ImageSelector, renaming through a dialog, and opening UpPwdActivity. Name and
 * avatar come from PreferencesHelper under "USERNAME" and "USERAVAAR", and each successful edit
 * writes the new value back under the same key so later launches show it. The avatar flow spans
 * two calls: onClick opens the picker, and onActivityResult receives the chosen path and uploads
 * it via UIHelp.doUpAvatar. Renames go through UIHelp.updateNick and also return the new name to
 * the caller as a result.
 */
package com.pritalia.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.util.GlideLoader;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.util.UIhelpUtils;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.List;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_IMAGE = 100;
    private Toolbar toolbar;
    private ImageView avater;
    private TextView nick;
    private TextView sex;
    /**
     * Holds the rename dialog so its positive button can be rebound after the dialog is shown.
     */
    private Dialog dgUpdateNick;
    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        //toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) findViewById(R.id.tools_title);
        mTitle.setText(R.string.user);
    }

    @Override
    protected void init() {
        avater = (ImageView) findViewById(R.id.avatar);
        nick = (TextView) findViewById(R.id.nickname);
        sex = (TextView) findViewById(R.id.sex);
        // These preference keys must match the ones written after successful edits.
        String name = PreferencesHelper.getInstance().getString("USERNAME");
        String avatar_url = PreferencesHelper.getInstance().getString("USERAVAAR");
        UIhelpUtils.ImageBindCircle(avater,avatar_url);
        nick.setText(name);
        findViewById(R.id.rl_avatar).setOnClickListener(this);
        findViewById(R.id.rl_updatepwd).setOnClickListener(this);
        findViewById(R.id.rl_neckname).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_avatar:
                // The picker is limited to one image and offers a camera option. Its result comes
                // back in onActivityResult.
                ImageConfig imageConfig
                        = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.app_theme_text))
                        .titleBgColor(getResources().getColor(R.color.colorPrimaryDark))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()
                        .showCamera()
                        .filePath("/ImageSelector/Pictures")
                        .build();
                ImageSelector.open(this, imageConfig);
                break;
            case R.id.rl_neckname:
                showUpdateNick();
                break;
            case R.id.rl_updatepwd:
                startActivity(new Intent(this, UpPwdActivity.class));
                break;
            default:
                break;
        }
    }
    private void showUpdateNick() {
        // The currently displayed name, trimmed, prefills the dialog's field.
        final String nickname = nick.getText().toString().trim();
        if (nickname.isEmpty()) {

        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.update_nick);
        View view = View.inflate(this, R.layout.view_update_nick, null);
        final EditText _nickname =(EditText)view.findViewById(R.id.nickname);
        _nickname.setText(nickname);
        alertDialog.setView(view);
        // Kept as a plain listener and called from the button's own click handler, so an empty
        // name keeps the dialog open with a hint.
        final DialogInterface.OnClickListener submitListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String _nick = _nickname.getText().toString().trim();
                if (_nick.isEmpty()) {
                    _nickname.setHint(getResources().getString(R.string.no_null_nick));
                    _nickname.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    _nickname.requestFocus();
                } else {
                    // The dialog is dismissed before the request is sent, so a server failure is
                    // reported only by toast.
                    dialog.dismiss();
                    UIHelp.updateNick(_nick,new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                // Code 8 is success: the name is saved to preferences, shown on
                                // screen, and returned to the caller with result code 14 under
                                // "DATA". Code 9 is failure.
                                case 8:
                                    PreferencesHelper.getInstance().putString("USERNAME",_nick);
                                    nick.setText(_nick);
                                    Toast.makeText(getApplicationContext(),R.string.update_succeed,Toast.LENGTH_LONG).show();
                                    Intent intent=new Intent();
                                    intent.putExtra("DATA",_nick);
                                    setResult(14,intent);
                                    break;
                                case 9:
                                    Toast.makeText(getApplicationContext(),R.string.submit_error,Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        };
        // The null listener is replaced later on the button itself, because a button listener set
        // through the builder makes AlertDialog close on every click.
        alertDialog.setPositiveButton(R.string.submit, null);
        alertDialog.setNegativeButton(R.string.cancel, null);
        dgUpdateNick = alertDialog.show();
        dgUpdateNick.show();
        final Dialog shownNick = dgUpdateNick;
        ((AlertDialog) shownNick).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitListener.onClick(shownNick, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results skip the upload entirely.
        if (resultCode != RESULT_CANCELED) {
            Log.e("_path","here");
            // The path stays empty unless the picker returned a list. With single select, element
            // 0 is the chosen image.
            String _path="";
            // 1002 is the request code used by ImageSelector.open
            if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                _path=pathList.get(0);
                for (String path : pathList) {
                    Log.i("ImagePathList", path);
                }
            }
            showProgressDialog();
            UIHelp.doUpAvatar(_path, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Every reply hides the progress dialog that was shown just before the upload.
                    hideProgressDialog();
                    switch (msg.what) {
                        case 1:
                            // On success msg.obj is the new avatar URL, which updates the view,
                            // the preferences and the application-wide copy.
                            String _avatar = msg.obj.toString();
                            UIhelpUtils.ImageBindCircle(avater,_avatar);
                            PreferencesHelper.getInstance().putString("USERAVAAR",_avatar);
                            BaseApplication.getInstance().setUservatar(_avatar);
                            break;
                        case 2:
                            Toast.makeText(UserInfoActivity.this,R.string.submit_error,Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}
