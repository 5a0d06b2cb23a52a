/*
 * Form screen for entering a job posting's title, wage, address, type of work, diplomas,
 * experience, claim and content. init binds the eight EditText fields, and the save menu item
 * triggers submit, which checks the trimmed fields in a fixed order and marks the first empty one.
 * When all are filled, submit shows a toast, finishes the activity and passes the values to
 * submitJob. submitJob calls UIHelp.doReleaseJob with a handler that reacts to its result code.
 */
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
import com.pritalia.app.util.UIHelp;

public class MyAddRecruimentActivity extends BaseActivity{
    private Toolbar toolbar;
    /**
     * Input fields of the form; item_title is bound to the view with id position.
     */
    private EditText wage,item_title,address,type_of_work,diplomas,experience,jobClaim,jobContent;
    @Override
    protected void loadCode(Message msg, int cole) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_recruiment);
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
        TextView titleTextView = (TextView) findViewById(R.id.tools_title);
        titleTextView.setText(R.string.my_add_recruiment);
    }

    @Override
    protected void init() {
        // Must run after setContentView in onCreate, because findViewById looks up views in the
        // inflated layout.
        wage= (EditText) findViewById(R.id.wage);
        address= (EditText) findViewById(R.id.address);
        type_of_work= (EditText) findViewById(R.id.type_of_work);
        diplomas= (EditText) findViewById(R.id.diplomas);
        experience= (EditText) findViewById(R.id.experience);
        item_title= (EditText) findViewById(R.id.position);
        jobClaim= (EditText) findViewById(R.id.jobClaim);
        jobContent= (EditText) findViewById(R.id.jobContent);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the save menu, whose action_save item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_save, menu);

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean rect = false;
        // Only the save item is consumed here and returns true; every other item, including the
        // home-as-up button enabled in initToolsBar, is passed to the superclass.
        if ( item.getItemId() == R.id.action_save ) {
            this.submit();
            rect = true;
        }
        else {
            rect = super.onOptionsItemSelected(item);
        }
        return rect;
    }
    private void submit() {

        // Check inputs

        String _wage=wage.getText().toString().trim();
        String _address=address.getText().toString().trim();
        String _type_of_work=type_of_work.getText().toString().trim();
        String _diplomas=diplomas.getText().toString().trim();
        String _experience=experience.getText().toString().trim();
        String _item_title=item_title.getText().toString().trim();
        String _jobClaim=jobClaim.getText().toString().trim();
        String _jobContent=jobContent.getText().toString().trim();
        // The checks run in the order title, wage, address, type of work, diplomas, experience,
        // claim, content, and stop at the first empty one. For example, with the title filled but
        // wage and address blank, only wage gets focus and its hint. The hint shows because the
        // field is empty, and its color is switched to the theme text color.
        if ( _item_title.isEmpty() ) {
            item_title.requestFocus();
            item_title.setHint(R.string.pwd_not_item_title);
            item_title.setHintTextColor(getResources().getColor(R.color.app_theme_text));
        } else if ( _wage.isEmpty() ) {
            wage.requestFocus();
            wage.setHint(R.string.pwd_not_wage);
            wage.setHintTextColor(getResources().getColor(R.color.app_theme_text));
        } else if ( _address.isEmpty() ) {
            address.requestFocus();
            address.setHint(R.string.pwd_not_address);
            address.setHintTextColor(getResources().getColor(R.color.app_theme_text));
        } else if ( _type_of_work.isEmpty() ) {
            type_of_work.requestFocus();
            type_of_work.setHint(R.string.pwd_not_type_of_work);
            type_of_work.setHintTextColor(getResources().getColor(R.color.app_theme_text));
        } else if ( _diplomas.isEmpty() ) {
            diplomas.requestFocus();
            diplomas.setHint(R.string.pwd_not_diplomas);
            diplomas.setHintTextColor(getResources().getColor(R.color.app_theme_text));
        } else if ( _experience.isEmpty() ) {
            experience.requestFocus();
            experience.setHint(R.string.pwd_not_experience);
            experience.setHintTextColor(getResources().getColor(R.color.app_theme_text));
        } else if ( _jobClaim.isEmpty() ) {
            jobClaim.requestFocus();
            jobClaim.setHint(R.string.pwd_not_jobClaim);
            jobClaim.setHintTextColor(getResources().getColor(R.color.app_theme_text));
        }else if ( _jobContent.isEmpty() ) {
            jobContent.requestFocus();
            jobContent.setHint(R.string.pwd_not_jobContent);
            jobContent.setHintTextColor(getResources().getColor(R.color.app_theme_text));
        }  else {
            Toast.makeText(this, "暂无此功能！！！！", Toast.LENGTH_LONG).show();
            this.finish();
            submitJob(_wage,_address,_type_of_work,_diplomas,_experience,_item_title,_jobClaim,_jobContent);
        }
    }
    /**
     * Parameter order matches the call in submit, and the values are forwarded unchanged to
     * UIHelp.doReleaseJob.
     */
    public void submitJob(String wage,String address,String type_of_work,String doplomas,
                          String _experience,String item_title,String jobclaim,String jobcontent){
        UIHelp.doReleaseJob(  wage,  address,  type_of_work,  doplomas,
        _experience,  item_title,  jobclaim,  jobcontent,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Result code 1 closes the screen; any other code shows the submit_error toast.
                if (msg.what == 1) {
                    MyAddRecruimentActivity.this.finish();
                } else {
                    Toast.makeText(MyAddRecruimentActivity.this, R.string.submit_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
