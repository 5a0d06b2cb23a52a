/*
 * Shows an exam result from string extras of the launching intent: pass flag, score, points earned
 * and the yearly total, in a weekly-exam or a regular layout. findWidgets fills the views and
 * wires two buttons: one reopens WeekExaminationActivity to review the answers, the other closes
 * the screen.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.ui.base.BaseActivity;

/**
 * 考试成绩: 得分与是否通过, 得到的积分; 可回看解析
 */
public class AnswerReportActivity extends BaseActivity {
    TextView tv_pass;
    TextView tv_answeranalysis;
    TextView tv_finish;
    RelativeLayout rl_pass;
    TextView tv_integral;
    TextView tv_integral_week;
    LinearLayout ll_kaosho;
    LinearLayout ll_week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_answer_report);
    }

    @Override
    protected void findWidgets() {
        // Only the exact string "1" counts as passed; null, "0" or any other value takes the
        // failed text and the gray background.
        boolean pass = "1".equals(getIntent().getStringExtra("pass"));
        // The score extra is shown as given, not parsed. Example: pass "1" and score "90" give
        // "恭喜通过 90分".
        tv_pass.setText((pass ? "恭喜通过 " : "未通过 ") + getIntent().getStringExtra("score") + "分");
        rl_pass.setBackgroundColor(getResources().getColor(pass ? R.color.zm_red : R.color.group_list_gray));
        tv_integral.setText("+" + getIntent().getStringExtra("integral"));
        tv_integral_week.setText(getIntent().getStringExtra("yearIntegral"));
        // "1" 为周考
        boolean week = "1".equals(getIntent().getStringExtra("createType"));
        // Exactly one of the two blocks is visible: createType "1" shows ll_week and hides
        // ll_kaosho, and every other value does the reverse.
        ll_week.setVisibility(week ? View.VISIBLE : View.GONE);
        ll_kaosho.setVisibility(week ? View.GONE : View.VISIBLE);
        tv_answeranalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswerReportActivity.this, WeekExaminationActivity.class);
                // Copies every extra of this screen so the review gets the same exam data; mode is
                // put afterwards, so "0" replaces any mode that was copied.
                intent.putExtras(getIntent());
                intent.putExtra("mode", "0");
                startActivity(intent);
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initComponent() {
    }
}
