/*
 * Builds the order confirmation screen in two modes chosen by which newIntent built the intent.
 * With a GoodsModel, the user picks a quantity and a delivery address, then submit creates the
 * order through UIHelp.doCreateOrder. With only an order id, name, price and image, the quantity
 * and address rows are hidden and submit hands off to the dialog helper. Mode is decided once in
 * init by whether goodsModel is null, and onClick checks that null again. The address comes back
 * from AddressListActivity through onActivityResult and is stored as adr_id, which submit needs
 * before it sends.
 */
package com.pritalia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.util.UIhelpUtils;

/**
 * 确认订单: 从商品下单(购买/团购/租赁, 选数量和收货地址), 或为已有订单付款
 */
public class EquipmentOrderInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null means the screen is paying for an existing order rather than placing a new one.
     */
    private GoodsModel goodsModel;
    private boolean isLease;
    /**
     * Read in onCreate with a default of 0 when the goods intent is used, but not read again in
     * the code shown here.
     */
    private int orderId;
    /**
     * Current quantity; init raises it to the group-buy minimum and the minus button never takes
     * it below that.
     */
    private int count = 1;
    /**
     * Id of the picked address; 0 until onActivityResult stores one, and submit refuses to create
     * an order while it is 0.
     */
    private int adr_id;
    private TextView countView;

    /**
     * Intent for a new order from a product; isLease is forwarded to doCreateOrder on submit.
     */
    public static Intent newIntent(Context ctx, GoodsModel goods, boolean isLease) {
        Intent intent = new Intent(ctx, EquipmentOrderInfoActivity.class);
        intent.putExtra("DATA", goods);
        intent.putExtra("LEASE", isLease);
        return intent;
    }

    /**
     * Intent for paying an existing order; the display strings are shown as given, with no product
     * model.
     */
    public static Intent newIntent(Context ctx, int orderId, String name, String price, String url) {
        Intent intent = new Intent(ctx, EquipmentOrderInfoActivity.class);
        intent.putExtra("ID", orderId);
        intent.putExtra("NAME", name);
        intent.putExtra("PRICE", price);
        intent.putExtra("IMG", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_order_info);
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("DATA");
        isLease = getIntent().getBooleanExtra("LEASE", false);
        orderId = getIntent().getIntExtra("ID", 0);
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.order_confirm);
    }

    @Override
    protected void init() {
        TextView title = (TextView) findViewById(R.id.item_title);
        TextView price = (TextView) findViewById(R.id.item_price);
        countView = (TextView) findViewById(R.id.item_count);
        findViewById(R.id.submit).setOnClickListener(this);
        // The quantity, address and submit wiring below runs only with a product, so onClick can
        // use goodsModel in the minus case without a null check.
        if (goodsModel == null) {
            // 已有订单: 只剩付款
            title.setText(getIntent().getStringExtra("NAME"));
            price.setText(getIntent().getStringExtra("PRICE"));
            UIhelpUtils.ImageBind((ImageView) findViewById(R.id.item_img), getIntent().getStringExtra("IMG"));
            findViewById(R.id.layout_count).setVisibility(View.GONE);
            findViewById(R.id.rl_add_address).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.submit)).setText(R.string.order_pay);
            return;
        }
        title.setText(goodsModel.getName());
        price.setText(goodsModel.getPrice());
        UIhelpUtils.ImageBind((ImageView) findViewById(R.id.item_img), goodsModel.getUrl());
        // 团购至少起购数量
        count = Math.max(1, goodsModel.getStart_buy());
        countView.setText("" + count);
        findViewById(R.id.item_jian).setOnClickListener(this);
        findViewById(R.id.item_jia).setOnClickListener(this);
        findViewById(R.id.rl_add_address).setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_jian:
                // Uses the same floor as init: with start_buy 5 and count 5, pressing minus leaves
                // 5 and only rewrites the same text.
                if (count > Math.max(1, goodsModel.getStart_buy())) {
                    count--;
                }
                countView.setText("" + count);
                break;
            case R.id.item_jia:
                // No upper bound is applied here.
                count++;
                countView.setText("" + count);
                break;
            case R.id.rl_add_address:
            case R.id.rl_address:
                // Both the empty address row and the filled one reopen the list; request code 1001
                // is what onActivityResult matches on.
                startActivityForResult(new Intent(this, AddressListActivity.class).setAction("DATA"), 1001);
                break;
            case R.id.submit:
                // An existing order never reaches doCreateOrder; it goes straight to the dialog
                // helper.
                if (goodsModel == null) {
                    UIDialogUtils.getInstance(this).showManage();
                } else if (adr_id == 0) {
                    Toast.makeText(this, R.string.not_null_adr_id, Toast.LENGTH_LONG).show();
                } else {
                    showProgressDialog();
                    // The Handler is created on the UI thread, so the reply arrives there and can
                    // touch views and finish.
                    UIHelp.doCreateOrder(goodsModel.getId(), count, adr_id, isLease, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            hideProgressDialog();
                            // The handler treats what 8 as success and closes the screen; any
                            // other value keeps the screen open for another try.
                            if (msg.what == 8) {
                                Toast.makeText(EquipmentOrderInfoActivity.this, R.string.order_succeed, Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(EquipmentOrderInfoActivity.this, R.string.submit_error, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves adr_id and the address rows as they
        // were.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            AddressModel temp = (AddressModel) data.getSerializableExtra("DATA");
            adr_id = temp.getId();
            ((TextView) findViewById(R.id.item_recipients)).setText(temp.getRecipient());
            ((TextView) findViewById(R.id.item_phone)).setText(temp.getPhone());
            ((TextView) findViewById(R.id.item_address)).setText(temp.getAddress());
            // Swaps the add-address prompt for the filled row, which stays clickable so the user
            // can pick again.
            findViewById(R.id.rl_add_address).setVisibility(View.GONE);
            findViewById(R.id.rl_address).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }
}
