package com.pritalia.app.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritalia.app.base.BaseApplication;

/**
 * The office screens' settings store: the signed-in user's details. Getters never return null.
 */
public class NewPreferManager {

    private static final String NAME = "pritalia_user";

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void save(String key, String value) {
        sp().edit().putString(key, value == null ? "" : value).apply();
    }

    public static String getId() {
        return get("id");
    }

    public static String getToken() {
        return get("token");
    }

    public static String getUserName() {
        return get("userName");
    }

    public static String getOrgId() {
        return get("orgId");
    }

    public static String getorgName() {
        return get("orgName");
    }

    public static String getCompanyId() {
        return get("companyId");
    }

    public static String getAbbreviation() {
        return get("abbreviation");
    }

    public static String getWorkNumber() {
        return get("workNumber");
    }

    public static String getPhoto() {
        return get("photo");
    }

    public static String getRuleLists() {
        return get("ruleLists");
    }

    public static String getExchangeScore() {
        return get("exchangeScore");
    }

    public static void saveExchangeScore(String exchangeScore) {
        save("exchangeScore", exchangeScore);
    }
}
