/*
 * Converts an sp size to pixels using the display's scaled density, rounding to nearest.
 */
package com.pritalia.utils;

import android.content.Context;

/**
 * Unit helpers.
 */
public class CommonUtil {

    public static int sp2px(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
