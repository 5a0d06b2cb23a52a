package com.pritalia.app.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Search hits in list rows: shows text in the TextView with the keyword in color, cutting the
 * front ("...") when the first hit would fall past the end of a laid-out one-line row.
 */
public class EllipsizeUtils {

    /**
     * @param highlightAll true colors every hit, false only the first
     * @param ignoreCase   true matches the keyword in any case
     */
    public static void ellipsizeAndHighlight(TextView textView, String text, String keyword, int color,
                                             boolean highlightAll, boolean ignoreCase) {
        if (text == null) {
            text = "";
        }
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }
        String hay = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        String key = ignoreCase ? keyword.toLowerCase(Locale.ROOT) : keyword;
        int first = hay.indexOf(key);
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (first > 0 && width > 0 && textView.getMaxLines() == 1
                && textView.getPaint().measureText(text, 0, first + key.length()) > width) {
            // start a few characters before the hit so that it shows
            int from = Math.max(0, first - 4);
            text = "..." + text.substring(from);
            hay = "..." + hay.substring(from);
        }
        SpannableString span = new SpannableString(text);
        int at = hay.indexOf(key);
        while (at >= 0) {
            span.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!highlightAll) {
                break;
            }
            at = hay.indexOf(key, at + key.length());
        }
        textView.setText(span);
    }
}
