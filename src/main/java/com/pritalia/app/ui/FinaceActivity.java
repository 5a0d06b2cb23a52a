/*
 * Shows three finance fragments in swipeable tabs and lets a logged-in user of type 2 submit a
 * finance request for the selected tab through a popup form. Tab selection keeps id at the tab
 * position plus one. The submit button checks login and user type before building the popup, and
 * the popup validates its fields in a fixed order before calling submit. submit posts a multipart
 * request with the user's stored id and token as headers and reports the outcome by sending code 8
 * or 9 to the application handler. loadCode turns those codes into a toast after hiding the
 * progress dialog.
 */
package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.fragment.finace.YiDaiFragment;
import com.pritalia.app.fragment.finace.YiGouFragment;
import com.pritalia.app.fragment.finace.YiRongFragment;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FinaceActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Button submit;
    private PopupWindow popupWindow;

    /**
     * Request type sent to the server: the tab position plus one, so the first tab gives 1 and the
     * third gives 3.
     */
    private int id;

    private Handler handler;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before init because submit posts messages to it.
        handler = ((BaseApplication) getApplication()).getHandler();
        setContentView(R.layout.actvity_finace);
        initToolsBar();
        init();
    }

    @Override
    protected void loadCode(Message msg, int actionCode) {
        // Reacts to the codes submit's callback sends: 8 after a successful response, 9 after a
        // failed response or a request error.
        switch (actionCode) {
            case 8:
                hideProgressDialog();
                Toast.makeText(FinaceActivity.this, R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                hideProgressDialog();
                Toast.makeText(FinaceActivity.this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolsTitle = (TextView) findViewById(R.id.tools_title);
        toolsTitle.setText(R.string.finace);
    }

    @Override
    protected void init() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The tabs are built from this adapter's page titles, in the order the fragments were
        // added.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                viewPager.setCurrentItem(type);
                // Example: selecting the second tab (position 1) makes id 2.
                id = type + 1;

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Sets id for the tab selected at startup, e.g. 1 for the first tab, because the listener
        // only fires on later changes.
        id = tabLayout.getSelectedTabPosition() + 1;
        submit = (Button) findViewById(R.id.submit);

        submit.setOnClickListener(this);
    }

    /**
     * YiRongFragment, YiDaiFragment and YiGouFragment take positions 0, 1 and 2, which become
     * request ids 1, 2 and 3.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new YiRongFragment(), "易融");
        adapter.addFrag(new YiDaiFragment(), "易贷");
        adapter.addFrag(new YiGouFragment(), "易购");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of one matches index i of the
     * other; the order of addFrag calls fixes the tab order.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only logged-in users whose user type is 2 reach the form; others get the login prompt or
        // a warning dialog instead.
        boolean islogin = BaseApplication.getInstance().islogin();
        if (!islogin) {
            UIDialogUtils.getInstance(FinaceActivity.this).showLogin();
            return;

        } else if (BaseApplication.getInstance().getUserType() != 2) {
            UIDialogUtils.getInstance(FinaceActivity.this).showWarning();
            return;

        } else
            initPopupWindow();
    }

    /**
     * Builds a new popup on each call and stores it in popupWindow, which the form's listeners
     * dismiss.
     */
    public void initPopupWindow() {
        View contentView = View.inflate(this, R.layout.popwindow_finace, null);
        RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.layout);
        final EditText company = (EditText) contentView.findViewById(R.id.company);
        final EditText companyaddress = (EditText) contentView.findViewById(R.id.companyaddress);
        final EditText linkman = (EditText) contentView.findViewById(R.id.linkman);
        final EditText linkmanphone = (EditText) contentView.findViewById(R.id.linkmanphone);
        final EditText area = (EditText) contentView.findViewById(R.id.area);

        final EditText amount = (EditText) contentView.findViewById(R.id.amount);


        final View okView = contentView.findViewById(R.id.submit_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in this fixed order, and only the first empty one is flagged,
                // with a hint in the theme text color and focus. Emptiness is tested on untrimmed
                // text, while submit receives trimmed values.
                if (company.getText().toString().isEmpty()) {
                    company.setHint(FinaceActivity.this.getResources().getString(R.string.no_null_company));
                    company.setHintTextColor(FinaceActivity.this.getResources().getColor(R.color.app_theme_text));
                    company.requestFocus();
                } else if (companyaddress.getText().toString().isEmpty()) {
                    companyaddress.setHint(FinaceActivity.this.getResources().getString(R.string.no_null_companyaddress));
                    companyaddress.setHintTextColor(FinaceActivity.this.getResources().getColor(R.color.app_theme_text));
                    companyaddress.requestFocus();
                } else if (area.getText().toString().isEmpty()) {
                    area.setHint(FinaceActivity.this.getResources().getString(R.string.no_null_area));
                    area.setHintTextColor(FinaceActivity.this.getResources().getColor(R.color.app_theme_text));
                    area.requestFocus();
                } else if (amount.getText().toString().isEmpty()) {
                    amount.setHint(FinaceActivity.this.getResources().getString(R.string.no_null_amount));
                    amount.setHintTextColor(FinaceActivity.this.getResources().getColor(R.color.app_theme_text));
                    amount.requestFocus();
                } else if (linkman.getText().toString().isEmpty()) {
                    linkman.setHint(FinaceActivity.this.getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(FinaceActivity.this.getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                } else if (linkmanphone.getText().toString().isEmpty()) {
                    linkmanphone.setHint(FinaceActivity.this.getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(FinaceActivity.this.getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                } else if (FormValidation.isMobile(linkmanphone.getText().toString()) == false) {
                    // The number is cleared so the format message can show as a hint.
                    linkmanphone.setText("");
                    linkmanphone.setHint(FinaceActivity.this.getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(FinaceActivity.this.getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();

                } else {
                    // The popup is dismissed only after a submission starts; a failed check leaves
                    // it open for correction.
                    submit(company.getText().toString().trim(), companyaddress.getText().toString().trim(), area.getText().toString().trim(), amount.getText().toString().trim(), linkman.getText().toString().trim(),
                            linkmanphone.getText().toString().trim());
                    popupWindow.dismiss();
                }

            }
        });

        // Tapping the popup's outer layout closes it without submitting.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup in resize mode lets the EditTexts take keyboard input and the form
        // shrink above the soft keyboard.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom center of the window that holds the submit button.
        popupWindow.showAtLocation(submit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Back dismisses the popup; returning false leaves the key event unconsumed.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Sends 7 first, then stops early with 3 when offline or with a toast when logged out, and
     * neither early exit sends 8 or 9. Otherwise the stored user id and token go into headers, and
     * the form values go into a multipart body, with id taken from the selected tab.
     */
    public void submit(String company, String companyaddress, String area, String amount, String linkman, String linkmanphone) {
        handler.sendEmptyMessage(7);
        //判断网络是否连接
        if (!NetUtils.isConnected(this)) {
            handler.sendEmptyMessage(3);
        } else {
            boolean isLogin = ((BaseApplication) getApplication()).islogin();
            if (!isLogin) {
                Toast.makeText(getBaseContext(), R.string.not_login, Toast.LENGTH_LONG).show();
            } else {

                String userid = PreferencesHelper.getInstance().getString("USERID");
                String token = PreferencesHelper.getInstance().getString("TOKEN");

                String url = "https://www.finance-app.example/api/finance/submit";
                RequestParams params = new RequestParams(url);
                params.addHeader("userid", userid);
                params.addHeader("token", token);
                Log.e("id", id + "");
                params.addBodyParameter("id", id + "");
                params.addBodyParameter("company", company);
                params.addBodyParameter("companyaddress", companyaddress);
                params.addBodyParameter("area", area);
                params.addBodyParameter("amount", amount);
                params.addBodyParameter("linkman", linkman);
                params.addBodyParameter("linkmanphone", linkmanphone);
                params.addBodyParameter("content", linkmanphone);

                //        ID,公司名，公司地址,面积,需求量，联系人，联系人电话，备注
                params.setMultipart(true);

                x.http().post(params, new Callback.CacheCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", JsonUtil.getMsg(result));
                        // JsonUtil.isErrcode decides the outcome: true sends 8 and false sends 9.
                        // onError also sends 9, while a cancel sends nothing.
                        if (JsonUtil.isErrcode(result)) {
                            handler.sendEmptyMessage(8);
                        } else {
                            handler.sendEmptyMessage(9);

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        handler.sendEmptyMessage(9);

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }
                });

            }
        }
    }
}
