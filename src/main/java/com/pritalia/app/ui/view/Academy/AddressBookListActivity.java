/*
 * Shows the user's address book as a flat contact list with a side letter bar for jumping between
 * sections. At creation it first tries the JSON cached in addressbook.txt. If that file is
 * missing, empty or cannot be turned into a list, it sets flage and builds the list from the
 * network instead. getAddressBookList rewrites the cache with any non-empty successful reply, but
 * it rebuilds the list only when flage is true, so a cached start shows the stored data and
 * refreshes the file for the next start. getPinYIn fills the SideBar, and touches on the bar map
 * back to list rows through each contact's orgSx value.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.IntentUtils;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.view.Academy.adapter.ContactsListAdapter;
import com.pritalia.app.ui.view.Academy.bean.AddressBookSearchBean;
import com.pritalia.app.ui.view.Academy.bean.PinYinBean;
import com.pritalia.app.widget.SideBar;
import com.pritalia.app.widget.UpdateIndexUIListener;
import com.pritalia.utils.SaveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressBookListActivity extends BaseActivity implements View.OnClickListener, UpdateIndexUIListener, SideBar.OnTouchTextChangeListener {
    /**
     * These four views are never looked up in this class, yet onCreate and findWidgets call
     * methods on them, so they must already be assigned by the time those methods run.
     */
    ImageView iv_break;
    ImageView iv_right;
    ImageView iv_flage;
    LinearLayout relativeLayout;
    private TextView tv_index;
    private ListView listView;
    private ContactsListAdapter mAdapter;
    /**
     * Holds the flattened rows, one per user across all groups, each carrying its group's
     * userCount. It stays null until a list has been built, and the scroll-to-top and side-bar
     * handlers check for that before using it.
     */
    private List<AddressBookSearchBean.DataBean> contactsModelList;
    Gson gson = new Gson();
    /**
     * Holds the last parsed reply, from either the cache or the network; its data list is edited
     * in place when the first group has no users.
     */
    private AddressBookSearchBean messageData;
    private SideBar sideBar;
    private PinYinBean pinYinBean;
    /**
     * True when the network reply must build the list, which happens when the cache is absent,
     * empty or failed to load. False when the cache supplied the list, so the reply only refreshes
     * the file.
     */
    private boolean flage = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_address_book_list);
        listView = (ListView) findViewById(R.id.listview);
        // Over-scroll glow is switched off only when the platform level is above 9.
        if (Build.VERSION.SDK_INT > 9) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        tv_index = (TextView) findViewById(R.id.index);
        iv_right.setImageResource(R.mipmap.tissue_gray);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setOnTouchTextChangeListener(this);
        // The iv_flage button jumps back to the first row and does nothing before a non-empty list
        // exists.
        iv_flage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactsModelList != null && contactsModelList.size() > 0) {
                    listView.setSelection(0);
                }
            }
        });
        // Any exception on the cache path lands in the catch and falls back to the network with
        // flage set. Examples are malformed JSON, a null code, an empty data list reaching get(0),
        // or a later group whose user list is null.
        try {
            if(SaveData.getFile("addressbook.txt")!=null && SaveData.getFile("addressbook.txt").length()>0) {
                flage = false;
                String json = SaveData.getFile("addressbook.txt");
                messageData = gson.fromJson(json, AddressBookSearchBean.class);
                // A code of "1" is treated as an error: only its message is shown, the list stays
                // empty, and this path makes no request of its own.
                if (messageData.code.equals("1")) {
                    ToastUtils.show(messageData.message);
                }else {
                    // A null data list returns early with flage still false, so the network reply
                    // will refresh the cache but will not build the list.
                    if(messageData.data==null){
                        return;
                    }
                    // The jump-to-top button is shown only when the first group has users.
                    // Otherwise that group is removed from data before flattening, so an empty or
                    // null user list there never reaches the loop.
                    if (messageData.data.get(0).appAddressBookUser!=null && messageData.data.get(0).appAddressBookUser.size()>0){
                        iv_flage.setVisibility(View.VISIBLE);
                    }else{
                        messageData.data.remove(messageData.data.get(0));
                        iv_flage.setVisibility(View.GONE);
                    }
                    contactsModelList = new ArrayList<>();
                    // Flattens the groups into rows. For example, two groups holding 3 and 2 users
                    // give 5 rows in group order, each copying the user's fields plus its own
                    // group's userCount.
                    for (int i = 0; i < messageData.data.size(); i++) {
                        for (int j=0;j< messageData.data.get(i).appAddressBookUser.size();j++){
                            AddressBookSearchBean.DataBean data =new AddressBookSearchBean.DataBean();
                            data.photo= messageData.data.get(i).appAddressBookUser.get(j).photo;
                            data.userCount= messageData.data.get(i).userCount;
                            data.userName= messageData.data.get(i).appAddressBookUser.get(j).userName;
                            data.isDepartmentLeader= messageData.data.get(i).appAddressBookUser.get(j).isDepartmentLeader;
                            data.workNumber= messageData.data.get(i).appAddressBookUser.get(j).workNumber;
                            data.userStatus= messageData.data.get(i).appAddressBookUser.get(j).userStatus;
                            data.userId= messageData.data.get(i).appAddressBookUser.get(j).userId;
                            data.organizationName= messageData.data.get(i).appAddressBookUser.get(j).organizationName;
                            data.orgSx= messageData.data.get(i).appAddressBookUser.get(j).orgSx;
                            data.hierarchy= messageData.data.get(i).appAddressBookUser.get(j).hierarchy;
                            data.orgName= messageData.data.get(i).appAddressBookUser.get(j).orgName;
                            contactsModelList.add(data);
                        }
                    }
                    // This activity registers with the adapter as its UpdateIndexUIListener, the
                    // interface behind onUpdatePosition and onUpdateText, and the adapter also
                    // receives the list's scroll events.
                    mAdapter = new ContactsListAdapter(this, contactsModelList);
                    mAdapter.setUpdateIndexUIListener(this);
                    listView.setAdapter(mAdapter);
                    listView.setOnScrollListener(mAdapter);

                }
            }else {
                flage=true;
                getAddressBookList();
            }
        }catch (Exception e){
            flage=true;
            getAddressBookList();
        }


    }

    @Override
    protected void findWidgets() {
        // Both the side-bar letters and the contact list are requested here whether or not
        // onCreate loaded the cache. The list reply is then handled according to flage.
        relativeLayout.setOnClickListener(this);
        iv_break.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        getPinYIn();//拼音数据
        getAddressBookList();
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_right replaces this screen with the department list by finishing it, while the
            // search box opens the search screen on top and leaves this one in place.
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_right:
                IntentUtils.startAty(mContext, DepartmentListActivity.class);
                finish();
                break;
            case R.id.relativeLayout:
                IntentUtils.startAty(mContext, AddressBookSearchActivity.class);
                break;
            default:
                break;
        }
    }

    //获取拼音列表
    public void getPinYIn(){
        // Fetches the letters for the SideBar; no parameters are sent.
        Map<String,String> params = new HashMap<>();
        OkhttpUtils.getInstance(this).getList("organizationService/concealUser/findAbbreviation", params, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                // A failure only shows the exception message, posted to the UI thread because the
                // toast touches the UI.
                AddressBookListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(final String json) {
                // The try guards only the posting of the Runnable. The Gson parse and the code
                // check run later inside it, outside this catch.
                try {
                    AddressBookListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pinYinBean = gson.fromJson(json, PinYinBean.class);
                            // Code "1" is treated as an error; any other code hands
                            // pinYinBean.data to the side bar.
                            if (pinYinBean.code.equals("1")) {
                                ToastUtils.show(pinYinBean.message);
                            } else {
                                sideBar.setData(pinYinBean.data);
                            }
                        }
                    });
                }catch (Exception e) {

                }
            }
        });
    }

    /**
     * Requests the current user's address book using the id from NewPreferManager. It caches a
     * non-empty reply and, when flage is set, builds the list from it.
     */
    public void getAddressBookList(){
        Map<String,String> params = new HashMap<>();
        params.put("userId", NewPreferManager.getId());
        OkhttpUtils.getInstance(this).getList("organizationService/concealUser/getAppAddressBookUserList", params, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                AddressBookListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(final String json) {
                try {
                    AddressBookListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageData = gson.fromJson(json, AddressBookSearchBean.class);
                            if (messageData.code.equals("1")) {
                                ToastUtils.show(messageData.message);
                            }else {
                                // A null data list returns before anything is cached or shown.
                                if(messageData.data==null){
                                    return;
                                }
                            // The raw reply is written to addressbook.txt only when data has
                            // entries, so an empty reply leaves the previous cache for the next
                            // start.
                            if(messageData.data.size()>0) {
                                try {
                                    SaveData.saveFile(json, "addressbook.txt");
                                } catch (Exception e) {
                                    // A failed write only leaves the previous cache in place.
                                    e.printStackTrace();
                                }
                            }
                                // With flage false the list already came from the cache and is
                                // left as is. The fresh data is not shown now; the next onCreate
                                // reads it from the cache file.
                                if(flage && messageData.data.size()>0) {
                                    // Uses the same first-group rule as onCreate: show the jump
                                    // button when that group has users, otherwise drop the group.
                                    if (messageData.data.get(0).appAddressBookUser!=null && messageData.data.get(0).appAddressBookUser.size()>0){
                                        iv_flage.setVisibility(View.VISIBLE);
                                    }else{
                                        messageData.data.remove(messageData.data.get(0));
                                        iv_flage.setVisibility(View.GONE);
                                    }
                                    // Uses the same flattening as in onCreate, so any change to
                                    // the copied row fields must be made in both places.
                                    contactsModelList = new ArrayList<>();
                                    for (int i = 0; i < messageData.data.size(); i++) {
                                        for (int j = 0; j < messageData.data.get(i).appAddressBookUser.size(); j++) {
                                            AddressBookSearchBean.DataBean data = new AddressBookSearchBean.DataBean();
                                            data.photo = messageData.data.get(i).appAddressBookUser.get(j).photo;
                                            data.userCount = messageData.data.get(i).userCount;
                                            data.userName = messageData.data.get(i).appAddressBookUser.get(j).userName;
                                            data.isDepartmentLeader = messageData.data.get(i).appAddressBookUser.get(j).isDepartmentLeader;
                                            data.workNumber = messageData.data.get(i).appAddressBookUser.get(j).workNumber;
                                            data.userStatus = messageData.data.get(i).appAddressBookUser.get(j).userStatus;
                                            data.userId = messageData.data.get(i).appAddressBookUser.get(j).userId;
                                            data.organizationName = messageData.data.get(i).appAddressBookUser.get(j).organizationName;
                                            data.orgSx = messageData.data.get(i).appAddressBookUser.get(j).orgSx;
                                            data.hierarchy = messageData.data.get(i).appAddressBookUser.get(j).hierarchy;
                                            data.orgName = messageData.data.get(i).appAddressBookUser.get(j).orgName;
                                            contactsModelList.add(data);
                                        }
                                    }
                                    mAdapter = new ContactsListAdapter(AddressBookListActivity.this, contactsModelList);
                                    mAdapter.setUpdateIndexUIListener(AddressBookListActivity.this);
                                    listView.setAdapter(mAdapter);
                                    listView.setOnScrollListener(mAdapter);
                                }
                            }
                        }
                    });
                }catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onTouchTextChanged(String text) {
        // Letters touched before a non-empty list exists are ignored.
        if (contactsModelList != null && contactsModelList.size() >0) {
            int position = getPositionForSection(text);
            listView.setSelection(position);       //将listview定位到该字母索引的Item项
        }
    }

    /**
     * Returns the index of the first row whose orgSx equals the touched text; rows with orgSx A,
     * A, B and the text "B" give 2. For "↑" or "☆" the result is 0, whether or not the first row's
     * orgSx matches. Text that matches no row returns -1, which onTouchTextChanged passes straight
     * to setSelection.
     */
    private int getPositionForSection(String sectionName) {
        for (int i = 0; i < contactsModelList.size(); i++) {
            if (sectionName.equals( contactsModelList.get(i).orgSx)) {
                return i;
            } else if (sectionName.equals("↑")||sectionName.equals("☆")) {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public void onUpdatePosition(int position) {
        // The reported position becomes tv_index's top margin in pixels, so the floating index
        // label moves to that offset. The cast requires tv_index's parent to give it margin layout
        // params.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) tv_index.getLayoutParams();
        mp.topMargin = position;
        tv_index.setLayoutParams(mp);
    }

    @Override
    public void onUpdateText(String text) {
        tv_index.setText(text);
    }
}
