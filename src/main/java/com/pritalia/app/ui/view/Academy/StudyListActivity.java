/*
 * Shows the reading items attached to one paper as a grid marked read or unread, and opens the
 * exam for that paper only once every item has been read. Paper and exam settings come in as
 * intent extras in findWidgets() and are passed on unchanged when the exam is started. Each
 * onResume() fetches the user's browse history from the server. That fetch refills the adapter and
 * recomputes the isonclisc gate, so coming back from an item shows its new status. Tapping an
 * unread item opens a video or an article page. Tapping a read item does nothing.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.BrowseBean;
import com.pritalia.app.widget.MyGridView;
import com.pritalia.app.widget.XListView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/*学习清单*/
public class StudyListActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.gradview)
    MyGridView gradview;
    Gson gson = new Gson();
    String title;
    String userId;
    BaseVoteAdapter<BrowseBean.Data> Adapter;
    @BindView(R.id.text_goto_ans)
    TextView text_goto_ans;
    /**
     * Holds the title of the first unread item found by the last fetch. The toast names it when
     * the exam is still locked.
     */
    private String tetle;
    private String mode;
    private String time;
    private String pagetitle;
    /**
     * The "0" default is replaced in findWidgets() by the intent extra, which is null when the
     * extra is absent.
     */
    private String totalNumber = "0";
    /**
     * Gate for the exam button. It starts true, and only getdata() changes it.
     */
    private boolean isonclisc=true;
    String repeatAnswer;
    String createType;
    String paperId;
    String countDown;
    /**
     * Like totalNumber, this default is replaced by whatever getStringExtra returns, including
     * null.
     */
    String answerTime="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_study_list);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }


    @Override
    protected void findWidgets() {
        // These extras are read before the listeners below are built, because the exam button
        // passes them on as they are.
        paperId = getIntent().getStringExtra("paperId");
        title = getIntent().getStringExtra("title");
        pagetitle = getIntent().getStringExtra("pagetitle");
        totalNumber = getIntent().getStringExtra("totalNumber");
        time= getIntent().getStringExtra("time");
        mode= getIntent().getStringExtra("mode");
        userId= getIntent().getStringExtra("userId");
        countDown= getIntent().getStringExtra("countDown");
        answerTime= getIntent().getStringExtra("answerTime");
        repeatAnswer= getIntent().getStringExtra("repeatAnswer");
        createType= getIntent().getStringExtra("createType");
        // Each cell shows the item's title and a read-state label. Status 0 is drawn as unread in
        // one colour, and any other status as read in a grey colour.
        Adapter = new BaseVoteAdapter<BrowseBean.Data>(StudyListActivity.this, gradview, R.layout.study_list) {
            @Override
            public void convert(BaseViewHolder helper, BrowseBean.Data item) {
                helper.setText(R.id.text_title, item.getTitle());
                if (item.getStatus()==0) {
                    helper.setText(R.id.text_state, "未读");
                    ((TextView) helper.getView(R.id.text_state)).setTextColor(getResources().getColor(R.color.totle));
                } else {
                    helper.setText(R.id.text_state, "已读");
                    ((TextView) helper.getView(R.id.text_state)).setTextColor(getResources().getColor(R.color.group_list_gray));
                }

            }
        };
        gradview.setAdapter(Adapter);
        gradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter's own list, so the position must match what
                // setDatas() last supplied.
                final  BrowseBean.Data bean = Adapter.getmDatas().get(position);
                // Read items are ignored, so only unread items can be opened from here.
                if(bean.getStatus()==0){
                    // Relation type "1" opens the video player, and any other value, including
                    // null, opens the article web page built from the item id.
                    if ("1".equals(Adapter.getmDatas().get(position).getRelationType())) {
                        Intent intent = new Intent(getBaseContext(), VideoPlayActivity.class);
                        intent.putExtra("essayOrVideoId", bean.getId());
                        intent.putExtra("id", bean.getId());
                        StudyListActivity.this.startActivityForResult(intent,101);
                    } else {
                        Intent intent = new Intent(getBaseContext(), DetailsWebActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("url", "academyService/html/articleInfo.html?id="+ bean.getId());
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("description", "");
                        intent.putExtra("id", bean.getId());
                        StudyListActivity.this.startActivity(intent);
                    }
                }

            }
        });
        text_goto_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isonclisc reflects the most recent fetch. Before the first response arrives it
                // is still its initial true.
                if(isonclisc){
                    Intent intent = new Intent(getBaseContext(), WeekExaminationActivity.class);
                    intent.putExtra("paperId",paperId);
                    intent.putExtra("title",title);
                    intent.putExtra("time",time);
                    intent.putExtra("pagetitle", pagetitle);
                    intent.putExtra("totalNumber", totalNumber);
                    intent.putExtra("countDown",countDown);
                    intent.putExtra("mode",mode);
                    intent.putExtra("createType",createType);
                    // The user id sent comes from NewPreferManager, not from the "userId" extra
                    // stored in findWidgets().
                    intent.putExtra("userId", NewPreferManager.getId());
                    intent.putExtra("answerTime",answerTime);
                    intent.putExtra("repeatAnswer", repeatAnswer);
                    StudyListActivity.this.startActivity(intent);
                }else{
                    // For example, with items A (read) and B (unread), the last fetch left tetle
                    // as B's title, so the toast asks the user to read B first.
                    ToastUtils.show("请先阅读"+tetle);
                }

            }
        });
    }

    @Override
    protected void initComponent() {


    }

    /**
     * Fetching here, not in onCreate, makes the list and the gate refresh after returning from a
     * video or article screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * Requests the browse history for the current paper and user. Both callbacks hand their work
     * to the UI thread before touching toasts or the adapter.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("paperId", paperId);
        map.put("userId", NewPreferManager.getId());
        OkhttpUtils.getInstance(getBaseContext()).getList("academyService/userBrowse/findBrowseHistory", map, new OkhttpUtils.onCallBack() {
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
                final BrowseBean bean = gson.fromJson(json, BrowseBean.class);
                // A code of "1" is treated as a failure: only the server message is shown, and the
                // list and the gate keep their previous state.
                if ("1".equals(bean.getCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(bean.getMessage());

                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Data is replaced before the scan so the loop reads the new items.
                            Adapter.setDatas(bean.getData());
                            // The exam stays locked until every item has been read
                            for (int i=0;i<Adapter.getmDatas().size();i++){
                                // The scan stops at the first unread item, locking the exam and
                                // recording its title. For statuses [1, 1, 0, 1], the gate is true
                                // after items 0 and 1, then false at item 2, and the scan ends
                                // there. If the list is empty the loop never runs, so isonclisc
                                // keeps its previous value.
                                if(Adapter.getmDatas().get(i).getStatus()==0){
                                    isonclisc=false;
                                    tetle=Adapter.getmDatas().get(i).getTitle();
                                    break;
                                }else{
                                    isonclisc=true;
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
