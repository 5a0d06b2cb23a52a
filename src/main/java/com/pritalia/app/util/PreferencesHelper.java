/*
 * Wraps the SharedPreferences file "pritalia" in private mode with typed getters and setters that
 * fall back to false, 0 or "" for a missing key. Writes use apply, so the value is readable in
 * memory at once and is saved to disk in the background.
 */
package com.pritalia.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritalia.app.base.BaseApplication;

/**
 * The portal's settings store: login state ("IS_LOGIN", "USERID", "TOKEN", "USERTYPE") and user data.
 */
public class PreferencesHelper {

    private static final String NAME = "pritalia";
    private final SharedPreferences sp;

    private PreferencesHelper(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** the application's context caches the store, so a helper is cheap */
    public static PreferencesHelper getInstance() {
        // Each call builds a new wrapper on the application context, so no helper state is kept
        // between calls.
        return new PreferencesHelper(BaseApplication.getInstance());
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public int getInt(String key) {
        // USERTYPE is stored with putInt, so it must be read here; reading a key with a getter of
        // another type throws ClassCastException.
        return sp.getInt(key, 0);
    }

    public String getString(String key) {
        // Before login, USERID and TOKEN read as "", and those empty values are still sent as
        // request headers.
        return sp.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
