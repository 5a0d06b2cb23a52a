/*
 * Base for fragments that react to load and submit status codes delivered through a Handler.
 * onCreate passes the fragment's handler to the application object. Each message's what is mapped
 * to a code and, when its arg1 equals the fragment's mfragment id, handed to the subclass's
 * loadCode. Subclasses also implement init, and can use a lazily built progress dialog that
 * onDestroy dismisses and releases.
 */
package com.pritalia.app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseApplication;

public abstract class BaseFragment extends Fragment {

    /**
     * 加载中
     */
    public static final int START_LOAD = 0;
    /**
     * 加载成功
     */
    public static final int START_SUCCEED = 1;
    /**
     * 加载失败
     */
    public static final int START_ERROR = 2;
    /**
     * 网络错误
     */
    public static final int START_NET_ERROR = 3;
    /**
     * 隐藏布局
     */
    public static final int START_HIDE_LAYOUT = 4;
    /**
     * 加载完成
     */
    public static final int START_LOAD_OVER = 5;
    /**
     * 加载无数据
     */
    public static final int START_NODADA = 6;

    /**
     * 提交加载
     */
    public static final int SUBMIT_LOAD = 7;
    /**
     * 提交成功
     */
    public static final int SUBMIT_SUCCEED = 8;
    /**
     * 提交失败
     */
    public static final int SUBMIT_ERROR = 9;

    /**
     * 没有数据
     */
    public static final int START_NOT_DATA = 10;

    /**
     * 初始化变量
     */
    protected int mfragment;

    /**
     * Sets the id matched against msg.arg1. Until this is called it is 0, so only messages sent
     * with arg1 0 reach loadCode.
     */
    public void setMfragment(int mfragment) {
        this.mfragment = mfragment;
    }

    private boolean injected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After super.onCreate, the handler is given to the application object through setHandler,
        // which needs getActivity() to be non-null at this point.
        super.onCreate(savedInstanceState);
        ((BaseApplication)getActivity().getApplication()).setHandler(handler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Created when the fragment is constructed, so it binds to that thread's Looper.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int code;
            int actionFragment=msg.arg1;
            // Values 0 to 9 map to themselves. START_NOT_DATA (10) and any other value fall to
            // default and become 0, the same code as START_LOAD.
            switch (msg.what){
                case START_LOAD:
                    code = START_LOAD;
                    break;
                case START_SUCCEED:
                    code = START_SUCCEED;
                    break;
                case START_ERROR:
                    code = START_ERROR;
                    break;
                case START_NET_ERROR:
                    code = START_NET_ERROR;
                    break;
                case START_LOAD_OVER:
                    code = START_LOAD_OVER;
                    break;
                case START_HIDE_LAYOUT:
                    code = START_HIDE_LAYOUT;
                    break;
                case START_NODADA:
                    code = START_NODADA;
                    break;
                case SUBMIT_LOAD:
                    code = SUBMIT_LOAD;
                    break;
                case SUBMIT_SUCCEED:
                    code = SUBMIT_SUCCEED;
                    break;
                case SUBMIT_ERROR:
                    code = SUBMIT_ERROR;
                    break;
                default:
                    code = 0;
                    break;
            }
            // Messages for other fragments are dropped. For example, arg1 3 with mfragment 3 calls
            // loadCode(msg, code), while arg1 2 is ignored.
            if (actionFragment==mfragment){
                loadCode(msg, code);
            }
        }
    };

    /**
     * 初始化控件
     */
    protected abstract void init();

    /**
     * 加载状态
     */
    protected abstract void loadCode(Message msg, int code);

    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        // The dialog is built once and reused, so later calls only show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.load));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * hide keeps the dialog object, so showProgressDialog can redisplay it without rebuilding it.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and nulled before super.onDestroy so it does not outlive the
        // fragment's activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
}
