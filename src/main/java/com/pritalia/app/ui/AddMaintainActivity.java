/*
 * Collects a repair request through a form of text fields and sends it once each required field
 * passes validation. The toolbar's save menu item and the on-screen submit button both lead to the
 * same submit method. That method checks the fields in a fixed order and marks the first one that
 * fails; otherwise it shows a progress dialog and hands the values to UIHelp.doUpRepair. The reply
 * arrives in a Handler whose message code decides between closing the screen and showing an error
 * toast. Views are looked up in init, so initToolsBar and init must run after setContentView.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.UIHelp;

public class AddMaintainActivity extends BaseActivity{

    private EditText device_name;
    private EditText form_device;
    private EditText linkman;
    private EditText linkman_phone;
    private EditText address;
    private EditText about;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_maintain);
        initToolsBar();
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving from the menu runs the same validation and upload as the submit button, and the
        // item is still passed on to the superclass afterwards.
        if(item.getItemId() == R.id.action_save){
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty because this screen gets its result through the Handler given to doUpRepair
     * rather than through loadCode.
     */
    @Override
    protected void loadCode(Message msg, int errorType) {

    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is blanked because the visible title is the tools_title TextView set
        // below.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.my_add_mainain);
    }

    @Override
    protected void init() {
        device_name = (EditText)findViewById(R.id.device_name);
        form_device = (EditText)findViewById(R.id.form_device);
        linkman = (EditText)findViewById(R.id.linkman);
        linkman_phone = (EditText)findViewById(R.id.linkman_phone);
        address = (EditText)findViewById(R.id.address);
        about = (EditText)findViewById(R.id.about);

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * Fields are checked from top to bottom, and only the first failure is flagged per tap: its
     * hint is replaced with an error message in the theme text colour and it takes focus. Example:
     * with a device name filled in but the model field empty, only form_device changes and nothing
     * is sent.
     */
    private void submit(){
        if(device_name.getText().toString().isEmpty()) {
            device_name.setHint(getResources().getString(R.string.no_null_device_name));
            device_name.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            device_name.requestFocus();
        }else if(form_device.getText().toString().isEmpty()) {
            form_device.setHint(getResources().getString(R.string.no_null_device_form));
            form_device.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            form_device.requestFocus();
        }else if(linkman.getText().toString().isEmpty()) {
            linkman.setHint(getResources().getString(R.string.no_null_linkman));
            linkman.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            linkman.requestFocus();
        }else if (linkman_phone.getText().toString().isEmpty()) {
            linkman_phone.setHint(getResources().getString(R.string.no_null_phone));
            linkman_phone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            linkman_phone.requestFocus();
        } else if (!FormValidation.isMobile(linkman_phone.getText().toString())){
            // The rejected number is cleared so the error hint, which only shows in an empty
            // field, becomes visible.
            linkman_phone.setText("");
            linkman_phone.setHint(getResources().getString(R.string.phone_form_validation));
            linkman_phone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            linkman_phone.requestFocus();
        } else if(about.getText().toString().isEmpty()) {
            about.setHint(getResources().getString(R.string.no_null_maintain_about));
            about.setHintTextColor(getResources().getColor(R.color.app_theme_text));
            about.requestFocus();
        }else{
            // The dialog stays up until the handler below receives a reply.
            showProgressDialog();
            UIHelp.doUpRepair(device_name.getText().toString(),form_device.getText().toString(),
                    linkman.getText().toString(),linkman_phone.getText().toString(),
                    about.getText().toString(), new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            hideProgressDialog();
                            // Only code 1 counts as success and closes the screen; any other code
                            // keeps the form open so the user can try again.
                            if(msg.what == 1){
                                Toast.makeText(AddMaintainActivity.this,"维修申请已提交",Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                Toast.makeText(AddMaintainActivity.this,R.string.submit_error,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
