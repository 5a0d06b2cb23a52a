/*
 * Password change screen. On submit, both fields must be non-empty and pass
 * FormValidation.isPassword before UIHelp.doUpPwd sends the old and new password along with the
 * handler. The handler hides the progress dialog and turns the reply code into a toast, and it
 * closes the screen only on success.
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

public class UpPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldpwd;
    private EditText pwd;
     /**
      * Reply codes: 1 means success and finishes the screen, 2 is a generic failure, and 400 means
      * the old password was rejected. Any other code just hides the dialog.
      */
     Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            switch (msg.what) {
                case 1:
                    Toast.makeText(UpPwdActivity.this,R.string.submit_succeed,Toast.LENGTH_SHORT).show();
                    // finish runs only on success, so after a failure the user can correct the
                    // input.
                    finish();
                    break;
                case 2:
                    Toast.makeText(UpPwdActivity.this,R.string.submit_error,Toast.LENGTH_SHORT).show();
                    break;
                case 400:
                    Toast.makeText(UpPwdActivity.this,R.string.oldpwd_error,Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_pwd);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView)findViewById(R.id.tools_title);
        mTitle.setText(R.string.update_pwd);
    }

    @Override
    protected void init() {
        oldpwd=(EditText)findViewById(R.id.oldpwd);
        pwd=(EditText)findViewById(R.id.pwd);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                // Both fields are checked for emptiness before format, so an empty field gets the
                // not-null error rather than the format error. Each failing check marks one field
                // and stops.
                if(oldpwd.getText().toString().isEmpty()){
                    oldpwd.setError(getResources().getString(R.string.pwd_not_null));
                    oldpwd.requestFocus();
                }else if(pwd.getText().toString().isEmpty()){
                    pwd.setError(getResources().getString(R.string.pwd_not_null));
                    pwd.requestFocus();
                }else if(!FormValidation.isPassword(oldpwd.getText().toString().toString())){
                    oldpwd.setError(getResources().getString(R.string.pwd_form_validation));
                    oldpwd.requestFocus();
                }else if(!FormValidation.isPassword(pwd.getText().toString().toString())){
                    pwd.setError(getResources().getString(R.string.pwd_form_validation));
                    pwd.requestFocus();
                }else {
                    // The progress dialog opened here is closed by the handler on any reply.
                    showProgressDialog();
                    UIHelp.doUpPwd(oldpwd.getText().toString().toString(),pwd.getText().toString().toString(),handler);
                }
                break;
        }
    }
}
