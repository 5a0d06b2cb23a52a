package com.pritalia.app.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the portal's JSON onto its beans by field name.
 */
public class JSONHelper {

    private static final Gson GSON = new Gson();

    public static <T> T parseObject(JSONObject json, Class<T> type) throws JSONException {
        return GSON.fromJson(json.toString(), type);
    }

    /** a List of elementType from the array; collectionType is List */
    public static Object parseCollection(JSONArray array, Class<?> collectionType, Class<?> elementType) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(GSON.fromJson(String.valueOf(array.opt(i)), elementType));
        }
        return list;
    }
}
