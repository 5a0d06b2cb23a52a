/*
 * Shows a full-screen page with the text passed in the "coment" extra. On every resume it asks the
 * server for the current notice and starts MainActivity unless the notice's show value is "3".
 */
package com.pritalia.app.ui.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.db.bean.Noticedata;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.ui.MainActivity;
import com.pritalia.app.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class StopServiceActivity extends BaseActivity {

    TextView coment;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_service);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void findWidgets() {
        coment.setText(getIntent().getStringExtra("coment"));
    }

    @Override
    protected void initComponent() {

    }


    @Override
    protected void onResume() {
        // Because the check runs on each return to the foreground, the page queries again on every
        // resume while show stays "3".
        getnoticedatadialog();
        super.onResume();
    }

    public void getnoticedatadialog() {
        Map<String, String> params = new HashMap<>();
        OkhttpUtils.getInstance(this).getList("/industrywindowService/noticedata/queryOneReceuserno", params, new OkhttpUtils.onCallBack() {

            @Override
            public void onFaild(Exception e) {

            }


            @Override
            public void onResponse(String result) {
                // getData() must return non-null here. Because the comparison is written as
                // "3".equals, a null show value also opens MainActivity.
                Noticedata messageData = gson.fromJson(result, Noticedata.class);
                if (!"3".equals(messageData.getData().getShow())) {
                    IntentUtils.startAty(StopServiceActivity.this, MainActivity.class);
                }
            }
        });
    }

}
