/*
 * Dialog that either shows a plain notice or asks the user to confirm sending a score to a named
 * recipient. onCreate chooses the layout from the title. Two fixed titles turn it into a
 * single-button notice showing the content text. Any other title builds a confirmation sentence
 * with the name and score highlighted. The verify button reports the score to the listener from
 * setSureClickListener, which must be set before it is tapped, while cancel only dismisses.
 */
package com.pritalia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pritalia.app.R;

public class EmployeeInfoDialog extends Dialog {
    Context context;
    TextView tv_title;
    TextView tv_content;
    TextView tv_cancel;
    View view_interval;
    TextView tv_verify;
    private String titleName;
    private String cotentInfo;
    private OnCallBackListener onCallBackListener;
    /**
     * Score shown in the sentence and passed back on verify.
     */
    private int sendScore;

    public EmployeeInfoDialog(Context context, String titleName, String cotentInfo, int sendScore) {
        super(context, R.style.CardDialogStyle);
        this.context = context;
        this.titleName = titleName;
        this.cotentInfo = cotentInfo;
        this.sendScore = sendScore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_employee_info);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        view_interval = findViewById(R.id.view_interval);
        tv_verify = findViewById(R.id.tv_verify);
        tv_title.setText(titleName);
        // titleName must be non-null, since equals is called on it. Both fixed titles hide the
        // verify button and the divider and turn cancel into the single confirm button with a
        // fixed color.
        if (titleName.equals("提示")) {
            tv_cancel.setText("确认");
            view_interval.setVisibility(View.GONE);
            tv_cancel.setTextColor(Color.parseColor("#ffe32318"));
            tv_verify.setVisibility(View.GONE);
            tv_content.setText(cotentInfo);
        } else if (titleName.equals("积分不足")) {
            tv_cancel.setText("确认");
            view_interval.setVisibility(View.GONE);
            tv_cancel.setTextColor(Color.parseColor("#ffe32318"));
            tv_verify.setVisibility(View.GONE);
            tv_content.setText(cotentInfo);
        } else {


            // In this branch cotentInfo is the recipient's name inserted into the sentence.
            String contentInfo = "确认是否向 " + cotentInfo + " 赠送 " + sendScore + " 分 ？";
            String keyWord = String.valueOf(sendScore);
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.tips_color));
            // Both spans use the same color resource.
            ForegroundColorSpan grayForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.tips_color));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(contentInfo);
            // Offsets follow the fixed sentence: the text before the name is 6 characters and the
            // text between name and score is 4, so the score starts at 10 + name length. For a
            // 3-character name, the name spans 6 to 9 and the score starts at 13.
            spannableString.setSpan(grayForegroundColorSpan, 6, 6 + cotentInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(redForegroundColorSpan, 10 + cotentInfo.length(), 10 + cotentInfo.length() + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString);
        }
        tv_cancel.setOnClickListener(view -> dismiss());

        tv_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler does not dismiss the dialog after reporting the score.
                onCallBackListener.onSure(sendScore);
            }
        });
    }

    public void setSureClickListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }


    public interface OnCallBackListener {
        void onSure(int score);
    }

}
