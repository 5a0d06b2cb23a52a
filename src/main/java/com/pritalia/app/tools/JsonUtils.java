package com.pritalia.app.tools;

import java.util.Locale;

/**
 * Number texts of the office replies.
 */
public class JsonUtils {

    /** money with two decimals; text that is no number, such as "null", gives 0.00 */
    public static String parserdouble(String text) {
        return String.format(Locale.US, "%.2f", number(text));
    }

    /** a ratio in percent with two decimals; callers add the "%" */
    public static String parserdoublejindu(String text) {
        return String.format(Locale.US, "%.2f", number(text));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
