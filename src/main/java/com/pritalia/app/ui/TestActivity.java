/*
 * Activity that shows the activity_test layout through the base class. In its findWidgets hook it
 * gets a BadgeNumberManager built from the application context and registers a click listener on
 * bt_huawei. initComponent is left empty.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ibeiliao.badgenumberlibrary.BadgeNumberManager;
import com.pritalia.app.R;
import com.pritalia.app.ui.base.BaseActivity;

public class TestActivity extends BaseActivity {
    Button bt_huawei;
    BadgeNumberManager badgeNumberManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_test);
    }

    @Override
    protected void findWidgets() {
        badgeNumberManager=BadgeNumberManager.from(getApplicationContext());

        bt_huawei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initComponent() {

    }
}
