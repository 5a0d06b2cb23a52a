/*
 * Form for creating or editing a delivery address. newIntent packs an AddressModel under "DATA",
 * bindIntent reads it back and keeps its id, and init prefills the three fields from it.
 * Submitting validates the fields, shows a progress dialog and passes the values with the id to
 * UIHelp.doUpAddress, which reports back through the handler. An id of 0 is treated as a new
 * address and any other id as an update; here that only changes the success message.
 */
package com.pritalia.app.ui;

import android.content.Context;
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
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.util.UIHelp;

public class UpAddressActivity extends BaseActivity {
    private EditText recipients;
    private EditText address;
    private EditText phone;
    /**
     * 0 means a new address; bindIntent overwrites it with the id of the passed model.
     */
    private int id=0;
    private AddressModel entity;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every reply closes the progress dialog opened on submit, whatever its code.
            hideProgressDialog();
            switch (msg.what) {
                case 1:
                    // Code 1 is success, and the wording depends on whether an existing id was
                    // edited.
                    if(id==0){
                        Toast.makeText(UpAddressActivity.this,R.string.add_succeed,Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(UpAddressActivity.this,R.string.update_succeed,Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    Toast.makeText(UpAddressActivity.this,R.string.submit_error,Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(UpAddressActivity.this,R.string.not_net,Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void loadCode(Message msg, int code) {

    }

    /**
     * Use this to start the screen, because bindIntent expects the "DATA" extra to hold an
     * AddressModel.
     */
    public static Intent newIntent(Context context, AddressModel entity) {
        Intent intent = new Intent(context, UpAddressActivity.class);
       intent.putExtra("DATA",entity);
        return intent;
    }
    public void bindIntent() {
        if (getIntent() != null) {
            entity = (AddressModel) getIntent().getSerializableExtra("DATA");
            id=entity.getId();
        }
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
        mTitle.setText(R.string.add_address);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        // bindIntent must run before init, which reads entity to prefill the fields.
        bindIntent();
        initToolsBar();
        init();
    }

    @Override
    protected void init() {
        recipients=(EditText)findViewById(R.id.item_recipients);
        address=(EditText)findViewById(R.id.item_address);
        phone=(EditText)findViewById(R.id.item_phone);
        // Prefill is skipped when entity is null, which leaves the fields empty.
        if(entity!=null){
            recipients.setText(entity.getRecipient());
            address.setText(entity.getAddress());
            phone.setText(entity.getPhone());
        }
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order recipients, phone, address. Only the first empty field
                // gets a highlighted hint and focus, and nothing is sent until all three have
                // text.
                if (recipients.getText().toString().isEmpty()) {
                    recipients.setHint(getResources().getString(R.string.no_null_recipients));
                    recipients.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    recipients.requestFocus();
                } else if (phone.getText().toString().isEmpty()) {
                    phone.setHint(getResources().getString(R.string.no_null_phone));
                    phone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    phone.requestFocus();
                } else if(address.getText().toString().isEmpty()){
                    address.setHint(getResources().getString(R.string.no_null_address));
                    address.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    address.requestFocus();
                }else {
                    showProgressDialog();
                    // Sends the current field text, not the original entity values, so the user's
                    // edits are what gets saved.
                    UIHelp.doUpAddress(id,recipients.getText().toString(),phone.getText().toString(),address.getText().toString(), handler);
                }
            }
        });
    }
}
