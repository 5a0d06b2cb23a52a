/*
 * Runs one exam paper from loading to submission. findWidgets reads paperId, userId, mode and the
 * title from the launching Intent and wires the prev, next and submit buttons. initComponent loads
 * the questions into the shared MyApplication.paperBean and gives the ViewPager one ReadFragment
 * per question. Pages and submit() both work on that one shared bean, so answers marked on the
 * pages are what submit() sends. initComponent relies on the ids that findWidgets has already
 * read. When the server replies with code "0", submit() opens AnswerReportActivity with the scores
 * and closes this screen.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.view.Academy.bean.PaperBean;
import com.pritalia.app.ui.view.Academy.fragment.ReadFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 考试: 一页一题 (ReadFragment, 作答记在 MyApplication.paperBean), 交卷后看成绩
 */
public class WeekExaminationActivity extends BaseActivity {
    TextView tv_title;
    TextView tv_count;
    ViewPager vp_exam;
    TextView tv_prev;
    TextView tv_next;
    TextView tv_submit;
    /**
     * paperId and userId come from the Intent and are sent with both the question request and the
     * submit.
     */
    private String paperId;
    private String userId;
    /**
     * "0" means review only: the submit button is hidden, and the value is passed on to every
     * page.
     */
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_week_examination);
    }

    @Override
    protected void findWidgets() {
        paperId = getIntent().getStringExtra("paperId");
        userId = getIntent().getStringExtra("userId");
        mode = getIntent().getStringExtra("mode");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_count = (TextView) findViewById(R.id.tv_count);
        vp_exam = (ViewPager) findViewById(R.id.vp_exam);
        tv_prev = (TextView) findViewById(R.id.tv_prev);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_title.setText(getIntent().getStringExtra("pagetitle"));
        // 解析模式 ("0") 只看不交
        tv_submit.setVisibility("0".equals(mode) ? View.GONE : View.VISIBLE);
        // The counter is refreshed on every page change, and also once when the adapter is first
        // set, so it always matches the visible question.
        vp_exam.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                count();
            }
        });
        tv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the index to its pages, so prev on the first question and next
                // on the last do nothing.
                vp_exam.setCurrentItem(vp_exam.getCurrentItem() - 1);
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_exam.setCurrentItem(vp_exam.getCurrentItem() + 1);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initComponent() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("paperId", paperId);
        // Asks for this user's questions in this paper; the reply is parsed into PaperBean.
        OkhttpUtils.getInstance(this).getList("academyService/examinationUserPaperQuestions/getNewList", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                // UI work in both callbacks is posted with runOnUiThread, so toasts and views are
                // only touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("请求失败");
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                // The JSON is parsed before posting; only the parsed bean is carried into the UI
                // runnable.
                final PaperBean bean = new Gson().fromJson(json, PaperBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code "1" is treated as failure: the message is shown and the pager gets
                        // no adapter, which later makes submit() return early.
                        if ("1".equals(bean.getCode())) {
                            ToastUtils.show(bean.getMessage());
                            return;
                        }
                        // Pages receive only their position and the mode as arguments, so they
                        // reach their question through this shared field.
                        MyApplication.paperBean = bean;
                        vp_exam.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                ReadFragment page = new ReadFragment();
                                Bundle args = new Bundle();
                                // The position is passed as text, e.g. "0" for the first question.
                                args.putString("position", "" + position);
                                args.putString("mode", mode);
                                page.setArguments(args);
                                return page;
                            }

                            @Override
                            public int getCount() {
                                // The size is read from the shared bean on each call rather than
                                // cached in the adapter.
                                return MyApplication.paperBean.getData().size();
                            }
                        });
                        // Shows the starting counter, e.g. "1/20" for a 20-question paper.
                        count();
                    }
                });
            }
        });
    }

    private void count() {
        // The displayed number is one-based: item 4 of 20 shows "5/20".
        tv_count.setText((vp_exam.getCurrentItem() + 1) + "/" + MyApplication.paperBean.getData().size());
    }

    /** 每题的答案: 选中的选项字母, 填空题为每空填的字 */
    private void submit() {
        // Without an adapter the paper never loaded (request failed or code "1"), so there is
        // nothing of this paper's to send.
        if (vp_exam.getAdapter() == null) {
            return;
        }
        JSONArray answers = new JSONArray();
        for (PaperBean.Data q : MyApplication.paperBean.getData()) {
            JSONArray keys = new JSONArray();
            for (PaperBean.Data.QuestionOption o : q.getQuestionOption()) {
                // Type "3" (fill-in) sends every option's value, with "" for a null value, so
                // blanks keep their places: a first blank "A" and an empty second give ["A",""].
                // Other types send only the keys of options marked ischos, e.g. ["A","C"], or []
                // when none is chosen.
                if ("3".equals(q.getType())) {
                    keys.add(o.getValue() == null ? "" : o.getValue());
                } else if (o.ischos) {
                    keys.add(o.getKey());
                }
            }
            // Each question becomes {"questionId": id, "answer": [...]}, kept in paper order.
            JSONObject a = new JSONObject();
            a.put("questionId", q.getId());
            a.put("answer", keys);
            answers.add(a);
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("paperId", paperId);
        // The whole answer array goes as one JSON text inside a form field.
        map.put("answers", answers.toJSONString());
        OkhttpUtils.getInstance(this).doPost("academyService/examinationUserPaper/submitPaper", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("提交失败");
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                final JSONObject reply = JSONObject.parseObject(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code "0" counts as success here, whereas loading only rejected "1".
                        if (!"0".equals(reply.getString("code"))) {
                            ToastUtils.show(reply.getString("message"));
                            return;
                        }
                        JSONObject d = reply.getJSONObject("data");
                        Intent intent = new Intent(WeekExaminationActivity.this, AnswerReportActivity.class);
                        // Copies every extra of the launching Intent (paperId, userId, mode,
                        // pagetitle) so the report screen has them alongside the scores.
                        intent.putExtras(getIntent());
                        intent.putExtra("score", d.getString("score"));
                        intent.putExtra("pass", d.getString("pass"));
                        intent.putExtra("integral", d.getString("integral"));
                        intent.putExtra("yearIntegral", d.getString("yearIntegral"));
                        startActivity(intent);
                        // Finishing means Back from the report does not return to the already
                        // submitted paper.
                        finish();
                    }
                });
            }
        });
    }
}
