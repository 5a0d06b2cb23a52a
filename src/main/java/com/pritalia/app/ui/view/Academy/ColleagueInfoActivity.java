/*
 * Shows a colleague's profile built from a server response of key-value fields, lets the user call
 * the colleague's phone, and reports the visit as a frequent contact. findWidgets sets up the list
 * and loads details only when a non-empty userId extra is present. It then copies the four
 * frequentContacts extras and posts them through upFrequentContact. getAddressBookList fills the
 * header from the photo and userName keys and keeps the phone value in number for the call button.
 * Every other key, phone included, goes to the adapter as a row. callPhoneNumber and
 * onRequestPermissionsResult share number and the request code so the dial happens once CALL_PHONE
 * is granted.
 */
package com.pritalia.app.ui.view.Academy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.view.Academy.adapter.ColleagueInfoListAdapter;
import com.pritalia.app.ui.view.Academy.bean.AddressBookDetailsBean;
import com.pritalia.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同事详情
 */
public class ColleagueInfoActivity extends BaseActivity implements View.OnClickListener {


    RecyclerView mRecyclerView;
    private ColleagueInfoListAdapter bookListAdapter;
    CircleImageView ivStavr;
    RelativeLayout llUserStar;
    TextView tvUserName;
    ImageView iv_break;
    TextView tv_done;

    private  String userId;

    /**
     * Last phone value read from the details response; both the call button and the permission
     * callback dial it, so it stays null until a response carries a phone key.
     */
    private String  number;

    private int REQUEST_CALL_PHONE = 1001;//拨打电话权限码

    /**
     * These start empty so that a missing extra sends an empty string, not null, to
     * updateFrequentContactsNum.
     */
    private String  frequentContactsHierarchy ="",frequentContactsName="",frequentContactsNum="",frequentContactsPhoto="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_colleague_info_list);
    }

    @Override
    protected void findWidgets() {
        iv_break.setOnClickListener(this);
        tv_done.setOnClickListener(this);



        //初始化RecyclerView
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // The adapter starts with no data; getAddressBookList supplies the rows later through
        // setNewData.
        bookListAdapter = new ColleagueInfoListAdapter(mContext, null);
        mRecyclerView.setAdapter(bookListAdapter);


        // Without a non-empty userId the details request is skipped and userId stays null.
        if(getIntent().getStringExtra("userId")!=null && getIntent().getStringExtra("userId").length()>0){
            userId = getIntent().getStringExtra("userId");

            getAddressBookList();
        }


        if(getIntent().getStringExtra("frequentContactsHierarchy")!=null){
            frequentContactsHierarchy = getIntent().getStringExtra("frequentContactsHierarchy");

        }
        if(getIntent().getStringExtra("frequentContactsName")!=null){
            frequentContactsName = getIntent().getStringExtra("frequentContactsName");

        }
        if(getIntent().getStringExtra("frequentContactsNum")!=null){
            frequentContactsNum = getIntent().getStringExtra("frequentContactsNum");

        }
        if(getIntent().getStringExtra("frequentContactsPhoto")!=null){
            frequentContactsPhoto = getIntent().getStringExtra("frequentContactsPhoto");

        }


        // This runs whether or not userId was set, so frequentContactsId may be sent as null; any
        // exception thrown while building or sending the request is dropped here.
        try {
            upFrequentContact();
        }catch (Exception e){

        }


    }

    @Override
    protected void initComponent() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;

            case R.id.tv_done:
                callPhoneNumber(number);
                break;
        }

    }


    public void  getAddressBookList() {

        Map<String ,String> map = new HashMap<>();

        // userId names the colleague being viewed, and userIds carries the signed-in user's id
        // from NewPreferManager.
        map.put("userId",userId);

        map.put("userIds",NewPreferManager.getId());


        OkhttpUtils.getInstance(this).getList("organizationService/addressBookField/queryPersonalParticulars", map, new OkhttpUtils.onCallBack() {


            @Override
            public void onFaild(Exception e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show( e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(final String ss) {
                try {

                    // Parsing happens on the UI thread because each key updates views directly as
                    // it is read.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                             List<AddressBookDetailsBean.DataBean> modelBeanList = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(ss);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array changes nothing, so the adapter keeps its
                                // earlier rows.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjec = new JSONObject(jsonArray.getString(i));
                                        // Every key of every object becomes its own row, so two
                                        // objects with the same key give two rows, and a later
                                        // photo or userName value overwrites the header.
                                        Iterator<String> iterator = jsonObjec.keys();//拿到该json串中所有的key
                                        while (iterator.hasNext()) {//遍历
                                            AddressBookDetailsBean.DataBean dataBean = new AddressBookDetailsBean.DataBean();
                                            String key = iterator.next();
                                            dataBean.keyName = key;
                                            dataBean.keyValue = jsonObjec.getString(key);
                                            // 头像和名字不进入列表
                                            if (key.equals("photo")) {
                                                // The avatar row is shown as soon as a photo key
                                                // exists, but the image loads only for values
                                                // starting with http; other values keep the current
                                                // image.
                                                llUserStar.setVisibility(View.VISIBLE);
                                                if (dataBean.keyValue != null) {
                                                    if (dataBean.keyValue.startsWith("http")) {
                                                        ImageLoader.getInstance()
                                                               .displayImage(dataBean.keyValue,ivStavr , MyApplication.getSimpleOptions(R.mipmap.headinfo, R.mipmap.headinfo));
                                                    }
                                                } else {
                                                    ivStavr.setVisibility(View.GONE);
                                                }

                                            } else if (key.equals("userName")) {
                                                tvUserName.setVisibility(View.VISIBLE);
                                                // A missing, empty or literal "null" name hides the
                                                // name view that was just made visible.
                                                if (dataBean.keyValue == null || dataBean.keyValue.length() <= 0 || dataBean.keyValue.equals("null")) {
                                                    tvUserName.setVisibility(View.GONE);
                                                } else {
                                                    tvUserName.setText(dataBean.keyValue);
                                                }

                                            } else {
                                                // The phone value decides whether the call button is
                                                // shown and is kept in number for dialing. It still
                                                // falls through and is listed as a row.
                                                if (key.equals("phone")) {
                                                    if (dataBean.keyValue == null || dataBean.keyValue.length() <= 0 || dataBean.keyValue.equals("null")) {
                                                        tv_done.setVisibility(View.GONE);
                                                    } else {
                                                        tv_done.setVisibility(View.VISIBLE);
                                                    }
                                                    number = dataBean.keyValue;
                                                }
                                                modelBeanList.add(dataBean);
                                            }
                                        }
                                    }
                                    // The collected rows replace the adapter's data in one call,
                                    // after all objects have been read.
                                    bookListAdapter.setNewData(modelBeanList);
                                }
                            } catch (Exception e) {
                                // JSON errors, such as a body without a data array, are only
                                // logged, and the screen keeps whatever it already shows.
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception e){

                }



            }
        });
    }


    /**
     * With CALL_PHONE already granted the call starts at once. Otherwise permission is requested
     * under REQUEST_CALL_PHONE, and the dial happens in onRequestPermissionsResult.
     */
    private void callPhoneNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(ColleagueInfoActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // 当前已经获取到权限，可以去拨打电话
            startActivity(intent);
        } else {
            // 提醒用户需要权限，请求获取权限，第二个参数是权限的名字，可以同时请求多个，以数组的形式传递
            ActivityCompat.requestPermissions(ColleagueInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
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
                // The intent is rebuilt from the number field rather than from callPhoneNumber's
                // argument, which in this class is always number as well.
                Intent intent = new Intent(Intent.ACTION_CALL);
                // 用intent启动拨打电话
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            } else {
                // An empty result array, as when the request is interrupted, counts as a denial.
                Toast.makeText(ColleagueInfoActivity.this, "电话呼叫权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Posts the contact's hierarchy, name, num and photo along with the contact id and the
     * signed-in user's id.
     */
    private void upFrequentContact(){


        Map<String, String> maps = new HashMap<>();

        maps.put("frequentContactsHierarchy", frequentContactsHierarchy);
        maps.put("frequentContactsId", userId);
        maps.put("frequentContactsName", frequentContactsName);
        maps.put("frequentContactsNum", frequentContactsNum);
        maps.put("frequentContactsPhoto", frequentContactsPhoto);

        maps.put("userId", NewPreferManager.getId());


        OkhttpUtils.getInstance(this).doPost("/organizationService/concealUser/updateFrequentContactsNum", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {


            }

            @Override
            public void onResponse(final String ss) {
                     // The reply is only logged and failures are ignored, so nothing on screen
                     // depends on this request.
                     Log.e("常用联系人",ss);
            }
        });
    }
}
