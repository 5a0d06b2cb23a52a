/*
 * Shows the user's available services as icon tiles in four grids: a pinned grid, an auxiliary
 * grid, an income-line grid and an expenditure-line grid. Each time the fragment resumes, it posts
 * the user id to the service endpoint and adds one locally built entry to the reply. It then sorts
 * the items into four lists by service name and branch name. On the UI thread it hands each list
 * to its grid's adapter and shows or hides the empty placeholders. Tapping a tile opens a native
 * screen for three known names; any other tile opens WsendCarActivity with the service path plus
 * the user id and token. The adapters are created in findWidgets, and the response handler writes
 * to them.
 */
package com.pritalia.app.ui.view.Academy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.db.bean.MainBean;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.ui.base.BaseFragment;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.DistributionSystem.WsendCarActivity;
import com.pritalia.app.ui.view.ElearnActivity;
import com.pritalia.app.ui.view.MapNewActivity;
import com.pritalia.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class WorkbenchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Placeholder shown only when the expenditure list comes back empty; incomenodata plays the
     * same role for the income grid.
     */
    @BindView(R.id.expenditurenodata)
    LinearLayout expenditurenodata;

    @BindView(R.id.incomenodata)
    LinearLayout incomenodata;
    @BindView(R.id.gradview)
    MyGridView gradview;
    @BindView(R.id.mappgradview)
    MyGridView mappgradview;
    @BindView(R.id.expendituregradview)
    MyGridView expendituregradview;
    @BindView(R.id.incomegradview)
    MyGridView incomegradview;
    /**
     * Four adapters, one per grid. Each has its own backing list below and the same tile
     * rendering.
     */
    BaseVoteAdapter<MainBean.Data> myvoteAdapter;
    BaseVoteAdapter<MainBean.Data> voteAdapter;
    BaseVoteAdapter<MainBean.Data> expenditureAdapter;
    BaseVoteAdapter<MainBean.Data> incomeAdapter;
    /**
     * Scratch holder reassigned for each locally built entry; it only ever points at the most
     * recent one.
     */
    private MainBean.Data mainBean;
    /**
     * These lists are reused across responses: they are cleared and refilled each time, and the
     * adapters are handed these same list objects.
     */
    List<MainBean.Data> mainBeanList = new ArrayList<>();
    List<MainBean.Data> mymainBeanList = new ArrayList<>();
    List<MainBean.Data> expenditureBeanList = new ArrayList<>();
    List<MainBean.Data> incomeBeanList = new ArrayList<>();
    Gson gson = new Gson();


    /**
     * Inflates the workbench layout and passes the root to the base class's createView, which
     * returns the view to show.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        return createView(view);

    }

    @Override
    protected void initComponent() {

    }

    /**
     * Creates the four adapters, attaches each to its grid and installs one click listener per
     * grid. The listeners read tiles through their own grid's adapter.
     */
    @Override
    protected void findWidgets() {

        myvoteAdapter = new BaseVoteAdapter<MainBean.Data>(getActivity(), gradview, R.layout.main_list) {
            @Override
            public void convert(BaseViewHolder helper, MainBean.Data item) {
                // A non-zero id loads the service image from its URL, with handlingassessment as
                // both placeholder and error image. Id 0 uses the drawable resource held in
                // getImageid instead; getService builds such an entry with an image id but no
                // service image.
                if (item.getId() != 0) {
                    helper.setImageByUrl(R.id.imageid, item.getServiceImage(), R.mipmap.handlingassessment, R.mipmap.handlingassessment);
                } else {
                    helper.setImageByUrl(R.id.imageid, null, item.getImageid(), item.getImageid());
                }
                // The tile label is the service name; that same name also drives click routing and
                // sorting.
                helper.setText(R.id.name, item.getServiceName());

            }

        };
        voteAdapter = new BaseVoteAdapter<MainBean.Data>(getActivity(), gradview, R.layout.main_list) {
            @Override
            public void convert(BaseViewHolder helper, MainBean.Data item) {
                if (item.getId() != 0) {
                    helper.setImageByUrl(R.id.imageid, item.getServiceImage(), R.mipmap.handlingassessment, R.mipmap.handlingassessment);
                } else {
                    helper.setImageByUrl(R.id.imageid, null, item.getImageid(), item.getImageid());
                }
                helper.setText(R.id.name, item.getServiceName());
            }

        };
        expenditureAdapter = new BaseVoteAdapter<MainBean.Data>(getActivity(), gradview, R.layout.main_list) {
            @Override
            public void convert(BaseViewHolder helper, MainBean.Data item) {
                if (item.getId() != 0) {
                    helper.setImageByUrl(R.id.imageid, item.getServiceImage(), R.mipmap.handlingassessment, R.mipmap.handlingassessment);
                } else {
                    helper.setImageByUrl(R.id.imageid, null, item.getImageid(), item.getImageid());
                }
                helper.setText(R.id.name, item.getServiceName());
            }

        };
        incomeAdapter = new BaseVoteAdapter<MainBean.Data>(getActivity(), gradview, R.layout.main_list) {
            @Override
            public void convert(BaseViewHolder helper, MainBean.Data item) {
                if (item.getId() != 0) {
                    helper.setImageByUrl(R.id.imageid, item.getServiceImage(), R.mipmap.handlingassessment, R.mipmap.handlingassessment);
                } else {
                    helper.setImageByUrl(R.id.imageid, null, item.getImageid(), item.getImageid());
                }
                helper.setText(R.id.name, item.getServiceName());
            }

        };

        // Each grid gets its own adapter here: gradview shows the auxiliary list, mappgradview the
        // pinned list, and the other two the expenditure and income lists.
        gradview.setAdapter(voteAdapter);
        expendituregradview.setAdapter(expenditureAdapter);
        incomegradview.setAdapter(incomeAdapter);
        mappgradview.setAdapter(myvoteAdapter);
        // Tap handler for the pinned grid. It routes on the exact service-name string, so a
        // renamed service falls into the default web route.
        mappgradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path is read before the switch but is only used by the default branch.
                String url = myvoteAdapter.getItem(position).getServicePath();
                // A switch on a String throws NullPointerException if the service name is null.
                switch (myvoteAdapter.getItem(position).getServiceName()) {
                    case "E学习":
                        IntentUtils.startAty(getContext(), ElearnActivity.class);
                        break;
                    case "通讯录":
                        IntentUtils.startAty(getActivity(), AddressBookListActivity.class);
                        break;
                    case "地图服务":
                        Intent intentmap = new Intent(getActivity(), MapNewActivity.class);
                        startActivity(intentmap);
                        break;
                    default:
                        Intent send = new Intent(getActivity(), WsendCarActivity.class);
                        // A service with no path ends the tap without opening anything.
                        if (url == null) {
                            return;
                        }
                        // Appends the user id and token as query parameters, picking the separator
                        // from whether a query already exists. For example, "/form?a=1" becomes
                        // "/form?a=1&userId=7&token=t", while "/form" becomes
                        // "/form?userId=7&token=t". Neither value is URL-encoded.
                        if (url.contains("?")) {
                            url += "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken();
                        } else {
                            url += "?userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken();
                        }
                        // WsendCarActivity receives the full address through the "url" extra.
                        send.putExtra("url", url);
                        startActivity(send);
                        break;
                }
            }
        });
        // Same routing as the pinned grid, applied to the auxiliary grid's items.
        gradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = voteAdapter.getItem(position).getServicePath();
                switch (voteAdapter.getItem(position).getServiceName()) {
                    case "E学习":
                        IntentUtils.startAty(getContext(), ElearnActivity.class);
                        break;
                    case "通讯录":
                        IntentUtils.startAty(getActivity(), AddressBookListActivity.class);
                        break;
                    case "地图服务":
                        Intent intentmap = new Intent(getActivity(), MapNewActivity.class);
                        startActivity(intentmap);
                        break;
                    default:
                        Intent send = new Intent(getActivity(), WsendCarActivity.class);
                        if (url == null) {
                            return;
                        }
                        if (url.contains("?")) {
                            url += "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken();
                        } else {
                            url += "?userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken();
                        }
                        send.putExtra("url", url);
                        startActivity(send);
                        break;
                }
            }
        });
        // Same routing again, for the expenditure-line grid.
        expendituregradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = expenditureAdapter.getItem(position).getServicePath();
                switch (expenditureAdapter.getItem(position).getServiceName()) {
                    case "E学习":
                        IntentUtils.startAty(getContext(), ElearnActivity.class);
                        break;
                    case "通讯录":
                        IntentUtils.startAty(getActivity(), AddressBookListActivity.class);
                        break;
                    case "地图服务":
                        Intent intentmap = new Intent(getActivity(), MapNewActivity.class);
                        startActivity(intentmap);
                        break;
                    default:
                        Intent send = new Intent(getActivity(), WsendCarActivity.class);
                        if (url == null) {
                            return;
                        }
                        if (url.contains("?")) {
                            url += "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken();
                        } else {
                            url += "?userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken();
                        }
                        send.putExtra("url", url);
                        startActivity(send);
                        break;
                }
            }
        });
        // Same routing again, for the income-line grid.
        incomegradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = incomeAdapter.getItem(position).getServicePath();
                switch (incomeAdapter.getItem(position).getServiceName()) {
                    case "E学习":
                        IntentUtils.startAty(getContext(), ElearnActivity.class);
                        break;
                    case "通讯录":
                        IntentUtils.startAty(getActivity(), AddressBookListActivity.class);
                        break;
                    case "地图服务":
                        Intent intentmap = new Intent(getActivity(), MapNewActivity.class);
                        startActivity(intentmap);
                        break;
                    default:
                        Intent send = new Intent(getActivity(), WsendCarActivity.class);
                        if (url == null) {
                            return;
                        }
                        if (url.contains("?")) {
                            url += "&userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken();
                        } else {
                            url += "?userId=" + NewPreferManager.getId() + "&token=" + NewPreferManager.getToken();
                        }
                        send.putExtra("url", url);
                        startActivity(send);
                        break;
                }
            }
        });
    }

    /**
     * Reloads the services on every resume, so returning from any screen opened from a tile
     * refreshes all four grids.
     */
    @Override
    public void onResume() {
        super.onResume();
        getService();
    }

    /**
     * Posts the stored user id to the service-lookup endpoint and rebuilds the four lists from the
     * JSON reply.
     */
    private void getService() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());

        OkhttpUtils.getInstance(getContext()).getList("/organizationService/role/findAppByUserInfoAndService", map, new OkhttpUtils.onCallBack() {
            // A failed request changes nothing, so the grids keep whatever the last successful
            // response put in them.
            @Override
            public void onFaild(Exception e) {
            }

            // Parses the reply into MainBean and appends local entries to the parsed list. It then
            // splits that list into the four backing lists and pushes them to the UI. A null data
            // list or null names in the reply would throw before any grid is updated.
            @Override
            public void onResponse(String json) {
                Log.e("辅助功能", json);
                MainBean bean = gson.fromJson(json, MainBean.class);
                List<MainBean.Data> beanList = bean.getData();
                // id and name are parallel arrays, so id[i] is the icon for name[i]; the loop
                // below reads them by the same index.
                int id[] = {R.mipmap.elearn, R.mipmap.mapservice, R.mipmap.danjian, R.mipmap.videoconferencing, R.mipmap.canyin, R.mipmap.knowledgebase, R.mipmap.netmeeting};
                String name[] = {"E学习", "地图服务", "党建系统", "投票管理", "餐饮系统", "知识库", "视频会议"};
                // With a bound of 1, only index 0 is used. One entry is added: "E学习" with the
                // elearn icon.
                for (int i = 0; i < 1; i++) {
                    mainBean = new MainBean.Data();
                    mainBean.setServiceName(name[i]);
                    mainBean.setImageid(id[i]);
                    // The "N辅助" branch puts this local entry in the auxiliary grid. Its "E学习" name
                    // also puts it in the pinned grid.
                    mainBean.setBranchName("N辅助");
                    beanList.add(mainBean);
                }
                // Clearing first keeps repeated resumes from stacking duplicate tiles.
                mymainBeanList.clear();
                mainBeanList.clear();
                incomeBeanList.clear();
                expenditureBeanList.clear();
                // The checks are independent, so one item can land in several lists. The local
                // "E学习" entry goes into both the pinned and the auxiliary lists. An item whose
                // branch matches none of the three names and whose service name is neither "E学习"
                // nor "考核督办" appears in no grid. Calling equals on a null name or branch throws.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getServiceName().equals("E学习") || beanList.get(i).getServiceName().equals("考核督办")) {
                        mymainBeanList.add(beanList.get(i));
                    }
                    if (beanList.get(i).getBranchName().equals("N辅助")) {
                        mainBeanList.add(beanList.get(i));
                    }
                    if (beanList.get(i).getBranchName().equals("收入线")) {
                        incomeBeanList.add(beanList.get(i));
                    }
                    if (beanList.get(i).getBranchName().equals("支出线")) {
                        expenditureBeanList.add(beanList.get(i));
                    }
                }

                // The reply can arrive after the fragment has left its activity. In that case
                // getActivity is null and the update is dropped.
                final android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // View and adapter changes run on the main thread, as Android requires for
                // touching views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myvoteAdapter.setDatas(mymainBeanList);
                        voteAdapter.setDatas(mainBeanList);
                        expenditureAdapter.setDatas(expenditureBeanList);
                        incomeAdapter.setDatas(incomeBeanList);

                        // Each placeholder is visible only when its list is empty. For example,
                        // zero "支出线" items shows expenditurenodata, and three hides it.
                        if (expenditureBeanList.size() == 0) {
                            expenditurenodata.setVisibility(View.VISIBLE);
                        } else {
                            expenditurenodata.setVisibility(View.GONE);
                        }
                        if (incomeBeanList.size() == 0) {
                            incomenodata.setVisibility(View.VISIBLE);
                        } else {
                            incomenodata.setVisibility(View.GONE);
                        }
                    }
                });
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
