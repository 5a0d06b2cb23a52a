/*
 * Builds the personal page: a header with avatar and name, a group menu whose items depend on the
 * user type, an other menu and an exit button. Login state, name, avatar and type come from the
 * application object in init and again on every onResume. userType 2 switches the group menu's
 * adapter and its routing through actionMovement to the enterprise set. Tapping the header opens
 * login or user info, and onActivityResult applies their returned data by result code. Exit asks
 * for confirmation, clears user info and closes the app through AppManager.
 */
package com.pritalia.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalia.app.AppManager;
import com.pritalia.app.R;
import com.pritalia.app.adapter.MyselfGroupMenuAdapter;
import com.pritalia.app.adapter.MyselfOtherMenuAdapter;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.IntentionModel;
import com.pritalia.app.ui.LoginActivity;
import com.pritalia.app.ui.MessageListActivity;
import com.pritalia.app.ui.MyCompetitiveActivity;
import com.pritalia.app.ui.MyCrowdActivity;
import com.pritalia.app.ui.MyCultivateListActivity;
import com.pritalia.app.ui.MyFinanceActivity;
import com.pritalia.app.ui.MyGroupPurchaseActivity;
import com.pritalia.app.ui.MyIntentionListActivity;
import com.pritalia.app.ui.MyInventoryActivity;
import com.pritalia.app.ui.MyInventoryCollectActivity;
import com.pritalia.app.ui.MyInvitationActivity;
import com.pritalia.app.ui.MyLeaseActivity;
import com.pritalia.app.ui.MyMaintainActivity;
import com.pritalia.app.ui.MyOrderListActivity;
import com.pritalia.app.ui.MyOrderManagerActivity;
import com.pritalia.app.ui.MyRecruitListActivity;
import com.pritalia.app.ui.MyRecruitmentListActivity;
import com.pritalia.app.ui.MyResumeActivity;
import com.pritalia.app.ui.UserInfoActivity;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.util.UIhelpUtils;
import com.pritalia.app.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MyselfFragment extends Fragment implements View.OnClickListener{

    public View view;
    private NoScrollListView list_group;
    private NoScrollListView list_other;

    /**
     * Routing kinds for actionMovement. ACTION_GROUP and ACTION_ENTERPRISE pick the group menu's
     * mapping by userType, and ACTION_OTHER is for the second list.
     */
    private static final int ACTION_GROUP=1;
    private static final int ACTION_OTHER=2;
    private static final int ACTION_ENTERPRISE=3;

    private ImageView avatar;
    private TextView userName;
    /**
     * Stays 0 until a login is read; 2 selects the enterprise menu and routing.
     */
    private int userType=0;
    private boolean islogin=false;
    private List<IntentionModel> datas=new ArrayList<>();
    MyselfOtherMenuAdapter myselfOtherMenuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_myself,container,false);
        // init runs first because it reads userType, which initGroup passes to the group adapter.
        init();
        initGroup();
        initOther();
        return view;
    }

    public void init(){
        userName=(TextView)view.findViewById(R.id.user_name);
        avatar=(ImageView)view.findViewById(R.id.avatar);
        // avatar gets this listener too, but onClick only acts on the rl_avatar and exit ids.
        avatar.setOnClickListener(this);
        view.findViewById(R.id.rl_avatar).setOnClickListener(this);

        // When not logged in, the header keeps its layout defaults and userType stays 0.
        islogin=((BaseApplication)getActivity().getApplication()).islogin();
        if (islogin){
            Log.e("","");
            String useravatar=((BaseApplication)getActivity().getApplication()).getUservatar();
            String userphone=((BaseApplication)getActivity().getApplication()).getUsername();
            UIhelpUtils.ImageBindCircle(avatar,useravatar);
            userName.setText(userphone);
            userType=((BaseApplication)getActivity().getApplication()).getUserType();
            UIhelpUtils.ImageBindCircle(avatar,useravatar);
        }

        view.findViewById(R.id.exit).setOnClickListener(this);
    }

    public void initGroup(){
        list_group=(NoScrollListView)view.findViewById(R.id.list_group);
        // A new adapter is built on each call, so calling this again after userType changes
        // rebuilds the menu for the new type.
        list_group.setAdapter(new MyselfGroupMenuAdapter(getActivity(),userType));
        list_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // userType is read at tap time, so a change made later in onResume or
                // onActivityResult takes effect without a new listener.
                if (userType==2){
                    actionMovement(position,ACTION_ENTERPRISE);
                }else {
                    actionMovement(position,ACTION_GROUP);
                }
            }
        });
    }

    public void initOther(){
        myselfOtherMenuAdapter=new MyselfOtherMenuAdapter(getActivity());
        list_other=(NoScrollListView)view.findViewById(R.id.list_other);
        list_other.setAdapter(myselfOtherMenuAdapter);
        list_other.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actionMovement(position,ACTION_OTHER);
            }
        });
    }

    public void actionMovement(int position, int type){
        // Each type has its own position table. A position with no case, such as 4 for
        // ACTION_GROUP, does nothing.
        if (type==ACTION_GROUP){
            switch (position){
                case 0:
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), MyResumeActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), MyCultivateListActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), MyRecruitListActivity.class));
                    break;
            }
        }
        if (type==ACTION_OTHER){
            // Position 0 shows the update dialog and 2 opens the cache dialog with the adapter
            // passed in. Position 1 and higher positions do nothing here.
            switch (position){
                case 0:
                    showupApp();
                    break;
                case 2:
                    UIDialogUtils.getInstance(getActivity()).showCache(myselfOtherMenuAdapter);
                    break;
            }
        }
        if (type==ACTION_ENTERPRISE){
            // Enterprise positions 0 to 14 each open one activity, in the order of the enterprise
            // menu; for example, position 4 opens MyIntentionListActivity.
            switch (position){
                case 0:
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), MyOrderManagerActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), MyInventoryActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), MyOrderListActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), MyIntentionListActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), MyGroupPurchaseActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(getActivity(), MyLeaseActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(getActivity(), MyInventoryCollectActivity.class));
                    break;
                case 8:
                    startActivity(new Intent(getActivity(), MyCompetitiveActivity.class));
                    break;
                case 9:
                    startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                    break;
                case 10:
                    startActivity(new Intent(getActivity(), MyCultivateListActivity.class));
                    break;
                case 11:
                    startActivity(new Intent(getActivity(), MyRecruitmentListActivity.class));
                    break;
                case 12:
                    startActivity(new Intent(getActivity(), MyFinanceActivity.class));
                    break;
                case 13:
                    startActivity(new Intent(getActivity(), MyCrowdActivity.class));
                    break;
                case 14:
                    startActivity(new Intent(getActivity(), MyMaintainActivity.class));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_avatar:
                toLogin();
                break;
            case R.id.exit:
                // The listener runs only on confirmation. User info is cleared first, then
                // AppManager exits the app with this activity.
                UIHelp.exitDialog(getActivity(),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UIHelp.closeUserInfo();
                        AppManager.getAppManager().AppExit(getActivity());
                    }
                });
                break;

        }
    }

    private void toLogin(){
        // Logged-in users open user info with request code 14, and others open login with 12.
        // onActivityResult matches these numbers against resultCode, not requestCode.
        if (islogin==true){
            Intent intent=new Intent(getActivity(),UserInfoActivity.class);
            startActivityForResult(intent,14);
        }else {
            Intent intent=new Intent(getActivity(),LoginActivity.class);
            startActivityForResult(intent,12);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0, which equals Activity.RESULT_CANCELED, returns at once. Any code
        // other than 12 or 14 falls through the switch unused.
        if (resultCode==0){return;}
        switch (resultCode){
            case 12:
                // Login result: the type comes from the DATA_SRARCH extra (0 if absent), and the
                // name and avatar come from preferences, so the login screen must save USERNAME
                // and USERAVAAR before returning. Example: type 2 sets userType to 2, and
                // initGroup rebuilds the menu with enterprise routing. data must not be null here.
                int type= data.getIntExtra("DATA_SRARCH",0);
                String userphone= PreferencesHelper.getInstance().getString("USERNAME");
                String useravatar= PreferencesHelper.getInstance().getString("USERAVAAR");
                ((BaseApplication)getActivity().getApplication()).setUserType(type);
                UIhelpUtils.ImageBindCircle(avatar,useravatar);
                userName.setText(userphone);
                userType=type;
                islogin=true;
                Log.e("TAG",""+type);
                initGroup();
                break;
            case 14:
                // User info result: only the name text is replaced, from the DATA extra; the
                // avatar and type are left as they were.
                String _nick=data.getStringExtra("DATA");
                userName.setText(_nick);
                break;
        }
    }

    /**
     * Re-reads login state each time the page returns. userType updated here changes click
     * routing, and list_group is given a new adapter built with that type.
     */
    @Override
    public void onResume() {
        Log.e("LAG", "onResume");
        islogin=((BaseApplication)getActivity().getApplication()).islogin();
        if (islogin){
            String useravatar=((BaseApplication)getActivity().getApplication()).getUservatar();
            String userphone=((BaseApplication)getActivity().getApplication()).getUsername();
            UIhelpUtils.ImageBindCircle(avatar,useravatar);
            userName.setText(userphone);
            userType=((BaseApplication)getActivity().getApplication()).getUserType();
            UIhelpUtils.ImageBindCircle(avatar,useravatar);
            // The group menu is rebuilt only when logged in. Otherwise the previous adapter,
            // userType and header stay as they were.
            initGroup();
        }
        super.onResume();
    }

    //版本更新
    private void showupApp(){
        // Shows a title, a message and one button whose null listener only closes the dialog;
        // nothing is downloaded or checked.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.app_name);
        alert.setMessage(R.string.up_app);
        alert.setNegativeButton(R.string.ok,null);
        alert.create().show();
    }
}
