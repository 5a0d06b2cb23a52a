/*
 * Builds the home screen: a menu grid and two entry rows that open feature activities, a service
 * phone row and a banner. init runs from onCreateView; it wires the clicks and starts three
 * requests. The banner list is fetched with xUtils, parsed into BannerModel objects and passed as
 * a START_SUCCEED message to loadhandler, which shows it. The service phone and the price standard
 * come back through handlers given to UIHelp and are saved to preferences; the phone is also saved
 * to the application object and shown in the phone row. Every callback uses the view field, so
 * init must run after inflation.
 */
package com.pritalia.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.adapter.HomeMenuAdapter;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.ui.CrowdfundingActivity;
import com.pritalia.app.ui.CrowdsourcingActivity;
import com.pritalia.app.ui.EquipmentMaterialActivity;
import com.pritalia.app.ui.FinaceActivity;
import com.pritalia.app.ui.InvitationForBidsActivity;
import com.pritalia.app.ui.ManpowerResourceActivity;
import com.pritalia.app.ui.OperationProductionActivity;
import com.pritalia.app.ui.ProfessionalSkillActivity;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.BannerModel;
import com.pritalia.app.widget.HeadBannerView;
import com.pritalia.app.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeFragment extends Fragment implements View.OnClickListener{

    public View view;
    public NoScrollGridView menuGridView;

    /**
     * Grid positions. The adapter's item order must match these values, since OnMenuClick switches
     * on the tapped position.
     */
    public static final int MENU_EQUIPMENY_MATERIAL=0;
    public static final int MENU_INVITATION_FOR_BIDS=1;
    public static final int MENU_OPERATION=2;
    public static final int MENU_PROFESSIONAL=3;
    public static final int MENU_FINACE=4;
    public static final int MENU_MANPOWER_RESOURCE=5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view is kept in a field because click handlers and network callbacks look up child views
        // through it later.
        view=inflater.inflate(R.layout.fragment_home,container,false);
        init();
        return view;
    }

    public void init(){
        view.findViewById(R.id.li_crowdfunding).setOnClickListener(this);
        view.findViewById(R.id.li_crowdsourcing).setOnClickListener(this);
        menuGridView=(NoScrollGridView)view.findViewById(R.id.gridview_menu);
        menuGridView.setAdapter(new HomeMenuAdapter(getActivity()));
        menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OnMenuClick(position);
            }
        });

        view.findViewById(R.id.item_phone).setOnClickListener(this);
        // The three requests start only after the listeners are set; their results arrive
        // asynchronously and update views found through view.
        loadBanner();
        initServerPhone();
        initPricestandard();
    }

    private void OnMenuClick(int position){
        // Positions 0 to 5 each open one activity; any other position does nothing.
        switch (position){
            case MENU_EQUIPMENY_MATERIAL: startActivity(new Intent(getActivity(), EquipmentMaterialActivity.class));break;
            case MENU_INVITATION_FOR_BIDS: startActivity(new Intent(getActivity(), InvitationForBidsActivity.class));break;
            case MENU_OPERATION: startActivity(new Intent(getActivity(), OperationProductionActivity.class));break;
            case MENU_PROFESSIONAL: startActivity(new Intent(getActivity(), ProfessionalSkillActivity.class));break;
            case MENU_FINACE: startActivity(new Intent(getActivity(), FinaceActivity.class));break;
            case MENU_MANPOWER_RESOURCE: startActivity(new Intent(getActivity(), ManpowerResourceActivity.class));break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.li_crowdfunding://众筹
                startActivity(new Intent(getActivity(), CrowdfundingActivity.class));
                break;
            case R.id.li_crowdsourcing://众包
                startActivity(new Intent(getActivity(), CrowdsourcingActivity.class));
                break;
            case R.id.item_phone:
                // The number is read from the row's current text, so before initServerPhone's
                // reply arrives it is whatever the layout shows.
                String _phone=((TextView)view.findViewById(R.id.item_phone)).getText().toString();
                UIDialogUtils.getInstance(getActivity()).showSerPhone(_phone);
                break;
        }
    }

    private HeadBannerView headBannerView;
    private List<BannerModel> banners=new ArrayList<BannerModel>();

    public void loadBanner(){
        String url= "http://app.example/api/home/banner";
        RequestParams params=new RequestParams(url);
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing runs only when JsonUtil.isErrcode accepts the response. Otherwise
                // nothing is sent and the banner stays unset.
                if(JsonUtil.isErrcode(result)) {
                    try {
                        List<BannerModel> data = new ArrayList<BannerModel>();
                        JSONArray jImags = JsonUtil.getArray(result);
                        // Each element must carry img and url. A missing key makes getString
                        // throw, the catch prints the trace and no message is sent, so one bad
                        // item drops the whole list.
                        for (int i = 0; i < jImags.length(); i++) {
                            JSONObject jo = jImags.getJSONObject(i);
                            BannerModel temp = new BannerModel();
                            temp.setImgUrl(jo.getString("img"));
                            temp.setUrl(jo.getString("url"));
                            data.add(temp);
                        }
                        // The list travels in msg.obj and showBanner casts it back. what is set to
                        // START_SUCCEED, the only case loadhandler acts on.
                        Message message = new Message();
                        message.what = START_SUCCEED;
                        message.obj = data;
                        loadhandler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Status codes for loadhandler, with the same values as BaseFragment's; only START_SUCCEED is
     * handled.
     */
    public static final int START_LOAD=0;
    public static final int START_SUCCEED=1;
    public static final int START_ERROR=2;
    public static final int START_NET_ERROR=3;

    /**
     * Built at construction, so handleMessage runs on that thread's looper. Any what other than
     * START_SUCCEED is ignored.
     */
    Handler loadhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case START_SUCCEED:
                    List<BannerModel> data = (List<BannerModel>)msg.obj;
                    showBanner(data);
                    break;
            }
        }
    };

    /**
     * Looks up the banner view on every call, gives it the list, starts its timer and sets a click
     * listener that shows the tapped item's url in a toast. An empty list logs size 0 and is still
     * passed on.
     */
    public void showBanner(List<BannerModel> entity){
        Log.e("TAG","entity "+entity.size());
        headBannerView=(HeadBannerView)view.findViewById(R.id.headbannerview);
        headBannerView.initView(entity);
        headBannerView.StartLockWindowTimer();
        headBannerView.setOnUrlOnClick(new HeadBannerView.OnUrlOnClick() {
            @Override
            public void onUrlOnClick(String url) {
                Toast.makeText(getActivity(),url, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void initServerPhone(){
        UIHelp.getServerPhone(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // what 1 carries the number in obj. It is stored under SERVER_PHONE, in the
                // application object and in the phone row, which onClick later reads. Other what
                // values are ignored.
                if (msg.what==1){
                    String phone=msg.obj.toString();
                    PreferencesHelper.getInstance().putString("SERVER_PHONE",phone);
                    BaseApplication.getInstance().setServerPhone(phone);
                    ((TextView)view.findViewById(R.id.item_phone)).setText(phone);
                }
            }
        });
    }

    public void initPricestandard(){
        UIHelp.doGetPricestandard(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what==1){
                    // Example: obj "300" is stored as 300 under SERVER_MONEY. A payload that is
                    // not an integer makes parseInt throw NumberFormatException.
                    int money=Integer.parseInt(msg.obj.toString());
                    PreferencesHelper.getInstance().putInt("SERVER_MONEY",money);
                }
            }
        });
    }
}
