/*
 * Reads a userId from the launching intent, sets this activity as click listener for the done
 * button, and prepares a MyDialog in initComponent. The dialog's show and dismiss listeners lower
 * and restore the window alpha. Calls go through callPhoneNumber, which dials at once when
 * CALL_PHONE is granted. Otherwise it parks the number in pendingPhoneNumber and requests the
 * permission. onRequestPermissionsResult then dials that parked number or shows a denial toast.
 */
package com.pritalia.app.ui.view.Academy;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.dialog.MyDialog;
import com.pritalia.app.ui.view.Academy.bean.AddressBookDetailsBean;
import com.pritalia.app.widget.CircleImageView;

/**
 * 同事信息
 */
public class ColleagueInformationActivity extends BaseActivity implements View.OnClickListener {

    CircleImageView ivStavr;

    RelativeLayout llUserStar;
    TextView tvUserName;

    TextView tvphone;
    LinearLayout ll_phone;

    RelativeLayout ll_company;
    TextView tvCompany;
    View ll_company_item;

    LinearLayout ll_position;
    TextView tv_position;
    View ll_position_item;

    LinearLayout ll_sex;
    TextView tv_sex;
    View ll_sex_item;

    LinearLayout ll_age;
    TextView tv_age;
    View ll_age_item;

    LinearLayout ll_birth;
    TextView tv_birth;
    View ll_birth_item;

    LinearLayout ll_nation;
    TextView tv_nation;
    View ll_nation_item;

    LinearLayout llWorkNum;
    TextView tvWorkNum;
    View llWorkNum_item;


    TextView tv_done;

    private AddressBookDetailsBean detailsBean;

    Gson gson = new Gson();
    private String userId;

    private int REQUEST_CALL_PHONE = 1001;//拨打电话权限码
    /**
     * Holds the number asked for while the CALL_PHONE request is open, so the permission callback
     * can still dial it.
     */
    private String pendingPhoneNumber;

    private MyDialog myDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_colleague_information);
    }

    @Override
    protected void findWidgets() {
        // userId is kept only when the extra is present and non-empty; otherwise it stays null.
        if(getIntent().getStringExtra("userId")!=null && getIntent().getStringExtra("userId").length()>0){
            userId = getIntent().getStringExtra("userId");
        }
        tv_done.setOnClickListener(this);
    }


    @Override
    protected void initComponent() {

        // The show and dismiss listeners dim this activity's window to 0.6 alpha and bring it back
        // to 1, so the two must stay paired.
        myDialog = new MyDialog(this);
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                // FLAG_DIM_BEHIND is added on both transitions, so only the alpha value tells
                // whether the dialog is showing.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        myDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 设置透明度为0.6
                lp.alpha = 0.6f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }


    private void callPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // When CALL_PHONE is granted the call starts immediately and pendingPhoneNumber is left
        // unchanged; otherwise the number is saved before asking.
        if (ActivityCompat.checkSelfPermission(ColleagueInformationActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // 当前已经获取到权限，可以去拨打电话
            startActivity(intent);
        } else {
            // 提醒用户需要权限，请求获取权限，第二个参数是权限的名字，可以同时请求多个，以数组的形式传递
            pendingPhoneNumber = phoneNumber;
            ActivityCompat.requestPermissions(ColleagueInformationActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
        }
    }

    //用户对权限进行操作之后的回馈信息  permissions[] 申请的权限   grandResults[] 允许还是拒绝
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断requestCode是否是我们的拨号请求码，如果是再判断是否授权成功
        if (requestCode == REQUEST_CALL_PHONE) {
            // 已经用户已经同意授权
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // 用intent启动拨打电话
                intent.setData(Uri.parse("tel:" + pendingPhoneNumber));
                startActivity(intent);
            } else {
                Toast.makeText(ColleagueInformationActivity.this, "电话呼叫权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
