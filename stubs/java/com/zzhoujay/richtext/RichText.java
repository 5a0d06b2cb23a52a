// Stand-in for the zzhoujay RichText library: shows HTML in a TextView with Android's Html.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    // Images in the HTML are not loaded (Html draws no picture without an ImageGetter).
    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html));
    }
}
