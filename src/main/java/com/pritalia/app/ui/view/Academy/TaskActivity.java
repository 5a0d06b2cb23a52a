/*
 * Hosts a screen that sets its layout and paints the status bar white, both at creation and again
 * on every resume; findWidgets and pushdata, the only setup step initComponent runs, have empty
 * bodies.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.githang.statusbar.StatusBarCompat;
import com.pritalia.app.R;
import com.pritalia.app.ui.base.BaseActivity;

import butterknife.BindView;

public class TaskActivity extends BaseActivity {
    @BindView(R.id.x5_webViewcontainer)
    FrameLayout xWebViewcontainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_task);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected void findWidgets() {

    }

    @Override
    protected void initComponent() {
        pushdata();
    }

    protected void pushdata() {

    }
    @Override
    public void onResume() {
        // Repainted on resume so the white bar is restored after coming back from another screen.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        super.onResume();
    }
}
