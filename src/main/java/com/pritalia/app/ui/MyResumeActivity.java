/*
 * Shows a resume fetched by UIHelp.doResume on a scrolling page and offers an edit action that
 * opens EditResumeActivity. init copies the stored login flag into BaseApplication and into the
 * islogin field from BaseActivity, then either puts the EmptyLayout into a state or calls
 * loadData. loadData gives doResume a fresh Handler, and a code-1 reply carries a ResumeModel that
 * loadMore copies into the text views and the circular avatar. Tapping the EmptyLayout sends a
 * logged-out user to LoginActivity and otherwise runs loadData again.
 */
package com.pritalia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.ResumeModel;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.util.UIhelpUtils;
import com.pritalia.app.widget.EmptyLayout;

public class MyResumeActivity extends BaseActivity {

    private Toolbar toolbar;
    private boolean showView = false;
    private boolean flag = false;


    private TextView name, education, experience, phone, email, word_content, edu_experience, sex;
    private ScrollView scrollView;
    private ImageView avatar;
    private EmptyLayout emptyLayoutl;

    /**
     * Left empty: doResume replies go to the Handler that loadData creates.
     */
    @Override
    protected void loadCode(Message msg, int code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resume);
        initToolsBar();
        init();
    }


    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.my_resume);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds menu_edit, whose action_edit item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_edit, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_edit returns true even when islogin is false, so the tap never reaches the base
        // class; only a logged-in user is sent to EditResumeActivity.
        if (item.getItemId() == R.id.action_edit) {
            if (islogin) {
                Intent intent = new Intent(this, EditResumeActivity.class);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    protected void init() {

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        avatar = (ImageView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        education = (TextView) findViewById(R.id.education);
        experience = (TextView) findViewById(R.id.experience);
        phone = (TextView) findViewById(R.id.phone);
        email = (TextView) findViewById(R.id.email);
        word_content = (TextView) findViewById(R.id.word_content);
        edu_experience = (TextView) findViewById(R.id.edu_experience);

        emptyLayoutl = (EmptyLayout) findViewById(R.id.error_layout);
        // islogin is read at tap time, so after a login it triggers a retry instead of opening
        // LoginActivity again.
        emptyLayoutl.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islogin) {
                    Intent intent = new Intent(MyResumeActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    loadData();
                }

            }
        });
        // Type 0 is set before the checks below, which may replace it with 3 or 7, or keep it
        // while loadData runs.
        emptyLayoutl.setErrorType(0);
        if (!NetUtils.isConnected(this)) {
            // show the network error state
            emptyLayoutl.setErrorType(3);
        } else {
            // The IS_LOGIN preference decides the login state. It is stored in BaseApplication and
            // then read back into islogin, which the edit menu and the EmptyLayout click both use.
            boolean b = PreferencesHelper.getInstance().getBoolean("IS_LOGIN");
            BaseApplication.getInstance().setIslogin(b);
            islogin = ((BaseApplication) getApplication()).islogin();
            if (!islogin) {        // 没登录状态
                emptyLayoutl.setErrorType(7);
            } else {
                loadData();
            }


        }


    }

    /**
     * Called only from the main thread (init and the EmptyLayout click), so the Handler created
     * here delivers replies there.
     */
    public void loadData() {
        emptyLayoutl.setErrorType(0);

        UIHelp.doResume(new Handler(){
            @Override public void handleMessage(Message msg) {
                // Every reply first sets type 4. Codes 2 and 6 then replace it, and any other
                // code, such as 3, leaves the layout at 4.
                emptyLayoutl.setErrorType(4);
                switch (msg.what) {
                    case 1:
                        emptyLayoutl.setErrorType(4);
                        loadMore((ResumeModel) msg.obj);
                        break;
                    case 2:
                        emptyLayoutl.setErrorType(2);
                        break;

                    case 6:
                        emptyLayoutl.setErrorType(6);
                        break;
                }
            }
        });
    }

    /**
     * word_content gets the work experience and edu_experience the education text. The avatar URL
     * goes to UIhelpUtils.ImageBindCircle for a circular image.
     */
    public void loadMore(ResumeModel entity) {

        name.setText(entity.getName());
        education.setText(entity.getDiplomas());
        experience.setText(entity.getExperience());
        phone.setText(entity.getPhone());
        email.setText(entity.getEmail());
        word_content.setText(entity.getWorkExperience());
        edu_experience.setText(entity.getEducation());

        UIhelpUtils.ImageBindCircle(avatar, entity.getAvatar());
    }


}
