/*
 * Runs a timed quiz round: it loads the question list for a paperId, shows one question at a time
 * as a grid of options, and counts down per question with a timer that ticks once a second. Option
 * taps, the countdown and the share callbacks all work on shared fields (pos, time, right,
 * iserror, itempos, iszanting, isshare) and switch among three panels: answering, a resurrection
 * panel offered after the first miss, and a result panel. Results are posted as the count of
 * correct answers (pos). A successful post then fetches the historical maximum and shows the
 * result panel.
 */
package com.pritalia.app.ui.view.Academy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseQuickAdapter;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.dialog.LoadingDialog;
import com.pritalia.app.ui.dialog.MyDialog;
import com.pritalia.app.ui.view.Academy.bean.BaseInfo;
import com.pritalia.app.ui.view.Academy.bean.PaperBean;
import com.pritalia.app.widget.MyGridView;
import com.pritalia.app.wxapi.WXEntryActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 描述：抢答界面
 */

public class ResponderActivity extends BaseActivity implements View.OnClickListener {
    MyGridView listView;
    TextView text_title, tx_share_score, tv_time, tx_concle, tx_aging, tx_share, tx_max1, tx_max2, tx_num, tx_num2;
    private BaseQuickAdapter<PaperBean.Data.QuestionOption> adapter;
    RelativeLayout rl_answer, rr_share;
    /**
     * Index of the current question in lists, and also the number of correct answers sent as
     * rightNumberStr, since it only advances on a correct tap.
     */
    private int pos = 0;
    /**
     * Grid position of the tapped option, or -1 when none. The adapter paints this row red-style
     * when iserror is set, so a timeout (itempos -1) highlights only the correct option.
     */
    private int itempos = -1;
    ImageView image_back;
    LinearLayout ll_answer, ll_resurrection, ll_again;
    private boolean iserror = false;
    private boolean right = false;
    /**
     * True until the one share-to-continue has been used. While true, a miss offers the
     * resurrection panel; afterwards a miss goes straight to commit, and question numbers are
     * shown as pos + 2.
     */
    private boolean isshare = true;
    /**
     * Seconds left on the current question. The timer shows the value and then decrements it, so
     * 30 down to 0 is displayed and the tick that finds -1 counts as a miss.
     */
    private int time = 30;
    private Handler mHandler = new Handler();
    private List<PaperBean.Data> lists;
    private LoadingDialog loadingDdialog;
    /**
     * The timer acts only while this is true. It is cleared during answer feedback, the
     * back-confirm dialog and the result panels, and set again when a new question is shown.
     */
    private boolean iszanting = false;
    GifImageView gifImageView;
    GifDrawable gifDrawable;
    Vibrator mVibrator;
    private String paperId;
    private String maxnum;
    private Timer timer;

    private Dialog dialog;//分享dialog
    private View inflate;
    private LinearLayout ll_weinxin, ll_penyouquan;
    private TextView concle;
    /**
     * Set by the share buttons: 0 means share to continue after a miss, 1 means share the score.
     * Only 0 makes the share callback resume the round.
     */
    private int sharetype = -1;
    /**
     * Blocks further option taps until the one-second feedback delay after a tap has run.
     */
    private boolean isonlink = true;

    /**
     * Shared by the back-exit confirmation and the resubmit prompt. Each use replaces its yes and
     * no listeners before show().
     */
    private MyDialog myDialog; //对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_title_backgroud));
        //获取系统震动服务
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        onCreateView(R.layout.activity_responder);

    }

    @Override
    protected void findWidgets() {
        /**
         * -------------------------------dialog设置背景-----------------------------------------
         */
        myDialog = new MyDialog(ResponderActivity.this);
        // While myDialog is showing, the activity window is faded to 0.6 alpha; dismissing
        // restores full opacity.
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        myDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

/**-------------------------------------------dialog值设置完毕--------------------*/

        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(this)
                .setCancelable(false)
                .setCancelOutside(false);
        // The non-cancelable loading dialog stays up until getdata's callback dismisses it, which
        // blocks input while questions load.
        loadingDdialog = loadBuilder.create();
        loadingDdialog.show();
        // Share results arrive through this static callback. Success and fill are handled the same
        // way, and only when the share was a share-to-continue (sharetype 0).
        WXEntryActivity.setcallback(new WXEntryActivity.Callback() {
            @Override
            public void success() {
                if (sharetype == 0) {
                    rr_share.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {   //延迟2秒后继续答题
                            // Two seconds after the share overlay appears, the answering panel
                            // returns. The first time, the missed question is removed from lists,
                            // so pos now points at the next unanswered one, and the per-question
                            // state and countdown are reset.
                            rr_share.setVisibility(View.GONE);
                            ll_again.setVisibility(View.GONE);
                            rl_answer.setVisibility(View.VISIBLE);
                            ll_answer.setVisibility(View.VISIBLE);
                            ll_resurrection.setVisibility(View.GONE);
                            if (isshare) lists.remove(pos);
                            isshare = false;
                            iszanting = true;
                            time = 30;
                            gifDrawable.reset();
                            right = false;
                            iserror = false;
                            itempos = -1;
                            // If the removed question was the last one, nothing is left to show,
                            // so the round is submitted with pos correct answers.
                            if (pos >= lists.size()) {
                                commit(pos);
                            } else {
                                // One question was removed, so the display number is pos + 2.
                                // Example: missing question 3 (pos 2) removes index 2, and the
                                // next question at index 2 shows as "4.".
                                text_title.setText((pos + 2) + "." + lists.get(pos).getTitle());
                                adapter.setDatas(lists.get(pos).getQuestionOption());
                            }
                        }
                    }, 2000);
                }
            }

            @Override
            public void fill() {
                if (sharetype == 0) {
                    rr_share.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {   //延迟2秒后继续答题
                            rr_share.setVisibility(View.GONE);
                            ll_again.setVisibility(View.GONE);
                            rl_answer.setVisibility(View.VISIBLE);
                            ll_answer.setVisibility(View.VISIBLE);
                            ll_resurrection.setVisibility(View.GONE);
                            if (isshare) lists.remove(pos);
                            isshare = false;
                            iszanting = true;
                            time = 30;
                            gifDrawable.reset();
                            right = false;
                            iserror = false;
                            itempos = -1;
                            if (pos >= lists.size()) {
                                commit(pos);
                            } else {
                                text_title.setText((pos + 2) + "." + lists.get(pos).getTitle());
                                adapter.setDatas(lists.get(pos).getQuestionOption());
                            }
                        }
                    }, 2000);
                }
            }
        });
        // Sent with the user id when getdata requests the question list.
        paperId = getIntent().getStringExtra("paperId");
        // Must run before the adapter and timer use gifDrawable, which animates per question and
        // is reset, stopped and restarted alongside the countdown.
        initGiv1();
        /**
         * ---------------alertdialog分享弹窗--------------------------------
         */
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        tx_share.setOnClickListener(this);
        tx_concle.setOnClickListener(this);
        image_back.setOnClickListener(this);
        tx_aging.setOnClickListener(this);
        tx_share_score.setOnClickListener(this);
        /**
         * -------------加载适配器---------------------------
         */
        adapter = new BaseQuickAdapter<PaperBean.Data.QuestionOption>(this, R.layout.responert_ansner_item) {

            @Override
            public void convert(BaseViewHolder helper, PaperBean.Data.QuestionOption item) {


                helper.getView(R.id.tvAnswerD).setBackground(getResources().getDrawable(R.mipmap.bt2));
                ((TextView) helper.getView(R.id.tvAnswerD)).setTextColor(getResources().getColor(R.color.black6));
                ((TextView) helper.getView(R.id.tvAnswerD)).setText(item.getValue());
                if (right) {
                    // Only the first entry of the question's right-answer list is compared, so
                    // each question is treated as having one correct key.
                    if (item.getKey().equals(lists.get(pos).getRightAnswer().get(0).getKey())) {
                        helper.getView(R.id.tvAnswerD).setBackground(getResources().getDrawable(R.mipmap.but3));
                        ((TextView) helper.getView(R.id.tvAnswerD)).setTextColor(getResources().getColor(R.color.white));
                    }
                }
                if (iserror) {
                    if (getPosition() == itempos) {
                        helper.getView(R.id.tvAnswerD).setBackground(getResources().getDrawable(R.mipmap.bt1));
                        ((TextView) helper.getView(R.id.tvAnswerD)).setTextColor(getResources().getColor(R.color.white));
                    } else {
                        helper.getView(R.id.tvAnswerD).setBackground(getResources().getDrawable(R.mipmap.bt2));

                    }
                    if (item.getKey().equals(lists.get(pos).getRightAnswer().get(0).getKey())) {
                        helper.getView(R.id.tvAnswerD).setBackground(getResources().getDrawable(R.mipmap.but3));
                        ((TextView) helper.getView(R.id.tvAnswerD)).setTextColor(getResources().getColor(R.color.white));
                    }
                }

            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {


                // Only the first tap is handled; isonlink is restored in the delayed runnable one
                // second later.
                if (isonlink) {
                    isonlink = false;
                    // Correct answer: countdown paused, correct row highlighted, and one second
                    // later pos is incremented to count it and the next question is loaded.
                    if (adapter.getItem(position).getKey().equals(lists.get(pos).getRightAnswer().get(0).getKey())) {
                        right = true;
                        iszanting = false;
                        itempos = position;
                        adapter.notifyDataSetChanged();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isonlink = true;
                                time = 30;
                                gifDrawable.reset();
                                right = false;
                                itempos = -1;
                                pos++;
                                // Past the last question, the round ends and pos equals the number
                                // answered correctly. Example: 10 questions all correct gives
                                // commit(10).
                                if (pos >= lists.size()) {
                                    commit(pos);
                                } else {
                                    iszanting = true;
                                    if (isshare) {
                                        // Before any share-to-continue, question at index pos is
                                        // numbered pos + 1; after one question was removed, it is
                                        // pos + 2.
                                        text_title.setText((pos + 1) + ".  " + lists.get(pos).getTitle());
                                    } else {
                                        text_title.setText((pos + 2) + ".  " + lists.get(pos).getTitle());
                                    }

                                    adapter.setDatas(lists.get(pos).getQuestionOption());
                                }

                            }
                        }, 1000);

                    } else {
                        // Wrong answer: the countdown and animation stop, and the tapped and
                        // correct rows are painted. One second later, if share-to-continue is
                        // unused, the resurrection panel shows the score and errorcommit records
                        // it; otherwise the round is submitted.
                        iszanting = false;
                        itempos = position;
                        iserror = true;
                        adapter.notifyDataSetChanged();
                        gifDrawable.stop();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {  //延迟1秒后结算
                                isonlink = true;

                                if (isshare) {
                                    tx_num.setText(pos + "");
                                    ll_again.setVisibility(View.GONE);
                                    rl_answer.setVisibility(View.GONE);
                                    ll_answer.setVisibility(View.GONE);
                                    ll_resurrection.setVisibility(View.VISIBLE);
                                    errorcommit();
                                } else {
                                    commit(pos);
                                }
                            }
                        }, 1000);
                    }

                }
            }


        });
        timer = new Timer();
        // Ticks once a second for the activity's lifetime. The work runs on the UI thread because
        // it touches views and adapter state. The timer is cancelled in onBackClick when no
        // question is showing, and in onDestroy.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks while paused do nothing, so time keeps its value across the
                        // back-confirm dialog and resumes where it stopped.
                        if (iszanting) {
                            // Timeout is handled like a wrong tap with no row chosen (itempos -1),
                            // plus a one-second vibration. One second later it shows the
                            // resurrection panel or, once share-to-continue is used, submits the
                            // round.
                            if (time == -1) {
                                iszanting = false;
                                itempos = -1;
                                iserror = true;
                                adapter.notifyDataSetChanged();
                                gifDrawable.stop();
                                mVibrator.vibrate(1000);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {  //延迟1秒后结算


                                        if (isshare) {
                                            tx_num.setText(pos + "");
                                            ll_again.setVisibility(View.GONE);
                                            rl_answer.setVisibility(View.GONE);
                                            ll_answer.setVisibility(View.GONE);
                                            ll_resurrection.setVisibility(View.VISIBLE);
                                        } else {
                                            commit(pos);
                                        }


                                    }
                                }, 1000);
                            } else {
                                tv_time.setText("" + time--);
                            }
                        }


                    }
                });
            }
        }, 0, 1 * 1000);

    }

    /**
     * 再试一次接口
     */

    private void commitaggin() {
        // Posts the current count and then reloads a fresh round through getdata. A failed post
        // does not reload.
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("rightNumberStr", "" + pos);
        OkhttpUtils.getInstance(this).doPost("academyService/examinationUserPaperQuestions/addResponderNumberRecord", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
            }

            @Override
            public void onResponse(String json) {
                getdata();

            }
        });
    }

    /**
     * Offered when a submission fails or returns a nonzero code. Confirm resubmits through commit
     * with the current pos; cancel closes the activity without a result.
     */
    private void showdialog() {
        myDialog.setMessage("提交失败，是否重新提交");
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
                finish();
            }
        });
        myDialog.setYesOnclickListener("确认", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                commit(pos);
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * 提交抢答结果-结束按钮
     */

    private void commitfinish() {
        // Used by the end button on the resurrection panel. A code of 0 closes the activity; a
        // network failure, a nonzero code or an unparsable reply opens the resubmit prompt.
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("rightNumberStr", "" + pos);
        OkhttpUtils.getInstance(this).doPost("academyService/examinationUserPaperQuestions/addResponderNumberRecord", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showdialog();
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                try {
                    Gson gson = new Gson();
                    BaseInfo baseBean = gson.fromJson(json, BaseInfo.class);
                    if (baseBean.getCode() != 0) {
                        showdialog();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    showdialog();
                }
            }
        });
    }

    /**
     * 错了提交接口
     */

    private void errorcommit() {
        // Records the count at the moment of a miss while the resurrection panel is shown. The
        // reply is not examined, so the panel stays up either way.
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("rightNumberStr", "" + pos);
        OkhttpUtils.getInstance(this).doPost("academyService/examinationUserPaperQuestions/addResponderNumberRecord", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(String json) {



            }
        });
    }


    /**
     * 提交抢答结果
     */


    private void commit(int pos) {
        // Final submission of pos correct answers. On code 0, girmaxnum refreshes the record and
        // switches to the result panel; on any failure, the resubmit prompt appears, and its
        // confirm calls this again.
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("rightNumberStr", "" + pos);
        OkhttpUtils.getInstance(this).doPost("academyService/examinationUserPaperQuestions/addResponderNumberRecord", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showdialog();
                    }
                });
            }

            @Override
            public void onResponse(String json) {

                try {
                    Gson gson = new Gson();
                    BaseInfo baseBean = gson.fromJson(json, BaseInfo.class);
                    if (baseBean.getCode() != 0) {
                        showdialog();
                    } else {
                        girmaxnum();
                    }
                } catch (Exception e) {
                    showdialog();
                }


            }
        });
    }

    /**
     * A resource failure is only printed; gifDrawable then stays unassigned.
     */
    private void initGiv1() {
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.progressbar);
            gifImageView.setImageDrawable(gifDrawable);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void initComponent() {
        // The question list and the historical maximum are requested independently, so either may
        // finish first.
        getdata();
        girmaxnum1();
    }

    /**
     * 给历史最高分赋值
     */
    private void girmaxnum1() {
        // The server returns the historical maximum in the msg field of the reply. It is written
        // to the labels on both the resurrection and result panels.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", NewPreferManager.getId());

        OkhttpUtils.getInstance(this).getList("academyService/examinationUserPaperQuestions/getMaxRightNumber", jsonObject, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Gson gson = new Gson();
                    BaseInfo baseBean = gson.fromJson(json, BaseInfo.class);
                    maxnum = baseBean.getMsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tx_max2.setText("历史最高答对" + maxnum + "题");
                            tx_max1.setText("历史最高答对" + maxnum + "题");
                        }
                    });
                } catch (Exception e) {
                    ToastUtils.show( e.getMessage());
                }
            }
        });

    }

    /**
     * Same request as girmaxnum1, but it runs after a successful commit and then shows the result
     * panel. It reads pos at that moment as the score, so the maximum may or may not already
     * include this round.
     */
    private void girmaxnum() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", NewPreferManager.getId());

        OkhttpUtils.getInstance(this).getList("academyService/examinationUserPaperQuestions/getMaxRightNumber", jsonObject, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    Gson gson = new Gson();
                    BaseInfo baseBean = gson.fromJson(json, BaseInfo.class);
                    maxnum = baseBean.getMsg();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tx_max2.setText("历史最高答对" + maxnum + "题");
                            tx_max1.setText("历史最高答对" + maxnum + "题");
                            tx_num2.setText(pos + "");
                            ll_again.setVisibility(View.VISIBLE);
                            rl_answer.setVisibility(View.GONE);
                            ll_answer.setVisibility(View.GONE);
                            ll_resurrection.setVisibility(View.GONE);
                        }
                    });

                } catch (Exception e) {
                    ToastUtils.show( e.getMessage());
                }
            }
        });
    }

    /**
     * 开始抢答点击事件请求数据
     */

    private void getdata() {
        // Used both on start and by the try-again button. The start time is logged to compare with
        // the end time logged in the reply.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", NewPreferManager.getId());
        jsonObject.put("paperId", paperId);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Log.i("时间", "开始时间" + df.format(new Date()));// new Date()为获取当前系统时间

        OkhttpUtils.getInstance(this).getList("academyService/examinationUserPaperQuestions/getNewList", jsonObject, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                loadingDdialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("加载失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                //                请求后动作

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                            Log.i("时间", "结束时间" + df.format(new Date()));// new Date()为获取当前系统时间
                            // All per-round state is reset before parsing, including isshare, so
                            // each new round gets one share-to-continue again.
                            pos = 0;
                            itempos = -1;
                            iserror = false;
                            right = false;
                            time = 30;
                            loadingDdialog.dismiss();
                            gifDrawable.reset();
                            iszanting = true;
                            isshare = true;
                            Gson gson = new Gson();
                            PaperBean baseBean = gson.fromJson(json, PaperBean.class);
                            // Code "1" marks a server-side error whose message is shown. Any other
                            // code is read as a question list, and its first question is shown
                            // immediately.
                            if ("1".equals(baseBean.getCode())) {
                                ToastUtils.show(baseBean.getMessage());
                            } else {
                                lists = baseBean.getData();
                                text_title.setText((pos + 1) + ".  " + lists.get(pos).getTitle());
                                adapter.setDatas(lists.get(pos).getQuestionOption());
                                ll_again.setVisibility(View.GONE);
                                rl_answer.setVisibility(View.VISIBLE);
                                ll_answer.setVisibility(View.VISIBLE);
                                ll_resurrection.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from an empty list is reduced to a
                            // toast of its message, and the loading dialog has already been
                            // dismissed.
                            ToastUtils.show( e.getMessage());
                        }

                    }
                });


            }
        });


    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        // With the answering panel hidden, a result or resurrection panel is showing, so there is
        // nothing to lose: the timer is cancelled and the activity closes.
        if (ll_answer.getVisibility() == View.GONE) {
            timer.cancel();
            finish();
        } else {
            // During a question, the countdown and animation pause while exit is confirmed. Cancel
            // resumes both from where they stopped.
            iszanting = false;
            gifDrawable.stop();
            myDialog.setMessage("退出数据不会被保存");
            myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    gifDrawable.start();
                    iszanting = true;
                    myDialog.dismiss();
                }
            });
            myDialog.setYesOnclickListener("确认", new MyDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    finish();
                }
            });
            myDialog.show();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same confirmation path and is consumed; all other
        // keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.concle:
                dialog.dismiss();
                break;
            case R.id.image_back:
                onBackClick();
                break;
            case R.id.ll_penyouquan:
                sharewcircle();
                dialog.dismiss();
                break;
            case R.id.ll_weinxin:
                sharewein();
                dialog.dismiss();
                break;
            case R.id.tx_aging:
                // Try again: the loading dialog shows first because getdata dismisses it in both
                // callbacks.
                loadingDdialog.show();
                getdata();
                break;
            case R.id.tx_concle:
                // End button: submits the current count and closes on success.
                commitfinish();
                break;
            case R.id.tx_share:
                // Share to continue: time is reset here, and sharetype is set before any share
                // result can arrive, because shareurl only opens the picker.
                time = 30;
                shareurl();
                sharetype = 0;
                break;
            case R.id.tx_share_score:
                // Score share: sharetype 1 makes the share callback ignore the result, so the
                // round does not resume.
                shareurl();
                sharetype = 1;
                break;
        }
    }

    /**
     * 分享到微信好友
     */

    private void sharewein() {
        // Builds a web-link share to the WEIXIN platform whose description carries pos as the
        // score.
        UMImage image = new UMImage(this, R.mipmap.challenge);//资源文件
        UMWeb web = new UMWeb("https://www.pgyer.com/vDpV");
        web.setTitle("挑战答题");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("我已经在挑战答题中的了" + pos + "分，你也赶快去下载试试吧");//描述

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .share();

    }

    /**
     * 分享到微信朋友圈
     */

    private void sharewcircle() {

        UMImage image = new UMImage(this, R.mipmap.challenge);//资源文件
        UMWeb web = new UMWeb("https://www.pgyer.com/vDpV");
        web.setTitle("挑战答题");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("我已经在挑战答题中的了" + pos + "分，你也赶快去下载试试吧");//描述

        // Same content as sharewein, sent to the WEIXIN_CIRCLE platform instead.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .share();
    }

    /**
     * 分享按钮，分享地址
     */
    String linkHref = "分享链接";
    String content = "分享内容";
    private UMImage image = null;

    /**
     * Inflates a new sheet on each call and wires its two platform options and cancel to onClick,
     * which shares and dismisses. The window is anchored to the bottom at full width and does not
     * close on outside taps.
     */
    public void shareurl() {
        inflate = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        ll_weinxin = (LinearLayout) inflate.findViewById(R.id.ll_weinxin);
        ll_penyouquan = (LinearLayout) inflate.findViewById(R.id.ll_penyouquan);
        concle = (TextView) inflate.findViewById(R.id.concle);
        ll_weinxin.setOnClickListener(this);
        ll_penyouquan.setOnClickListener(this);
        concle.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;// 设置Dialog距离底部的距离
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(false);//false点击外部不消失
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * The share library receives activity results through this forward; without it, share
     * completion is not delivered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The timer thread is independent of the activity, so it must be cancelled here or its
        // ticks would keep posting UI work after destroy.
        timer.cancel();
        super.onDestroy();
    }
}
