package com.pritalia.app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the portal's reply envelope {"errcode": int, "msg": text, "data": array or object};
 * errcode 0 is success, 5 no more pages, 6 no data.
 */
public class JsonUtil {

    /**
     * Text that is not a JSON object, or null, becomes an empty object. Every reader below then
     * gets its default: errcode -1, msg "", and empty data.
     */
    private static JSONObject envelope(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static int getErrcode(String json) {
        // -1 marks an unparsable reply or one with no errcode, and it never equals the success
        // code 0.
        return envelope(json).optInt("errcode", -1);
    }

    public static boolean isErrcode(String json) {
        return getErrcode(json) == 0;
    }

    public static String getMsg(String json) {
        return envelope(json).optString("msg");
    }

    public static JSONArray getArray(String json) {
        JSONArray data = envelope(json).optJSONArray("data");
        return data == null ? new JSONArray() : data;
    }

    public static JSONObject getObject(String json) {
        JSONObject data = envelope(json).optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    /** the data as text */
    public static String getString(String json) {
        // When data is an object or an array, this returns its JSON text; a missing data gives "".
        return envelope(json).optString("data");
    }

    /** a JSON array text, or a comma separated list */
    public static ArrayList<String> toArrayList(String text) {
        ArrayList<String> list = new ArrayList<>();
        // Null, empty or blank input gives an empty list.
        if (text == null || text.trim().isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Text that is not a JSON array is split on commas, trimmed, and blank parts dropped:
            // "a, b,,c" becomes [a, b, c].
            for (String s : text.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }
}
