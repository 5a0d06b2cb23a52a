/*
 * A static reference to this object is set in onCreate, so getInstance returns null until the
 * Application has been created. Every field is a plain in-memory value with a getter and setter
 * and nothing is saved, so all of them reset when the process restarts. MyApplication restores
 * only islogin, from preferences at start.
 */
package com.pritalia.app.base;

import android.app.Application;
import android.os.Handler;

/**
 * Application of the portal screens: holds the shared handler that the last created screen
 * registers, and the signed-in user's state.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Only one handler is kept; each setHandler call replaces the previous one.
     */
    private Handler handler;
    /**
     * Starts false; setIslogin is the only way to change it.
     */
    private boolean islogin;
    private int userType;
    private String username;
    private String uservatar;
    private String serverPhone;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean islogin() {
        return islogin;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUservatar() {
        return uservatar;
    }

    public void setUservatar(String uservatar) {
        this.uservatar = uservatar;
    }

    public String getServerPhone() {
        return serverPhone;
    }

    public void setServerPhone(String serverPhone) {
        this.serverPhone = serverPhone;
    }
}
