package com.pritalia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.bean.ResumeModel;
import com.pritalia.app.util.UIHelp;

/**
 * 编辑简历: the user's résumé as a form, filled with the stored one; the menu's save sends it.
 */
public class EditResumeActivity extends BaseActivity {
    private EditText name, diplomas, experience, phone, email, workExperience, education;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_resume);
        initToolsBar();
        init();
    }

    @Override
    protected void loadCode(Message msg, int code) {
    }

    @Override
    protected void initToolsBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tools_title)).setText(R.string.edit_resume);
    }

    @Override
    protected void init() {
        name = (EditText) findViewById(R.id.name);
        diplomas = (EditText) findViewById(R.id.diplomas);
        experience = (EditText) findViewById(R.id.experience);
        phone = (EditText) findViewById(R.id.phone);
        email = (EditText) findViewById(R.id.email);
        workExperience = (EditText) findViewById(R.id.word_content);
        education = (EditText) findViewById(R.id.edu_experience);
        // 已有简历时先填上
        UIHelp.doResume(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ResumeModel entity = (ResumeModel) msg.obj;
                    name.setText(entity.getName());
                    diplomas.setText(entity.getDiplomas());
                    experience.setText(entity.getExperience());
                    phone.setText(entity.getPhone());
                    email.setText(entity.getEmail());
                    workExperience.setText(entity.getWorkExperience());
                    education.setText(entity.getEducation());
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            showProgressDialog();
            UIHelp.doSaveResume(text(name), text(diplomas), text(experience), text(phone), text(email),
                    text(workExperience), text(education), new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            hideProgressDialog();
                            if (msg.what == 8) {
                                Toast.makeText(EditResumeActivity.this, R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(EditResumeActivity.this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
