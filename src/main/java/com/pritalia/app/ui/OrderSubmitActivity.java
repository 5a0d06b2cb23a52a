/*
 * Collects a service request form and a delivery address, then posts them to a submit endpoint.
 * The intent supplies the item id, which is sent as "id", and the toolbar text. Tapping either
 * address row opens AddressListActivity for a result; onActivityResult stores the returned address
 * id in adr_id and fills the address row. The submit button validates the five fields in order and
 * calls submit, which posts them as multipart with the stored user id and token as headers. The
 * HTTP callback reports back through handler: 8 for success and 9 for failure.
 */
package com.pritalia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderSubmitActivity extends BaseActivity {

    private TextView recipients, phone, address;
    private String title;
    private int id, adr_id;
    private RelativeLayout rl_add_address, rl_address;
    /**
     * FLAG is the request code for the address picker. onActivityResult matches the literal 1001,
     * so the two values must stay equal.
     */
    public static int FLAG = 1001;

    /**
     * submit shows the progress dialog, and these two cases are where it is hidden. Each case also
     * shows a toast for the outcome.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8:
                    Toast.makeText(OrderSubmitActivity.this, R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                    break;
                case 9:
                    Toast.makeText(OrderSubmitActivity.this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                    break;
            }
        }
    };

    /**
     * The id is later sent as the "id" body parameter, and title becomes the toolbar text.
     */
    public static Intent newIntent(Context c, int id, String title) {
        Intent intent = new Intent(c, OrderSubmitActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DATA", title);
        return intent;
    }

    public void bindIntent() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("ID", 0);
            title = getIntent().getStringExtra("DATA");
        }
    }

    @Override
    protected void loadCode(Message msg, int cole) {

    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(title);
    }

    @Override
    protected void init() {
        final EditText company = (EditText) findViewById(R.id.company);
        final EditText companyaddress = (EditText) findViewById(R.id.companyaddress);
        final EditText linkman = (EditText) findViewById(R.id.linkman);
        final EditText linkmanphone = (EditText) findViewById(R.id.linkmanphone);
        final EditText explain = (EditText) findViewById(R.id.explain);
        recipients = (TextView) findViewById(R.id.item_recipients);
        phone = (TextView) findViewById(R.id.item_phone);
        address = (TextView) findViewById(R.id.item_address);
        rl_add_address = (RelativeLayout) findViewById(R.id.rl_add_address);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        // Both rows open the same picker with action "DATA" and request code FLAG. rl_add_address
        // is shown until an address is chosen; after that, rl_address replaces it and lets the
        // user pick again.
        rl_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderSubmitActivity.this, AddressListActivity.class);
                intent.setAction("DATA");
                startActivityForResult(intent, FLAG);
            }
        });
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderSubmitActivity.this, AddressListActivity.class);
                intent.setAction("DATA");
                startActivityForResult(intent, FLAG);
            }
        });
        // The fields are checked top to bottom, and only the first failing one is handled: its
        // hint becomes the error text in the theme colour and it takes focus. Nothing is sent
        // until every check passes.
        findViewById(R.id.submit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断公司名称
                if (company.getText().toString().isEmpty()) {
                    company.setHint(getResources().getString(R.string.no_null_company));
                    company.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    company.requestFocus();
                    //判断公司地址
                } else if (companyaddress.getText().toString().isEmpty()) {
                    companyaddress.setHint(getResources().getString(R.string.no_null_companyaddress));
                    companyaddress.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    companyaddress.requestFocus();
                    //判断联系人
                } else if (linkman.getText().toString().isEmpty()) {
                    linkman.setHint(getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                    //判断联系人电话
                } else if (linkmanphone.getText().toString().isEmpty()) {
                    linkmanphone.setHint(getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if (!FormValidation.isMobile(linkmanphone.getText().toString())) {
                    // An invalid number is cleared so that the error hint, which only shows on an
                    // empty field, becomes visible.
                    linkmanphone.setText("");
                    linkmanphone.setHint(getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
//                        判断需求描述
                } else if (explain.getText().toString().isEmpty()) {
                    explain.setHint(getResources().getString(R.string.no_null_explain));
                    explain.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    explain.requestFocus();
                } else {
                    // Values are trimmed only here, while the emptiness checks use the untrimmed
                    // text. A company field of "   " therefore passes validation and is sent as
                    // "".
                    submit(company.getText().toString().trim(), companyaddress.getText().toString().trim(), linkman.getText().toString().trim(), linkmanphone.getText().toString().trim(), explain.getText().toString().trim());
                }
            }
        });
    }

    public void submit(String company, String companyaddress, String linkman, String linkmanphone, String explain) {
        // When offline, only a long toast is shown; no progress dialog opens and no request is
        // made.
        if (!NetUtils.isConnected(OrderSubmitActivity.this)) {
            Toast.makeText(OrderSubmitActivity.this, R.string.not_net, Toast.LENGTH_LONG).show();
        } else {
            showProgressDialog();
            // The user id and token are read from preferences. userid + "" turns a null userid
            // into the text "null" in the header.
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            String url = "https://www.shop.example/api/professional/submit";
            RequestParams params = new RequestParams(url);
            params.addHeader("userid", userid + "");
            params.addHeader("token", token);
            params.addBodyParameter("id", id + "");
            params.addBodyParameter("company", company);
            params.addBodyParameter("companyaddress", companyaddress);
            params.addBodyParameter("linkman", linkman);
            params.addBodyParameter("linkmanphone", linkmanphone);
            params.addBodyParameter("content", explain);
            // adr_id stays 0 until an address is picked, so a form sent without choosing one
            // carries "0".
            params.addBodyParameter("adr_id", adr_id + "");
            params.setMultipart(true);
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    // Returning false means no cached result is accepted, so the network response
                    // alone decides the outcome.
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    Log.e("result", result);
                    // A body that JsonUtil.isErrcode accepts is reported as success (8). Any other
                    // body is a failure (9), the same as a transport error.
                    if (JsonUtil.isErrcode(result)) {
                        handler.sendEmptyMessage(8);
                    } else {
                        handler.sendEmptyMessage(9);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    handler.sendEmptyMessage(9);
                    Log.e("result", "onError");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // A cancelled request sends neither 8 nor 9; it is only logged.
                    Log.e("result", "onCancelled");
                }

                @Override
                public void onFinished() {
                    Log.e("result", "onFinished");
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindIntent runs before initToolsBar so the toolbar shows the passed title.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_dialog);
        bindIntent();
        initToolsBar();
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-cancelled result for request code 1001 that carries data is used; anything
        // else leaves the form unchanged.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        // The picker must return an AddressModel under "DATA". Its id is kept for
                        // submit, its recipient, phone and address fill the row, and the
                        // add-address row is swapped for the filled row.
                        AddressModel temp = (AddressModel) data.getSerializableExtra("DATA");
                        adr_id = temp.getId();

                        recipients.setText(temp.getRecipient());
                        phone.setText(temp.getPhone());
                        address.setText(temp.getAddress());
                        rl_add_address.setVisibility(View.GONE);
                        rl_address.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }
}
