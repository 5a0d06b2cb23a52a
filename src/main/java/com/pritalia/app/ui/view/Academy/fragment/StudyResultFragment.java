/*
 * Shows the user's total score, company rank and department rank, with a ranked list of users, all
 * fetched from the score-rank endpoint. findWidgets picks the request type from the "names"
 * argument and builds the list adapter. onResume, onRefresh and onLoadMore all reset or move page
 * and call getdata. getdata sends userId and type, parses the JSON reply with Gson, and posts the
 * three summary texts and the user list to the UI thread. Pull refresh and pull load are both
 * switched off, so resuming the fragment is what refetches.
 */
package com.pritalia.app.ui.view.Academy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.ui.base.BaseFragment;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.dialog.MyDialog;
import com.pritalia.app.ui.view.Academy.bean.RanKBean;
import com.pritalia.app.widget.CircleImageView;
import com.pritalia.app.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
* @Title: StudyResultFragment.java
* @Package com.pritalia.app.ui.view.Academy.fragment
* 学习成绩Fragment
*/

public class StudyResultFragment extends BaseFragment implements XListView.IXListViewListener {
    TextView tv_person_total_score;//个人总分
    TextView tv_company_ranking;//公司排名
    TextView tv_drank;//部门排名
    /**
     * Renders one ranked user per row from the UserList entries of the reply.
     */
    BaseVoteAdapter<RanKBean.Data.UserList> kaoshiAdapter;
    Gson gson = new Gson();
    private MyDialog myDialog;
    /**
     * Request type sent to the server: "1" for an empty names argument and "2" for the
     * annual-score tab. Any other names value leaves it unset.
     */
    private String type;
    private int page;
    XListView listView;
    private String names="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =createView(inflater.inflate(R.layout.fragment_study_result, container, false));
        return view;
    }

    protected void findWidgets() {
        names=getArguments().getString("names");
        if("".equals(getArguments().getString("names"))){
            type=1+"";
        }if("年度积分".equals(getArguments().getString("names"))){
            type=2+"";

        }
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        kaoshiAdapter=new BaseVoteAdapter<RanKBean.Data.UserList>(getContext(),listView,R.layout.study_result_item) {
            // The rank shown is the zero-based position plus one, so the first row reads "1".
            // Ranks 1 to 3 each get their own colour and every later rank uses black6; for example
            // position 2 shows "3" in ac_filter_string_color.
            @Override
            public void convert(BaseViewHolder helper, RanKBean.Data.UserList item) {
                ((TextView)helper.getView(R.id.test_pos)).setText(""+(getPosition()+1));
                switch (getPosition()+1){
                    case 1:
                        ((TextView)helper.getView(R.id.test_pos)).setTextColor(
                                getResources().getColor(R.color.de_draft_color));
                        break;
                    case 2:
                        ((TextView)helper.getView(R.id.test_pos)).setTextColor(
                                getResources().getColor(R.color.totle));
                        break;
                    case 3:
                        ((TextView)helper.getView(R.id.test_pos)).setTextColor(
                                getResources().getColor(R.color.ac_filter_string_color));
                        break;
                    default:
                        ((TextView)helper.getView(R.id.test_pos)).setTextColor(
                                getResources().getColor(R.color.black6));
                        break;
                }

                ((TextView)helper.getView(R.id.text_username)).setText(item.getUserName());
                ((TextView)helper.getView(R.id.text_userTotalScore)).setText(item.getUserTotalScore()+"分");
                // Loads the photo URL into the circular view, with ic_default_star passed as both
                // images of the display options.
                ImageLoader.getInstance().displayImage(item.getPhoto(), ((CircleImageView)helper.getView(R.id.image)),MyApplication
                        .getSimpleOptions(R.mipmap.ic_default_star,R.mipmap.ic_default_star));
            }
        };
        listView.setAdapter(kaoshiAdapter);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting page and fetching here makes the scores reload each time the fragment returns
        // to the foreground.
        page=0;
        getdata();
    }

    @Override
    public void onRefresh() {
        page=0;
        getdata();
    }

    @Override
    public void onLoadMore() {
        page++;
        getdata();
    }

    protected void getdata(){
        Map<String,String>map=new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        map.put("type",type);
        OkhttpUtils.getInstance(getActivity()).getList("academyService/userAdmy/finByUserCountScoreRank", map
                , new OkhttpUtils.onCallBack(
                ) {
                    @Override
                    public void onResponse(String json) {
                        Gson gson=new Gson();
                        final RanKBean ranKBean;
                        try {
                            // A reply that Gson cannot parse is dropped silently, and the previous
                            // texts and rows stay on screen.
                            ranKBean=gson.fromJson(json, RanKBean.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        // The activity is read once, so the null check and runOnUiThread use the
                        // same instance. A detached fragment gets null here, and the reply is
                        // ignored.
                        final Activity activity=getActivity();
                        if(ranKBean==null||ranKBean.getData()==null||activity==null){
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // All widgets are written inside the posted Runnable so the
                                // updates happen on the UI thread. setDatas hands the new user
                                // list to the adapter.
                                tv_person_total_score.setText(ranKBean.getData().getUserTotalScore());
                                tv_company_ranking.setText(ranKBean.getData().getRank());
                                tv_drank.setText(ranKBean.getData().getdRank());
                                kaoshiAdapter.setDatas(ranKBean.getData().getUserList());

                            }
                        });

                    }

                    // Failures are ignored, leaving whatever was shown before.
                    @Override
                    public void onFaild(Exception e) {

                    }
                }
        );
    }
}
