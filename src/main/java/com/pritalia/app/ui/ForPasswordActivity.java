/*
 * Resets a forgotten password from a phone number, a new password and an SMS code. getSMS checks
 * the phone field, starts the code button's countdown through send() and asks UIHelp for a code.
 * submit checks the fields in a fixed order, shows the progress dialog and sends the reset through
 * UIHelp.doForGetPassword. Both requests report back to an anonymous Handler, where what == 1
 * means success. Input errors are shown as a coloured hint on the failing field with focus moved
 * to it, not as a toast.
 */
package com.pritalia.app.ui;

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
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.VerificationTextView;

/**
 * 用户忘记密码
 */
public class ForPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText userphone;//用户手机号
    private EditText userpwd;//密码
    private EditText newpwd;//新密码
    private EditText verification_code;//验证码
    private VerificationTextView get_verification_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_password);
        initToolsBar();
        // init must run after setContentView, because every findViewById in it needs the inflated
        // layout.
        init();
    }

    /**
     * Left empty; both requests on this screen report back through the Handlers created in getSMS
     * and submit, not through this method.
     */
    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked so that only the custom tools_title TextView shows the
        // caption.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.for_password);
    }

    @Override
    protected void init() {
        userphone = (EditText) findViewById(R.id.userphone);
        userpwd = (EditText) findViewById(R.id.userpwd);
        newpwd = (EditText) findViewById(R.id.newpwd);
        verification_code = (EditText) findViewById(R.id.verification_code);//验证码
        get_verification_code = (VerificationTextView) findViewById(R.id.get_verification_code);//获取验证码
        // The code button uses its own setOnClick setter; a tap sends the user to getSMS.
        get_verification_code.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSMS();
            }
        });
        // onClick ignores the view id, so the submit button must stay the only view registered
        // with this activity as listener.
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //提交
        submit();
    }

    public void getSMS() {
        // The empty check comes first, so an empty field only gets a prompt hint and nothing is
        // cleared.
        if (userphone.getText().toString().isEmpty()) {//手机号不能为空
            userphone.setHint("请输入用户手机号码");
            userphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            userphone.requestFocus();
        } else if (!FormValidation.isMobile(userphone.getText().toString())) {//手机号码格式错误
            // Clearing the text lets the format-error hint show in place of the rejected number.
            userphone.setText("");
            userphone.setHint(getResources().getString(R.string.phone_form_validation));
            userphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            userphone.requestFocus();
        } else {
            // send() runs before the request is issued, so the button changes state whether or not
            // the request then succeeds.
            get_verification_code.send();
            // new Handler() binds to the looper of the calling thread; this is called from a
            // click, so handleMessage runs on the UI thread.
            UIHelp.getSMS(userphone.getText().toString(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            //验证码获取成功
                            break;
                        default:
                            //获取短信数据失败
                            Toast.makeText(ForPasswordActivity.this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }

    /**
     * 忘记密码发送
     * 1.进行空判断
     * 2.网络提交
     */
    private void submit() {
        // Checks run as phone empty, phone format, new password, code; the first failure stops the
        // chain. For example, a valid phone, a filled password and an empty code gives a hint only
        // on the code field.
        if (userphone.getText().toString().isEmpty()) {//手机号不能为空
            userphone.setHint(getResources().getString(R.string.no_null_phone));
            userphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            userphone.requestFocus();
        } else if (!FormValidation.isMobile(userphone.getText().toString())) {//手机号码格式错误
            userphone.setText("");
            userphone.setHint(getResources().getString(R.string.phone_form_validation));
            userphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            userphone.requestFocus();
        } else if (newpwd.getText().toString().isEmpty()) {//设置新密码
            newpwd.setHint(getResources().getString(R.string.no_null_newpwd));
            newpwd.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            newpwd.requestFocus();
        } else if (verification_code.getText().toString().isEmpty()) {//验证码不能为空
            verification_code.setHint(getResources().getString(R.string.no_null_verification_code));
            verification_code.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            verification_code.requestFocus();
        }  else {
            // The dialog is shown before the request and hidden as the first step of the reply,
            // whatever the result.
            showProgressDialog();//显示处理数据框
            UIHelp.doForGetPassword(userphone.getText().toString().trim(),newpwd.getText().toString().trim(),verification_code.getText().toString().trim(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    hideProgressDialog();//隐藏处理数据框
                    switch (msg.what) {
                        case 1:
                            Toast.makeText(ForPasswordActivity.this,R.string.forgetpwd_succeed,Toast.LENGTH_SHORT).show();
                            // A successful reset closes this screen after the toast is queued.
                            finish();
                            break;
                        default:
                            Toast.makeText(ForPasswordActivity.this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }
}
