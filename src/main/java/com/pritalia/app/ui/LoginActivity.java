/*
 * Signs the user in with phone and password through UIHelp.doLogin. The reply comes to a Handler
 * that closes the progress dialog and then acts on msg.what. On success the screen finishes with
 * result code 12 and the Integer from msg.obj as "DATA_SRARCH". Any other reply keeps the screen
 * open with a toast.
 */
package com.pritalia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.util.UIHelp;

/**
 * 登录: signs in with phone and password, then returns result 12 with the user type in
 * "DATA_SRARCH".
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phone;
    private EditText pwd;

    /**
     * Created on the UI thread, so doLogin's replies run there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the spinner closes on every reply, whether it succeeds or
            // fails.
            hideProgressDialog();
            switch (msg.what) {
                case 8:
                    // msg.obj must be an Integer on what 8, or the cast throws.
                    setResult(12, new Intent().putExtra("DATA_SRARCH", (Integer) msg.obj));
                    finish();
                    break;
                case 9:
                    // On what 9 the message text comes from msg.obj itself.
                    Toast.makeText(LoginActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(LoginActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) findViewById(R.id.tools_title);
        mTitle.setText(R.string.login);
    }

    @Override
    protected void init() {
        phone = (EditText) findViewById(R.id.phone);
        pwd = (EditText) findViewById(R.id.pwd);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    public void onClick(View v) {
        // Only the login button is registered, so no view id check is needed; the phone field is
        // checked first, and an empty phone stops the password check.
        if (phone.getText().toString().isEmpty()) {
            phone.setError(getResources().getString(R.string.phone_not_null));
            phone.requestFocus();
        } else if (pwd.getText().toString().isEmpty()) {
            pwd.setError(getResources().getString(R.string.pwd_not_null));
            pwd.requestFocus();
        } else {
            // The spinner stays up until the handler gets a reply.
            showProgressDialog();
            UIHelp.doLogin(phone.getText().toString(), pwd.getText().toString(), handler);
        }
    }
}
