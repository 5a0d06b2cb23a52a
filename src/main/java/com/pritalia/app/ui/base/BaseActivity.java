package com.pritalia.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

/**
 * Base of the office screens: sets the layout, binds its views, then runs findWidgets and
 * initComponent.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private boolean created;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    protected void onCreateView(int layoutId) {
        setContentView(layoutId);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (!created) {
            created = true;
            ButterKnife.bind(this);
            findWidgets();
            initComponent();
        }
    }

    protected abstract void findWidgets();

    protected abstract void initComponent();

    /** target of the layouts' back buttons */
    public void onBackClick(View v) {
        finish();
    }

    /** hides the keyboard; subclasses decide whether to leave */
    public void onBackClick() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
