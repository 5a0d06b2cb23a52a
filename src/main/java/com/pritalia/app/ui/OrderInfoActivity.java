/*
 * Shows the details of one order and lets the user cancel it. newIntent packs the order fields
 * plus the serialized MyOrderModel, and bindIntent reads them back before the toolbar and views
 * are set up. init checks connectivity and login, binds the views, hides the submit area for
 * deleted, paid or commented orders, and then asks UIHelp.doOrderInfo to report through handler.
 * Message 1 carries an OrderInfoModel that LoadMore writes into the views. A cancel goes through a
 * confirmation dialog and UIHelp.doCancerOrder; on success it sends a local broadcast and finishes
 * the screen.
 */
package com.pritalia.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.MyOrderModel;
import com.pritalia.app.bean.OrderInfoModel;
import com.pritalia.app.fragment.myorder.AllPayOrderFragment;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.util.UIhelpUtils;
import com.pritalia.app.widget.EmptyLayout;

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {
    private EmptyLayout emptyLayout;
    private TextView address, consignee, phone, freight, pay, price, count, title, express, express_umbers;
    private ImageView imgGoods;
    /**
     * The order bound from this screen's own intent.
     */
    private MyOrderModel myOrderModel;
    private String sPrice, sUrl, sTitle;
    private int sCount;
    private int id;

    /**
     * The whole entity is stored under "DATA" alongside the separate extras. bindIntent reads each
     * key back, and a key missing from the intent yields null or 0 there.
     */
    public static Intent newIntent(Context context, MyOrderModel entity) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("ID", entity.getId());
        intent.putExtra("NAME", entity.getName());
        intent.putExtra("PRICE", entity.getPrice());
        intent.putExtra("COUNT", entity.getCount());
        intent.putExtra("IMG", entity.getUrl());
        intent.putExtra("DATA", entity);
        return intent;
    }

    private void bindIntent() {
        if (getIntent() != null) {
            sPrice = getIntent().getStringExtra("PRICE");
            sUrl = getIntent().getStringExtra("IMG");
            sTitle = getIntent().getStringExtra("NAME");
            sCount = getIntent().getIntExtra("COUNT", 0);
            id = getIntent().getIntExtra("ID", 0);
            // The screen needs the "DATA" extra, because myOrderModel is dereferenced here and
            // again in init and onClick.
            myOrderModel = (MyOrderModel) getIntent().getSerializableExtra("DATA");
            Log.e("AGE", myOrderModel.toString());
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
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.order_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // bindIntent must run before init, because init reads myOrderModel and id.
        bindIntent();
        initToolsBar();
        init();
    }

    @Override
    protected void init() {
        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        // Tapping the empty layout runs init() again, which repeats the detail request with the same handler.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
        // When offline, message 3 shows the no-network state, and no view binding or request
        // happens. A tap on the layout later retries through init.
        if (!NetUtils.isConnected(OrderInfoActivity.this)) {
            handler.sendEmptyMessage(3);
        } else {
            boolean islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {
                // A logged-out user gets EmptyLayout type 7, set directly rather than through
                // handler, and no detail request is sent.
                emptyLayout.setErrorType(7);
            } else {
                address = (TextView) findViewById(R.id.item_address);
                consignee = (TextView) findViewById(R.id.item_recipients);
                phone = (TextView) findViewById(R.id.item_phone);
                freight = (TextView) findViewById(R.id.item_freight);
                pay = (TextView) findViewById(R.id.item_pay);
                express = (TextView) findViewById(R.id.item_express);
                express_umbers = (TextView) findViewById(R.id.item_number);
                imgGoods = (ImageView) findViewById(R.id.item_img);
                price = (TextView) findViewById(R.id.item_price);
                count = (TextView) findViewById(R.id.item_count);
                title = (TextView) findViewById(R.id.item_title);
                // The three flag checks are independent; any one of them equal to 1 is enough to
                // hide the submit area.
                if (myOrderModel.getIs_delete() == 1) {
                    findViewById(R.id.layout_submit).setVisibility(View.GONE);
                }
                if (myOrderModel.getIs_pay() == 1) {
                    findViewById(R.id.layout_submit).setVisibility(View.GONE);
                }
                if (myOrderModel.getIs_comment() == 1) {
                    findViewById(R.id.layout_submit).setVisibility(View.GONE);
                }
                findViewById(R.id.item_cancel).setOnClickListener(this);
                // The details arrive later on handler, so the text views bound above must be
                // assigned before this call.
                UIHelp.doOrderInfo(id, handler);
            }
        }
    }


    /**
     * The text comes from the server response, except the title and image, which come from the
     * intent. Freight is formatted with %d, so getFreight must return an integer type or
     * String.format throws. For example, freight 10 shows as "10" and count 3 shows as "x 3".
     */
    private void LoadMore(OrderInfoModel entity) {
        express.setText(entity.getExpress());
        express_umbers.setText(entity.getExpress_number());
        freight.setText(String.format("%d", entity.getFreight()));
        consignee.setText(entity.getConsignee());
        address.setText(entity.getAddress());
        price.setText(String.format("%s", entity.getPrice()));
        count.setText(String.format("x %d", entity.getCount()));
        title.setText(sTitle);
        UIhelpUtils.ImageBind(imgGoods, sUrl);
    }

    /**
     * Codes 0, 2, 3 and 4 only switch the EmptyLayout state. Code 1 also hides it (type 4) and
     * fills the views. Code 404 shows msg.obj as a toast. Any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    emptyLayout.setErrorType(0);
                    break;
                case 1:
                    emptyLayout.setErrorType(4);
                    LoadMore((OrderInfoModel) msg.obj);
                    break;
                case 2:
                    emptyLayout.setErrorType(2);
                    break;
                case 3:
                    emptyLayout.setErrorType(3);
                    break;
                case 4:
                    emptyLayout.setErrorType(4);
                    break;
                case 404:
                    // Code 404 requires a non-null msg.obj, whose toString is used as the toast
                    // text.
                    Toast.makeText(OrderInfoActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_cancel:
                // An order marked as paid gets a Snackbar instead of the dialog, so no cancel
                // request is sent for it.
                if (myOrderModel.getIs_pay() == 1) {
                    Snackbar.make(v, "您已付款,无法取消", Snackbar.LENGTH_LONG).show();
                } else {
                    showCancerOrder(myOrderModel);
                }
                break;
        }
    }

    /**
     * Nothing is sent until the positive button is pressed; the negative button has a null
     * listener and only dismisses the dialog.
     */
    public void showCancerOrder(final MyOrderModel entity) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.warning);
        alert.setMessage(R.string.is_cancer);
        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel request reports to its own handler, separate from the detail handler.
                // A what of 1 means success; any other value shows the error toast and keeps the
                // screen open.
                UIHelp.doCancerOrder(entity.getId(), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {
                            Toast.makeText(OrderInfoActivity.this, R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setAction(AllPayOrderFragment.CANCEL_FRAGMENT);
                            // Receivers registered locally for AllPayOrderFragment.CANCEL_FRAGMENT
                            // are notified before this screen finishes.
                            LocalBroadcastManager.getInstance(OrderInfoActivity.this).sendBroadcast(intent);
                            finish();
                        } else
                            Toast.makeText(OrderInfoActivity.this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        alert.setNegativeButton(R.string.cancel, null);
        alert.create().show();
    }
}
