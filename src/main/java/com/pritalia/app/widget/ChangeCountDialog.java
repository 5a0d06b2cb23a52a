/*
 * Dialog for choosing a quantity in an EditText, kept between 100 and the count passed in. The
 * minus and plus buttons step the value by 100 divided by 10^units. A TextWatcher rewrites any
 * typed text that breaks the bounds, has more than one decimal point or has too many decimals.
 * Confirm passes the field's text as it stands to the listener registered through
 * setSureClickListener, then hides the keyboard and closes; that listener must be set before
 * confirm is tapped.
 */
package com.pritalia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalia.app.R;

import java.math.BigDecimal;

public class ChangeCountDialog extends Dialog {

    Context context;
    TextView tvCancel;
    TextView tvSure;
    TextView tvTitle;
    ImageView ivReduce;
    ImageView ivAdd;
    EditText etCount;
    /**
     * Upper bound for the field, parsed with Double.parseDouble on every check, so it must hold a
     * numeric string.
     */
    String count;
    //允许小数点后几位，默认0为整数
    int units = 0;
    private OnCallBackListener onCallBackListener;

    public ChangeCountDialog(Context context, String count) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_change_count);
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);
        etCount = findViewById(R.id.et_count);
        // Starts at the lower bound 100, the same value onTextChanged restores when the field is
        // emptied or goes below it.
        etCount.setText("100");
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(view -> dismiss());

        tvSure.setOnClickListener(view -> {
            onCallBackListener.onSure(etCount.getText().toString());
            // Hides the soft keyboard opened for the field before the dialog closes.
            InputMethodManager p = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            p.hideSoftInputFromWindow(etCount.getWindowToken(), 0);
            dismiss();
        });

        ivReduce.setOnClickListener(v -> {
            BigDecimal bigDecimal1 = new BigDecimal(etCount.getText().toString());
            // Step is 100 / 10^units, passed through Double.toString so BigDecimal gets the short
            // decimal form rather than the exact binary expansion; units 0 gives 100.0 and units 1
            // gives 10.0.
            BigDecimal bigDecimal2 = new BigDecimal(Double.toString((double) 100 / Math.pow(10, units)));
            Double dou = bigDecimal1.subtract(bigDecimal2).doubleValue();
            // A step that would go below 100 is ignored: from 150 with step 100 the result is 50,
            // so the field is left unchanged.
            if (dou < 100) {
                return;
            }
            if (dou == 0) {
                etCount.setText("0");
                return;
            }
            // String.valueOf writes a double such as 200.0; the watcher then strips or trims the
            // decimals according to units.
            etCount.setText(String.valueOf(dou));
        });

        ivAdd.setOnClickListener(v -> {
            BigDecimal bigDecimal1 = new BigDecimal(etCount.getText().toString());
            BigDecimal bigDecimal2 = new BigDecimal(Double.toString((double) 100 / Math.pow(10, units)));
            Double total = bigDecimal1.add(bigDecimal2).doubleValue();//加法
            // With count "500", 450 + 100 = 550 exceeds it, so the tap does nothing.
            if (total > Double.parseDouble(count)) {
                return;
            }
            etCount.setText(String.valueOf(total));
        });

        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence editable, int i, int i1, int i2) {
                // Each setText below fires onTextChanged again with the corrected text, so the
                // checks run again until the text passes them all. Empty or sub-100 text is reset
                // to "100" with the cursor after its first digit.
                if (TextUtils.isEmpty(editable) || Double.parseDouble(editable.toString()) < 100) {
                    etCount.setText("100");
                    etCount.setSelection(1);
                    return;
                }

                // Above the upper bound, the last character is dropped and the cursor is placed at
                // the end of the shorter text.
                if (Double.parseDouble(editable.toString()) > Double.parseDouble(count)) {
                    etCount.setText(editable.subSequence(0, editable.length() - 1));
                    etCount.setSelection(editable.length() - 1);
                    return;
                }

                // A leading zero that is not followed by a decimal point is removed.
                if (editable.toString().startsWith("0") && editable.length() > 1) {
                    if (editable.toString().charAt(1) == '.') {
                    } else {
                        etCount.setText(editable.toString().substring(1));
                        etCount.setSelection(editable.length() - 1);
                        return;
                    }
                }
                //输入小数点时候
                if (countStrNum(editable.toString(), ".", 0) > 1) {
                    // A second decimal point is undone by dropping the last character.
                    etCount.setText(editable.subSequence(0, editable.length() - 1));
                    etCount.setSelection(editable.length() - 1);
                    return;
                }
                if (editable.toString().contains(".")) {
                    // Integer mode: everything from the point onward is dropped, so "200.0"
                    // becomes "200".
                    if (units == 0) {
                        String[] strarr = editable.toString().split("\\.");
                        CharSequence newStr = strarr[0];
                        etCount.setText(newStr);
                        etCount.setSelection(newStr.length());
                    } else if (editable.length() - 1 - editable.toString().indexOf(".") > units) {
                        CharSequence newStr = editable.toString().subSequence(0, editable.toString().indexOf(".") + (units + 1));
                        etCount.setText(newStr);
                        etCount.setSelection(newStr.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void setSureClickListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * 递归计算字符串中特殊字符数量
     *
     * @param targetString  目标字符串
     * @param specialString 需要筛选的字符
     * @param counter       计数器（初始值为0）
     * @return 计数完成的返回值
     */
    private int countStrNum(String targetString, String specialString, int counter) {
        // Counts non-overlapping occurrences by recursing on the rest of the string after each
        // match; "1.2.3" with "." gives 2.
        if (!targetString.contains(specialString)) {
            return counter;
        }
        counter += 1;
        return countStrNum(targetString.substring(targetString.indexOf(specialString) + specialString.length()),
                specialString, counter);
    }

    /**
     * Receives the field's text unchanged when confirm is tapped.
     */
    public interface OnCallBackListener {
        void onSure(String number);
    }

}
