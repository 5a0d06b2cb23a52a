package com.pritalia.app;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.util.PreferencesHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's application: initialises the libraries used app-wide and holds the office screens'
 * shared state.
 */
public class MyApplication extends BaseApplication {

    public static MyApplication instance;
    public static IWXAPI wxAPI;
    /** unread badge of the message tab, set by the main screen */
    public static TextView textView;
    public static String nowUrl;
    public static boolean showRightDialog;
    /** activity that MyBroadCastReciver opens */
    public static Class<?> clsaaname;
    public static com.pritalia.app.ui.view.Academy.PointsexchangedetailsActivity pointsexchangeActivity;
    public static com.pritalia.app.ui.view.Academy.bean.PaperBean paperBean;

    public JZVideoPlayerStandard VideoPlaying;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(getSimpleOptions(0, 0)).build());
        wxAPI = WXAPIFactory.createWXAPI(this, null);
        setIslogin(PreferencesHelper.getInstance().getBoolean("IS_LOGIN"));
    }

    /**
     * Image options with a picture for empty or failed loads and one while loading; 0 shows none.
     */
    public static DisplayImageOptions getSimpleOptions(int emptyOrFailRes, int loadingRes) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(emptyOrFailRes)
                .showImageOnFail(emptyOrFailRes)
                .showImageOnLoading(loadingRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
