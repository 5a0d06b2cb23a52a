/*
 * Shows the detail page for one equipment or material item, looked up by an id taken from the
 * launching intent. getDatas fetches the item as JSON over HTTP and turns it into a GoodsModel.
 * That model goes to the shared application handler as a what=1 message, and loadCode hands it to
 * loadMore, which fills the header fields, comment preview, attribute form, image banner and an
 * HTML description view. Status codes 0, 2, 3 and 4 go through the same handler and set the
 * EmptyLayout state. Taps arrive in onClick. Collecting and submitting both need a logged-in user
 * of type 2. Submitting opens the order screen, or a popup form whose delivery address comes back
 * through onActivityResult under request code FLAG.
 */
package com.pritalia.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalia.app.R;
import com.pritalia.app.adapter.CrowdsourcingAdapter;
import com.pritalia.app.alipay.PayDemoActivity;
import com.pritalia.app.base.BaseActivity;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.bean.AttrModel;
import com.pritalia.app.bean.CrowdModel;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.util.FormValidation;
import com.pritalia.app.util.JsonUtil;
import com.pritalia.app.util.NetUtils;
import com.pritalia.app.util.PreferencesHelper;
import com.pritalia.app.util.UIDialogUtils;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.util.UIhelpUtils;
import com.pritalia.app.widget.BannerModel;
import com.pritalia.app.widget.EmptyLayout;
import com.pritalia.app.widget.FormInfoView;
import com.pritalia.app.widget.HeadBannerView;
import com.pritalia.app.widget.NoScrollListView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EquipmentMaterialinfoActivity extends BaseActivity implements  View.OnClickListener {

    private TextView title,transactionType,inventory,number,collect;
    private ImageView avatar;
    private TextView name,cdate,comment,commentCount;
    private TextView content;
    private ScrollView scrollView;
    private RelativeLayout rlmore,rl_add_address,rl_address;

    private HeadBannerView headBannerView;

    public Toolbar toolbar;
    private PopupWindow popupWindow,buyPop;

    private boolean flag = false;

    private List<CrowdModel> listcomment;

    private CrowdsourcingAdapter adapter;

    private NoScrollListView list;

    private WebView webView;

    private Handler handler;

    private  EmptyLayout errorlayout;

    private GoodsModel goodsModel;

    /**
     * Price string of the loaded item, set in loadMore. actionManager parses it as a float, so it
     * is null until an item has been shown.
     */
    private String price;

    /**
     * id is the item id from the intent (0 when the extra is absent) and is sent to every server
     * call. type is the item's numeric type, stored by the getDatas callback; actionManager
     * compares it with 2.
     */
    private int id = 0,type=0;

    private int start_buy;

    private TextView recipients,address,phone;

    /**
     * Mirrors the item's collected state: loadMore sets it from the server's "collect" flag, and
     * each collect-toggle reply overwrites it.
     */
    private boolean  isCollect= false;

    /**
     * Id of the delivery address picked in AddressListActivity. It stays 0 until onActivityResult
     * sets it, and the popup form refuses to submit while it is 0.
     */
    private int  adr_id;

    /**
     * Builds the launch intent. The id goes under the "ID" key, the same key bindIntent reads, so
     * both must change together.
     */
    public static Intent newIntent(Context ctx,int id){
        Intent intent = new Intent(ctx,EquipmentMaterialinfoActivity.class);
        intent.putExtra("ID",id);
        return intent;
    }

    private void bindIntent(){
        if (getIntent() != null){
            id = getIntent().getIntExtra("ID",0);
        }
    }

    /**
     * Maps status codes to screen state. Code 1 carries a GoodsModel in msg.obj and triggers
     * loadMore. Codes 0, 2, 3 and 4 pass the same number to the error layout: 0 is posted before
     * loading, 2 on network or parse failure, 3 when offline, and 4 once data is bound.
     */
    @Override
    protected void loadCode(Message msg, int code) {
        switch (code){
            case 0:
                errorlayout.setErrorType(0);
                break;
            case 1:

                GoodsModel temp = (GoodsModel) msg.obj;
                loadMore(temp);

                break;
            case 2:
                errorlayout.setErrorType(2);
                break;
            case 3:
                errorlayout.setErrorType(3);
                break;
            case 4:
                errorlayout.setErrorType(4);
                break;
        }
    }

    /**
     * Request code for the address picker. onActivityResult matches the literal 1001 rather than
     * this field, so changing FLAG alone would stop picked addresses from being applied.
     */
    public static  int FLAG =1001;

    /**
     * The order matters. The shared handler is fetched before init because init posts status codes
     * to it, and bindIntent runs before init because getDatas sends the id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler=((BaseApplication) getApplication()).getHandler();
        setContentView(R.layout.activity_equipment_material_info);
        bindIntent();
        initToolsBar();
        init();
    }

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView)findViewById(R.id.tools_title)).setText(R.string.invitation_info);
    }

    /**
     * Binds the static views. If there is no network it posts 3 and never fetches. Otherwise it
     * posts 0, attaches the scroll listener and starts getDatas.
     */
    @Override
    protected void init() {
        errorlayout = (EmptyLayout) findViewById(R.id.error_layout);

        title = (TextView) findViewById(R.id.item_title);

        transactionType = (TextView) findViewById(R.id.transaction_type);
        inventory = (TextView) findViewById(R.id.inventory);
        number = (TextView) findViewById(R.id.number);
        collect = (TextView) findViewById(R.id.collect);
        collect.setOnClickListener(this);

        avatar = (ImageView) findViewById(R.id.avatar);

        name = (TextView) findViewById(R.id.name);
        cdate = (TextView) findViewById(R.id.date);
        comment = (TextView) findViewById(R.id.comment);
        commentCount = (TextView) findViewById(R.id.item_comment_count);

        rlmore = (RelativeLayout) findViewById(R.id.layout_more);

        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.lock_more).setOnClickListener(this);

        // Login state is read once here. The request headers in getDatas and the checks in
        // actionCollect and actionManager all use this value.
        islogin = ((BaseApplication) getApplication()).islogin();
        if(!NetUtils.isConnected(this)){
            handler.sendEmptyMessage(3);
        }else {
            handler.sendEmptyMessage(0);

          scrollView = (ScrollView) findViewById(R.id.scrollView);
            // On each move event, layout_hide is shown when the view is scrolled exactly to the
            // bottom and hidden once the visible bottom is above rlmore's window y. Example:
            // height 800, content 2000 and scrollY 1200 give 2000 == 2000, so it shows. The
            // listener returns false, so the ScrollView still handles the scroll.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            int scrollY = v.getScrollY();
                            int height = v.getHeight();
                            int scrollViewMeasuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                            int[] _more = new int[2];
                            rlmore.getLocationInWindow(_more);
                            int _moreY = _more[1];
                            if (scrollY + height == scrollViewMeasuredHeight) {
                                findViewById(R.id.layout_hide).setVisibility(View.VISIBLE);
                            }
                            if (scrollY + height < _moreY) {
                                findViewById(R.id.layout_hide).setVisibility(View.GONE);
                            }
                            break;
                    }

                    return false;
                }
            });
            getDatas();
        }

    }

    /**
     * Fills listcomment with six blank CrowdModel entries and then posts code 1 with no object
     * attached.
     */
    private void loadComment(){
        listcomment = new ArrayList<>();
        for (int i = 0; i < 6;i++){
            CrowdModel temp = new CrowdModel();
            listcomment.add(temp);
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Requests the item details with the item id as a parameter. When logged in, the stored USERID
     * and TOKEN go along as headers, so the reply's "collect" flag can reflect the current user.
     */
    public void getDatas(){
        String url = "http://www.shop.example/api/materials/info";
        RequestParams params =  new RequestParams(url);
        if(islogin){
            String userid = PreferencesHelper.getInstance().getString("USERID");
            String token = PreferencesHelper.getInstance().getString("TOKEN");
            params.addHeader("userid", userid);
            params.addHeader("token", token);
        }
        params.addBodyParameter("id",""+this.id);
        Log.e("TAG",url);
        x.http().get(params, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {

              // The body is parsed only when JsonUtil.isErrcode accepts the response. Otherwise no
              // status is posted, and the error layout keeps the state set by code 0.
              if(JsonUtil.isErrcode(result)){
                  try {
                      Log.e("MSG",result);
                      JSONObject jo = JsonUtil.getObject(result);
                      GoodsModel temp = new GoodsModel();
                      temp.setId(jo.getInt("id"));
                      temp.setUrl(jo.getString("url"));
                      temp.setStock(jo.getInt("stock"));
                      temp.setName(jo.getString("name"));
                      temp.setType(jo.getInt("type"));//类型
                      temp.setPrice(jo.getString("price"));
                      temp.setNumber(jo.getString("number"));
                      temp.setImgurls(JsonUtil.toArrayList(jo.getString("imgurls")));
                      temp.setLike(jo.getBoolean("collect"));
                      temp.setGoods_type3(jo.getInt("goods_type3"));
                      temp.setContent(jo.getString("content"));
                      temp.setCcount(jo.getInt("ccount"));//评论总数
                      // The comment-preview fields are read only when ccount is positive. loadMore
                      // decides between the preview and the no-comment layout with the same test.
                      int count =jo.getInt("ccount");
                      if(count>0){
                          temp.setCid(jo.getInt("cid"));
                          temp.setAvatar(jo.getString("avatar"));
                          temp.setCname(jo.getString("cname"));
                          temp.setComment(jo.getString("comment"));
                          temp.setCdate(jo.getString("cdate"));
                      }
                      // Each element of "attrs" becomes one AttrModel holding its key and value,
                      // in array order. An empty array gives an empty list, and loadMore then
                      // skips the attribute form.
                      JSONArray ja = jo.getJSONArray("attrs");
                      List<AttrModel> attr = new ArrayList<>();
                      for (int i=0;i<ja.length();i++){
                          JSONObject json = ja.getJSONObject(i);
                          AttrModel ob = new AttrModel();
                          ob.setKey(json.getString("key"));
                          ob.setValue(json.getString("value"));
                          attr.add(ob);
                      }
                      // The type is kept on the activity as well as the model, because
                      // actionManager branches on this field rather than on goodsModel.
                      type =jo.getInt("type");
                      // The extra fields for type 2 are read only for that type; the "participant"
                      // value is stored as the promotion price.
                      if(type==2) {//类型为团购
                          temp.setStart_buy(jo.getInt("start_buy"));
                          temp.setPromotionPrice(jo.getString("participant"));
                          temp.setMoney(jo.getString("money"));
                          temp.setPercent(jo.getString("percent"));
                      }

                      temp.setAttrs(attr);
                      Message message= new Message();
                      message.what=1;
                      message.obj=temp;
                      handler.sendMessage(message);
                  }catch (Exception e){
                      e.printStackTrace();
                      handler.sendEmptyMessage(2);
                  }
              }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Binds a fetched item to the screen. Code 4 is posted first to move the error layout to its
     * loaded state. The model and price are then kept in fields for the order and submit actions.
     */
    public void loadMore(GoodsModel entity){
        Log.e("TAG","here");
        handler.sendEmptyMessage(4);
        goodsModel = entity;
        isCollect=entity.isLike(); //是否收藏
        title.setText(entity.getName());  //标题
        price =entity.getPrice();
        transactionType.setText(formTransactionType(entity.getType()));  //交易类型
        inventory.setText(String.format(getResources().getString(R.string.inventory), entity.getStock()));   //库存

        number.setText(entity.getNumber());

        // The collect icon is drawn from the server flag; later taps only change it through
        // actionCollect's reply.
        fromCollect(entity.isLike());
        findViewById(R.id.lock_more).setOnClickListener(this);
        UIhelpUtils.ImageBindCircle(avatar, entity.getAvatar());//头像
        int _count = entity.getCcount();  //评论总数
        // With at least one comment, the preview shows the latest commenter's name, text and date
        // plus the total count. With zero, the preview is hidden and the no-comment layout shown.
        if(_count > 0){
            findViewById(R.id.rl_comment).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_comment_no).setVisibility(View.GONE);
            name.setText(entity.getCname());   //名字
            comment.setText(entity.getComment());  //评论的内容
            cdate.setText(entity.getCdate());    //日期
            commentCount.setText(String.format(getResources().getString(R.string.item_comment_count), _count));
         }
        else{
            findViewById(R.id.rl_comment).setVisibility(View.GONE);
            findViewById(R.id.layout_comment_no).setVisibility(View.VISIBLE);
        }

        // The attribute form is filled only when the list is non-null and non-empty, so items
        // without attributes leave the form view untouched.
        if(entity.getAttrs()!=null&&entity.getAttrs().size()>0) {
            FormInfoView formInfoView = (FormInfoView) findViewById(R.id.form_view);
            formInfoView.init(entity.getAttrs());
        }


        // One banner entry is made per image URL in the same order, each with an empty click
        // target.
        List<BannerModel> temp = new ArrayList<>();
        for (int i = 0; i < entity.getImgurls().size();i++){
            BannerModel b = new BannerModel();
            b.setImgUrl(entity.getImgurls().get(i));
            b.setUrl("");
            temp.add(b);
        }
        // The lease button is made visible and clickable only when goods_type3 is at least 44.
        // Below that it keeps its layout-defined visibility and has no listener here.
        if(entity.getGoods_type3()>=44) {
            findViewById(R.id.lease).setVisibility(View.VISIBLE);
            findViewById(R.id.lease).setOnClickListener(this);
        }
        headBannerView = (HeadBannerView) findViewById(R.id.head_view);
        headBannerView.initView(temp);

        // The description HTML is rendered in a WebView created in code, with JavaScript and file
        // access turned off. It loads with no base URL, as UTF-8 text/html, and is appended to
        // layout_info.
        webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webView.loadDataWithBaseURL(null, entity.getContent(),"text/html", "utf-8", null);

        LinearLayout layoutinfo = (LinearLayout) findViewById(R.id.layout_info);
        layoutinfo.addView(webView);
    }

    /**
     * 1代表交易2代表团购。。。。
     */
    private String formTransactionType(int type){
        String temp="";
        switch (type){
            case 1:
                temp = getResources().getString(R.string.deal);
                break;
            case 2:
                temp = getResources().getString(R.string.group);
                break;
            case 3:
                temp = getResources().getString(R.string.lease);
                break;
        }

        return temp;
    }

    /**
     * Sets the collect button's top icon to the collected or not-collected drawable. The bounds
     * are set to the drawable's minimum size because setCompoundDrawables draws with the bounds
     * already on the drawable.
     */
    private void fromCollect(boolean isCollect){    //收藏
        if(isCollect){ //收藏

            Drawable topdeawable = getResources().getDrawable(R.drawable.ic_collect);
            topdeawable.setBounds(0, 0, topdeawable.getMinimumWidth(), topdeawable.getMinimumHeight());
            collect.setCompoundDrawables(null,topdeawable,null, null);

        }else{

            Drawable topdeawable = getResources().getDrawable(R.drawable.ic_not_collect);
            topdeawable.setBounds(0, 0, topdeawable.getMinimumWidth(), topdeawable.getMinimumHeight());
            collect.setCompoundDrawables(null,topdeawable,null, null);

        }
    }

    /**
     * Toggles the collected state on the server. Users who are not logged in get the login dialog,
     * and logged-in users whose type is not 2 get a warning; both return before any request. A
     * reply with what 10 carries the new boolean state, which updates the field, toast and icon.
     * Any other reply shows the error toast and leaves the icon unchanged.
     */
    private void actionCollect(){

        if(!islogin){
            UIDialogUtils.getInstance(this).showLogin();
            return;
        }else{
            int usertype = BaseApplication.getInstance().getUserType();
            if(usertype !=2){
                UIDialogUtils.getInstance(this).showWarning();
                return;
            }
        }
        UIHelp.getEquipmentMateralCollect(id, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what ==10){
                    isCollect = (Boolean)msg.obj;
                    if(isCollect){
                        Toast.makeText(getApplicationContext(),R.string.collect_succeed,Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(getApplicationContext(),R.string.uncollect_succeed,Toast.LENGTH_LONG).show();
                    }
                    fromCollect(isCollect);
                }else{
                    Toast.makeText(getApplicationContext(),R.string.submit_error,Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Dispatches the four clickable views by id. The lease button is registered only in loadMore,
     * so that case can fire only after an item is bound.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
              actionManager();
                break;
            case R.id.lock_more:
                startActivity(EquipmentMaterialCommentActivity.newIntent(this, id));
                break;
            case R.id.collect:
                actionCollect();
                break;
            case R.id.lease:
                // The lease flow passes true to the order screen, while the submit flow passes
                // false with the same item.
                startActivity(EquipmentOrderInfoActivity.newIntent(this, goodsModel,true));
                break;
        }
    }
//提交
    private void actionManager(){
            // Submit requires login, checked with this class's own dialog, and user type 2. Items
            // of type 2, and other items whose price parses to a non-zero value, go to the order
            // screen. A zero price instead cycles the intention popup: the first tap builds and
            // shows it, and later taps dismiss it if it is showing or show it again. Example:
            // price "0.00" parses to 0.0, so the popup path runs.
            if (!islogin) {
                showLogin();
                return;
            } else {
            int usertype = BaseApplication.getInstance().getUserType();
            if(usertype !=2){
                UIDialogUtils.getInstance(this).showWarning();
                return;
            }
           if (this.type == 2) {//团购
                startActivity(EquipmentOrderInfoActivity.newIntent(this, goodsModel,false));
            } else {
                float _price = Float.parseFloat(price);
                if (_price != 0) {//如果非0
                    startActivity(EquipmentOrderInfoActivity.newIntent(
                            this, goodsModel,false));
                } else {
                    if (popupWindow == null) {
                        initPopupWindow();
                    } else if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAtLocation((View) findViewById(R.id.submit), Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Builds the intention form popup and shows it at once. The address label fields and the two
     * address rows are bound to this popup view here, and onActivityResult writes into them later.
     */
    public void initPopupWindow(){
        View view = View.inflate(this, R.layout.popwindow_equipment, null);
        RelativeLayout layout =(RelativeLayout) view.findViewById(R.id.layout);
        final EditText company = (EditText) view.findViewById(R.id.company);
        final EditText companyaddress = (EditText) view.findViewById(R.id.companyaddress);
        final EditText linkman = (EditText) view.findViewById(R.id.linkman);
        final EditText linkmanphone = (EditText) view.findViewById(R.id.linkmanphone);
        final EditText explain = (EditText) view.findViewById(R.id.explain);

        recipients = (TextView) view.findViewById(R.id.item_recipients);
        phone= (TextView) view.findViewById(R.id.item_phone);
        address = (TextView) view.findViewById(R.id.item_address);

        rl_add_address = (RelativeLayout) view.findViewById(R.id.rl_add_address);

        rl_address = (RelativeLayout) view.findViewById(R.id.rl_address);

        // Both address rows open AddressListActivity with action "DATA" and request code FLAG. The
        // chosen address returns through onActivityResult.
        rl_add_address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EquipmentMaterialinfoActivity.this, AddressListActivity.class);
                intent.setAction("DATA");
                 EquipmentMaterialinfoActivity.this.startActivityForResult(intent, FLAG);
            }
        });

        rl_address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EquipmentMaterialinfoActivity.this, AddressListActivity.class);
                intent.setAction("DATA");
                EquipmentMaterialinfoActivity.this.startActivityForResult(intent, FLAG);

            }
        });

        view.findViewById(R.id.submit_ok).setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {

                // The checks run in a fixed order: picked address first, then the company, company
                // address, contact and phone fields must be non-empty, the phone must pass
                // FormValidation.isMobile, and the explanation must be non-empty. The first
                // failure marks that field's hint, focuses it and stops. A phone that fails the
                // format check is cleared so its hint shows.
                if(adr_id ==0){
                    Toast.makeText(EquipmentMaterialinfoActivity.this, R.string.not_null_adr_id, Toast.LENGTH_LONG).show();
                }
                else if(company.getText().toString().isEmpty()){
                    company.setHint(getResources().getString(R.string.no_null_company));
                    company.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    company.requestFocus();
                }else if(companyaddress.getText().toString().isEmpty()){
                    companyaddress.setHint(getResources().getString(R.string.no_null_companyaddress));
                    companyaddress.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    companyaddress.requestFocus();
                }else if(linkman.getText().toString().isEmpty()){
                    linkman.setHint(getResources().getString(R.string.no_null_linkman));
                    linkman.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkman.requestFocus();
                }else if(linkmanphone.getText().toString().isEmpty()){
                    linkmanphone.setHint(getResources().getString(R.string.no_null_linkmanphone));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                }else if(!FormValidation.isMobile(linkmanphone.getText().toString())){
                    linkmanphone.setText("");
                    linkmanphone.setHint(getResources().getString(R.string.phone_form_validation));
                    linkmanphone.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    linkmanphone.requestFocus();
                }else if(explain.getText().toString().isEmpty()){
                    explain.setHint(getResources().getString(R.string.no_null_explain));
                    explain.setHintTextColor(getResources().getColor(R.color.app_theme_text));
                    explain.requestFocus();
                }else {
                    // The progress dialog is hidden in the reply handler, where what 8 means
                    // success and 9 means failure. The popup is dismissed right after the request
                    // starts, without waiting for the reply.
                    showProgressDialog();
                    UIHelp.EmintentionSubmit(id, adr_id, company.getText().toString().trim(), companyaddress.getText().toString().trim(),
                            linkman.getText().toString().trim(), linkmanphone.getText().toString().trim(), explain.getText().toString().trim(), new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    hideProgressDialog();
                                    switch (msg.what) {
                                        case 8:
                                            Toast.makeText(getApplicationContext(), R.string.submit_succeed, Toast.LENGTH_SHORT).show();
                                            break;
                                        case 9:
                                            Toast.makeText(getApplicationContext(), R.string.submit_error, Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }
                            });
                    popupWindow.dismiss();
                }

            }
        });

        // Tapping the popup's root layout dismisses it.
        layout.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup spans the full width and wraps its height. It is focusable, with the input
        // method needed and resize mode set, so its EditTexts can receive keyboard input while the
        // content shifts above the keyboard.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Back dismisses the popup. Returning false lets the key event continue to other handlers.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode== KeyEvent.KEYCODE_BACK&& popupWindow!=null){
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }
    /**
     * Builds and shows a quantity popup headed with the current title text. The minus button
     * lowers the count but never below 0, and the plus button raises it by 1; both parse the count
     * label's text each time. The OK button opens PayDemoActivity only when the count is above 0,
     * e.g. count 2 opens it and count 0 does nothing.
     */
    public void initBuyPop() {
         View view = View.inflate(this, R.layout.popwindow_buy, null);
         RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
          final TextView count = (TextView) view.findViewById(R.id.item_count);
          String _title=title.getText().toString();
          Log.e("AEG",_title);
         ((TextView) view.findViewById(R.id.item_title)).setText(_title);
        view.findViewById(R.id.submit_ok).setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 int _count = Integer.parseInt(count.getText().toString().trim());
                 if (_count > 0) {
                     startActivity(new Intent(EquipmentMaterialinfoActivity.this, PayDemoActivity.class));
                 }
             }
         });
        view.findViewById(R.id.item_jian).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int _count = Integer.parseInt(count.getText().toString().trim());
                if (_count != 0) {
                    _count -= 1;
                }
                count.setText(""+_count);
            }
        });
        view.findViewById(R.id.item_jia).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int _count = Integer.parseInt(count.getText().toString().trim());
                _count += 1;
                count.setText("" + _count);
            }
        });
         // Tapping the root layout of the buy popup closes it, as the same tap does for the
         // intention popup.
         layout.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 buyPop.dismiss();
             }
         });
         buyPop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                 LinearLayout.LayoutParams.WRAP_CONTENT);
         buyPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
         buyPop.setFocusable(true);
         buyPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
         buyPop.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
         view.setFocusable(true);
         view.setFocusableInTouchMode(true);
         view.setOnKeyListener(new View.OnKeyListener() {
             @Override
             public boolean onKey(View v, int keyCode, KeyEvent event) {
                 if (keyCode == KeyEvent.KEYCODE_BACK && buyPop != null) {
                     buyPop.dismiss();
                 }
                 return false;
             }
         });
     }

    /**
     * Asks the user to log in. OK opens LoginActivity and cancel just closes the dialog; the
     * islogin value read in init is not refreshed here.
     */
    public void showLogin(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.warning);
        alert.setMessage(R.string.is_login);
        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(EquipmentMaterialinfoActivity.this, LoginActivity.class));
            }
        });
        alert.setNegativeButton(R.string.cancel, null);
        alert.create().show();
    }


    /**
     * A cancelled result is ignored. For request 1001 with data, the AddressModel under "DATA"
     * supplies the address id and the recipient, phone and address labels. The empty "add address"
     * row is then swapped for the filled address row. These labels belong to the intention popup,
     * so this assumes initPopupWindow has already run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_CANCELED){
            return;
        }else{
            switch (requestCode) {
                case 1001:
                    if(data!=null) {
                        AddressModel temp = (AddressModel) data.getSerializableExtra("DATA");
                        adr_id =temp.getId();
                        recipients.setText(temp.getRecipient());
                        phone.setText(temp.getPhone());
                        address.setText(temp.getAddress());

                        rl_add_address.setVisibility(View.GONE);
                        rl_address.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

    }



    /**
     * Converts an HTML string to a Spanned off the main thread. Each img source is fetched through
     * URL.getContent and decoded into a drawable. onPostExecute does nothing with the result.
     */
    class UrlImageTextTask extends AsyncTask<String, String, Spanned> {

        @Override
        protected Spanned doInBackground(String... params) {
            Spanned sp = Html.fromHtml(params[0], new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    InputStream is = null;
                    Drawable drawable;
                    try {

                        is = (InputStream) new URL(source).getContent();
                        drawable = Drawable.createFromStream(is, "src");
                        // Bounds are set to the image's intrinsic size so the span has a drawing
                        // size. Any exception while fetching or decoding makes that image's
                        // drawable null.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        is.close();

                    } catch (Exception e) {  // Catch the download exception
                        drawable = null;
                       }

                    return drawable;
                }
            }, null);

            return sp;
        }

        @Override
        protected void onPostExecute(Spanned result) {
        }

    }
}
