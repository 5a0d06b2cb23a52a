/*
 * Shows an organization tree as a flat, expandable list in a RecyclerView. On start it fetches the
 * top-level departments and appends them as rows. Tapping a row fetches that department's people
 * and sub-departments and splices them in right after it. Every row, department or person, is an
 * OrganizationModelBean.DataBean in dataList, the list handed to the adapter, and each change to
 * it is followed by notifyDataSetChanged. Collapsing relies on each row's hierarchy string: the
 * adapter's delete callback removes every row whose hierarchy contains a given name.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.view.Academy.adapter.CustomAdapter;
import com.pritalia.app.ui.view.Academy.bean.DepartmentPersonnelBean;
import com.pritalia.app.ui.view.Academy.bean.OrganizationModelBean;
import com.pritalia.app.ui.view.Academy.bean.SectionListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * Handles clicks for the search bar, the back arrow and the right-hand icon itself; row taps and
 * collapses come through the adapter's two listeners instead.
 */
public class DepartmentListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.relativeLayout)
    LinearLayout relativeLayout;
    @BindView(R.id.iv_break)
    ImageView iv_break;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * Rows given to customAdapter; it is created in findWidgets, and every fetch or collapse edits
     * this list and then calls notifyDataSetChanged.
     */
    List<OrganizationModelBean.DataBean> dataList;
    private CustomAdapter customAdapter;
    //部门数据
    SectionListBean messageData;
    Gson gson = new Gson();

    /**
     * Latest unfold response, overwritten by every tap and read only inside that request's
     * callback.
     */
    private DepartmentPersonnelBean departmentPersonnelBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_address_tissue_list);
        iv_right.setImageResource(R.mipmap.address);
    }

    @Override
    protected void initComponent() {
    }


    @Override
    protected void findWidgets() {
        // Starts the top-level fetch; its rows are appended to dataList when the response is
        // handled.
        getSectionList();
        relativeLayout.setOnClickListener(this);
        iv_break.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        dataList = new ArrayList<>();
        customAdapter = new CustomAdapter(dataList, mContext);
        mRecyclerView.setAdapter(customAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The tapped row's name is passed on as hier, which becomes the hierarchy tag of the
        // sub-department rows that come back and is what the delete listener later matches
        // against.
        customAdapter.setItemClickListener(new CustomAdapter.ItemClickListener() {

            @Override
            public void onClick(int position, String id, String name) {
                getSectionList(position, id, name);

            }
        });
        // Collapse removes every row whose hierarchy contains name, so rows added under a
        // department disappear. Rows with a null hierarchy, such as the top-level departments, are
        // never removed. Rows of either type use the same contains test, and position is not read.
        customAdapter.setDeleteItemClickListener(new CustomAdapter.DeleteItemClickListener() {
            @Override
            public void onClick(int position, String name) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).hierarchy != null) {
                        if(dataList.get(i).getType().equals("1")) {
                            if (dataList.get(i).hierarchy.contains(name)) {
                                // After a removal the next row shifts into slot i, so i is
                                // decremented. For example, removing index 3 moves the old index 4
                                // to 3, and i-- followed by the loop's i++ checks index 3 again.
                                dataList.remove(dataList.get(i));
                                i--;
                            }
                        }else {
                            if (dataList.get(i).hierarchy.contains(name)) {
                                dataList.remove(dataList.get(i));
                                i--;
                            }
                        }
                    }
                }
                customAdapter.notifyDataSetChanged();
            }

        });


    }


    @Override
    public void onClick(View view) {
        // The search bar opens the search screen, the right icon opens the address book list and
        // then closes this screen, and back only closes it.
        switch (view.getId()) {
            case R.id.relativeLayout:
                IntentUtils.startAty(mContext, AddressBookSearchActivity.class);
                break;
            case R.id.iv_break:
                finish();
                break;

            case R.id.iv_right:
                IntentUtils.startAty(mContext, AddressBookListActivity.class);
                finish();
                break;

        }
    }


    /**
     * 通过接口获取部门列表
     */
    public void getSectionList() {
        // The map is empty, so the request carries no filter parameters.
        Map<String, String> map = new HashMap<>();
        OkhttpUtils.getInstance(this).getList("organizationService/concealUser/getAppAddressBookOrgList", map, new OkhttpUtils.onCallBack() {

            @Override
            public void onFaild(Exception e) {
                // The toast is posted with runOnUiThread so that it runs on the UI thread
                // whichever thread delivers the failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                            messageData = gson.fromJson(json, SectionListBean.class);
                            // A code of "1" is treated as an error: its message is shown and the
                            // list is left as it is. Any other code is handled as success.
                            if (messageData.code.equals("1")) {
                                ToastUtils.show(messageData.message);
                            } else {
                                List<OrganizationModelBean.DataBean> modelBeanList;
                                modelBeanList = new ArrayList<>();
                                // Each top-level department becomes a type "1" row with flage
                                // false and no hierarchy, which keeps it out of reach of the
                                // delete listener.
                                for (int i = 0; i < messageData.data.size(); i++) {
                                    OrganizationModelBean.DataBean modelBean = new OrganizationModelBean.DataBean();
                                    modelBean.setType("1");
                                    modelBean.id = messageData.data.get(i).id;
                                    modelBean.organizationName = messageData.data.get(i).organizationName;
                                    modelBean.setFlage(false);
                                    modelBeanList.add(modelBean);
                                }
                                // The new rows are appended after any rows already present;
                                // nothing is replaced.
                                dataList.addAll(modelBeanList);
                                customAdapter.notifyDataSetChanged();
                            }
                            } catch (Exception e) {

                            }
                        }
                    });
            }
        });
    }

    /**
     * 通过接口获取下面的部门和人员
     *
     * @param position
     * @param id
     */
    public void getSectionList(final int position, String id, final String hier) {
        // Keeps the row object rather than only its index, because its position can change before
        // the response is handled.
        final OrganizationModelBean.DataBean tapped = dataList.get(position);
        Map<String, String> map = new HashMap<>();
        // The tapped row's id is sent as orgId.
        map.put("orgId", id);
        OkhttpUtils.getInstance(this).getList("organizationService/concealUser/getAppAddressBookOrgUnfoldList", map, new OkhttpUtils.onCallBack() {

            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final String json) {
                try {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                            departmentPersonnelBean = gson.fromJson(json, DepartmentPersonnelBean.class);
                            // As in the top-level fetch, a code of "1" shows the server message
                            // and adds no rows.
                            if (departmentPersonnelBean.code.equals("1")) {
                                ToastUtils.show(departmentPersonnelBean.message);
                            } else {
                                // People are added before sub-departments, so within the inserted
                                // block all person rows come first.
                                List<OrganizationModelBean.DataBean> modelBeanList;
                                modelBeanList = new ArrayList<>();
                                //部门人员
                                if (departmentPersonnelBean.data.appAddressBookUser != null && departmentPersonnelBean.data.appAddressBookUser.size() > 0) {
                                    // Person rows are type "2", use userId as the row id, and copy
                                    // their other fields from the server record. A null or empty
                                    // user list adds no person rows.
                                    for (int i = 0; i < departmentPersonnelBean.data.appAddressBookUser.size(); i++) {
                                        OrganizationModelBean.DataBean modelBean = new OrganizationModelBean.DataBean();
                                        modelBean.setType("2");
                                        modelBean.setFlage(false);

                                        modelBean.id = departmentPersonnelBean.data.appAddressBookUser.get(i).userId;
                                        modelBean.photo = departmentPersonnelBean.data.appAddressBookUser.get(i).photo;
                                        modelBean.userName = departmentPersonnelBean.data.appAddressBookUser.get(i).userName;

                                        modelBean.orgSx = departmentPersonnelBean.data.appAddressBookUser.get(i).orgSx;
                                        modelBean.workNumber = departmentPersonnelBean.data.appAddressBookUser.get(i).workNumber;
                                        modelBean.isDepartmentLeader = departmentPersonnelBean.data.appAddressBookUser.get(i).isDepartmentLeader;
                                        modelBean.orgName = departmentPersonnelBean.data.appAddressBookUser.get(i).orgName;

                                        // A person's hierarchy comes from the server record, not
                                        // from the tapped name, so collapse matches people by
                                        // whatever string the server sent.
                                        modelBean.hierarchy = departmentPersonnelBean.data.appAddressBookUser.get(i).hierarchy;
                                        modelBean.organizationName = departmentPersonnelBean.data.appAddressBookUser.get(i).organizationName;

                                        modelBean.userStatus = departmentPersonnelBean.data.appAddressBookUser.get(i).userStatus;
                                        modelBeanList.add(modelBean);
                                    }
                                }

                                //部门
                                if (departmentPersonnelBean.data.appAddressBookOrgList != null && departmentPersonnelBean.data.appAddressBookOrgList.size() > 0) {
                                    // Sub-department rows are type "1", use orgId as the row id
                                    // and orgName as organizationName, and take hier as their
                                    // hierarchy so that collapsing the tapped name removes them.
                                    for (int i = 0; i < departmentPersonnelBean.data.appAddressBookOrgList.size(); i++) {
                                        OrganizationModelBean.DataBean modelBean = new OrganizationModelBean.DataBean();
                                        modelBean.setType("1");
                                        modelBean.id = departmentPersonnelBean.data.appAddressBookOrgList.get(i).orgId;
                                        modelBean.organizationName = departmentPersonnelBean.data.appAddressBookOrgList.get(i).orgName;
                                        modelBean.setFlage(false);
                                        modelBean.hierarchy = hier;
                                        modelBeanList.add(modelBean);
                                    }
                                }
                                // Inserts the block directly after the tapped row. For example,
                                // tapping row 2 with three children puts them at 3–5 and moves the
                                // old row 3 to 6. The tapped row is looked up again when the
                                // response arrives; if it is gone, nothing is inserted.
                                int index = dataList.indexOf(tapped);
                                if (index >= 0) {
                                    dataList.addAll(index + 1, modelBeanList);
                                }
                                // Runs even when the tapped row is gone and nothing was inserted.
                                customAdapter.notifyDataSetChanged();
                            }
                            } catch (Exception e) {

                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }
}
