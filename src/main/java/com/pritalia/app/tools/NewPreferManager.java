/*
 * Reads and writes the signed-in user's fields as strings in one private SharedPreferences file.
 * The file is fetched through the application instance on each call, so any class can use it once
 * the application exists.
 */
package com.pritalia.app.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritalia.app.base.BaseApplication;

/**
 * The office screens' settings store: the signed-in user's details. Getters never return null.
 */
public class NewPreferManager {

    private static final String NAME = "pritalia_user";

    /**
     * The instance is looked up on each call rather than cached.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A missing key gives the empty string, which is how the getters avoid null.
        return sp().getString(key, "");
    }

    private static void save(String key, String value) {
        // Null becomes "" before putString, because putString with null would remove the key.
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

    /** the signed-in user's details; empty texts forget them */
    public static void saveUser(String id, String token, String userName, String orgId, String orgName,
                                String companyId, String abbreviation, String workNumber, String photo) {
        // Values go in unchanged, and a null here removes its key, which reads back as "" just
        // like a stored empty text. apply updates memory at once and writes to disk in the
        // background.
        sp().edit().putString("id", id).putString("token", token).putString("userName", userName)
                .putString("orgId", orgId).putString("orgName", orgName).putString("companyId", companyId)
                .putString("abbreviation", abbreviation).putString("workNumber", workNumber)
                .putString("photo", photo).apply();
    }

    public static void saveExchangeScore(String exchangeScore) {
        save("exchangeScore", exchangeScore);
    }
}
