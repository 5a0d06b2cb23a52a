/*
 * Shows the user's points and ranks and a grid of study columns, and refetches both on every
 * onResume, so the values update after returning from the mall or a video list. Each request
 * answers through an OkhttpUtils callback, where the reply is parsed with the shared Gson. Only
 * the finished bean is passed to runOnUiThread, the one place views are touched. Tapping a column
 * opens VideoListActivity with the column id; the mall entry opens MallActivity.
 */
package com.pritalia.app.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.MallActivity;
import com.pritalia.app.ui.view.Academy.VideoListActivity;
import com.pritalia.app.ui.view.Academy.bean.IndexColumnBean;
import com.pritalia.app.ui.view.Academy.bean.UserScoreRank;
import com.pritalia.app.widget.MyCircleProgress;
import com.pritalia.app.widget.MyGridView;

import java.util.HashMap;
import java.util.Map;

/**
 * E学习: 我的积分与排名, 学习栏目 (点开看栏目视频)
 */
public class ElearnActivity extends BaseActivity {
    /**
     * The view fields are used by findWidgets, initComponent and the reply handlers, so they must
     * be assigned before those run.
     */
    MyCircleProgress progress;
    LinearLayout ll_studyresult;
    LinearLayout ll_studyscore;
    LinearLayout ll_score_mall;
    LinearLayout ll_kaoshi;
    LinearLayout ll_learningoutcomes;
    MyGridView gradview;
    Button guize;
    TextView lishijifen;
    TextView niandujifen;
    TextView xiaohaojifen;
    LinearLayout ll_zhoumo;
    TextView tv_person_total_score;
    ProgressBar progressbar1;
    ProgressBar progressbar2;
    ProgressBar progressbar3;
    TextView tv_company_ranking;
    TextView tv_drank;
    /**
     * Backs the column grid; each column reply replaces its data wholesale.
     */
    BaseVoteAdapter<IndexColumnBean.Data> adapter;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_elearn);
    }

    @Override
    protected void findWidgets() {
        // Built in findWidgets, so gradview must already be assigned when that runs.
        adapter = new BaseVoteAdapter<IndexColumnBean.Data>(this, gradview, R.layout.elearn_column_item) {
            @Override
            public void convert(BaseViewHolder helper, IndexColumnBean.Data item) {
                helper.setText(R.id.tv_column_name, item.getColumnName());
            }
        };
        gradview.setAdapter(adapter);
        // 栏目 -> 栏目下的视频
        gradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ElearnActivity.this, VideoListActivity.class);
                // The tapped position indexes the adapter's current data, so the id sent belongs
                // to the column shown in that cell.
                intent.putExtra("id", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initComponent() {
        // 积分商城
        ll_score_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ElearnActivity.this, MallActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, so both requests may be in flight together; each
        // writes different views.
        super.onResume();
        getscore();
        getcolumns();
    }

    /** 积分: 历史/年度/已兑换, 公司与部门排名 */
    private void getscore() {
        Map<String, String> map = new HashMap<>();
        // The only parameter is the stored user id.
        map.put("userId", NewPreferManager.getId());
        OkhttpUtils.getInstance(this).getList("academyService/userAdmy/findUserScoreRank", map, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("请求失败");
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                // Parsed on the callback's thread before switching, so only the finished bean
                // crosses to the UI thread.
                final UserScoreRank bean = gson.fromJson(json, UserScoreRank.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code "0" counts as success here. Any other code, including a
                        // missing one, shows the message and leaves the old values on screen.
                        if (!"0".equals(bean.getCode())) {
                            ToastUtils.show(bean.getMessage());
                            return;
                        }
                        UserScoreRank.Data d = bean.getData();
                        // Concatenating with "" turns each value, whatever its type, into a String
                        // for setText.
                        lishijifen.setText("" + d.getUserTotalScore());
                        niandujifen.setText("" + d.getUserYearScore());
                        xiaohaojifen.setText("" + d.getExchangedScore());
                        tv_person_total_score.setText("" + d.getExchangeScore());
                        tv_company_ranking.setText("" + d.getCompanyRank());
                        tv_drank.setText("" + d.getDeptRank());
                        // Each progress value is scaled by 100 and truncated, so 0.356 shows as
                        // 35.
                        progress.setProgress((int) (d.getExchangeProgress() * 100));
                        progressbar1.setProgress((int) (d.getExchangedScoreProgress() * 100));
                        progressbar2.setProgress((int) (d.getCompanyRankProgress() * 100));
                        progressbar3.setProgress((int) (d.getDeptRankProgress() * 100));
                    }
                });
            }
        });
    }

    private void getcolumns() {
        // The column list takes no parameters, so an empty map is sent.
        OkhttpUtils.getInstance(this).getList("academyService/videoColumn/findColumnList", new HashMap<String, String>(), new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("请求失败");
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                final IndexColumnBean bean = gson.fromJson(json, IndexColumnBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike getscore, only "1" is treated as failure; any other code,
                        // including none, fills the grid.
                        if ("1".equals(bean.getCode())) {
                            ToastUtils.show(bean.getMessage());
                        } else {
                            // Replaces the grid's data with this reply's list.
                            adapter.setDatas(bean.getData());
                        }
                    }
                });
            }
        });
    }
}
