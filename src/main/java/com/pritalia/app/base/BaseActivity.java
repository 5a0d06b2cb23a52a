/*
 * Base for the app's activities: onCreate hands its Handler to the application and adds the
 * activity to AppManager, and every onStart and onResume reloads the login flag from preferences
 * into the application and into islogin. Messages sent to that handler become a status code passed
 * to loadCode, which each subclass implements to update its UI. It also gives subclasses one
 * reusable progress dialog and makes the toolbar home item finish the activity.
 */
package com.pritalia.app.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.pritalia.app.AppManager;
import com.pritalia.app.R;
import com.pritalia.app.util.PreferencesHelper;

/**
 * 描述 Activity基类、负责初始化,接收主handler更新UI
 **/
public  abstract class BaseActivity extends AppCompatActivity {
    public static  final  int START_LOAD=0;//加载
    public static  final  int START_SUCCEED=1;//加载成功
    public static  final  int START_ERROR=2;//加载失败
    public static  final  int START_NET_ERROR=3;//连接异常
    public static  final  int START_HIDE_LAYOUT=4;//隐藏预加载
    public static  final  int START_LOAD_OVER=5;//数据加载完成
    public static final  int START_NODADA=6;//没有数据

    public static  final  int SUBMIT_LOAD=7;//提交
    public static  final  int SUBMIT_SUCCEED=8;//提交成功
    public static  final  int SUBMIT_ERROR=9;//提交失败
    public  boolean islogin;

    private ProgressDialog progressDialog;

    /**
     * Created with no Looper argument while the activity is constructed, so it binds to the main
     * thread's looper and handleMessage runs where views may be touched.
     */
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Starts at 0, so a message whose what lies outside 0 to 9, e.g. 42, still reaches
            // loadCode, with code 0, the START_LOAD value.
            int code=0;
            switch (msg.what) {
                case START_LOAD:
                    code = BaseActivity.START_LOAD;
                    break;
                case START_ERROR:
                    code = BaseActivity.START_ERROR;
                    break;
                case START_NET_ERROR:
                    code = BaseActivity.START_NET_ERROR;
                    break;
                case START_SUCCEED:
                    code = BaseActivity.START_SUCCEED;
                    break;
                case START_HIDE_LAYOUT:
                    code = BaseActivity.START_HIDE_LAYOUT;
                    break;
                case START_LOAD_OVER:
                    code = BaseActivity.START_LOAD_OVER;
                    break;
                case START_NODADA:
                    code = BaseActivity.START_NODADA;
                    break;
                case SUBMIT_LOAD:
                    code = BaseActivity.SUBMIT_LOAD;
                    break;
                case SUBMIT_SUCCEED:
                    code = BaseActivity.SUBMIT_SUCCEED;
                    break;
                case SUBMIT_ERROR:
                    code = BaseActivity.SUBMIT_ERROR;
                    break;
            }
            BaseActivity.this.loadCode(msg, code);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication)getApplication()).setHandler(handler);
        AppManager.getAppManager().addActivity(this);//添加activity
    }

    protected  abstract void  initToolsBar();
    protected  abstract void init();

    protected abstract void loadCode(Message msg, int code);


    @Override
    protected  void onStart() {
        // Reads the stored flag, pushes it into the application, then reads it back into islogin,
        // so the field matches preferences each time the activity becomes visible.
        boolean loginStatus = PreferencesHelper.getInstance().getBoolean("IS_LOGIN");
        BaseApplication.getInstance().setIslogin(loginStatus);
        islogin = ((BaseApplication)getApplication()).islogin();
        super.onStart();
    }


    public void showProgressDialog() {
        // Built only on the first call and reused afterwards, so repeated calls show the same
        // indeterminate dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.submiting));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar home item closes this activity; every other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    @Override
    protected void onResume() {
        boolean loginStatus = PreferencesHelper.getInstance().getBoolean("IS_LOGIN");
        BaseApplication.getInstance().setIslogin(loginStatus);
        islogin = ((BaseApplication)getApplication()).islogin();
        super.onResume();
    }
}
