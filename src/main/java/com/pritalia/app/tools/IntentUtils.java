/*
 * Opens an activity by class from any Context, with no String extras, one, or several.
 */
package com.pritalia.app.tools;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Starts screens, with string extras.
 */
public class IntentUtils {

    public static void startAty(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startAtyWithSingleParam(Context context, Class<?> cls, String key, String value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }

    public static void startAtyWithParams(Context context, Class<?> cls, List<ParamUtils.NameValue> params) {
        Intent intent = new Intent(context, cls);
        // Extras go in list order and putExtra replaces, so a repeated name keeps its last value.
        for (ParamUtils.NameValue p : params) {
            intent.putExtra(p.name, p.value);
        }
        context.startActivity(intent);
    }
}
