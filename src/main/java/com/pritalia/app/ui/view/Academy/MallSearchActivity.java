/*
 * Runs a points-mall search screen: a query submitted from the keyboard's search action goes to
 * getdata, which posts a paged request and pairs the returned goods two per row into an XListView
 * adapter. Each in-stock item's exchange button calls exchangeCheck; when the server answers code
 * 0, showdialog opens a bottom sheet where the user picks a quantity, and its confirm button calls
 * exchange, which reloads the list from page 0 on success. The fields page and search are shared
 * by getdata, the search action and the pull-to-refresh and load-more callbacks. The dialog widget
 * fields are rebound each time showdialog runs, and server failures go to a toast or to the shared
 * exchangeDialog.
 */
package com.pritalia.app.ui.view.Academy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.db.bean.Goods;
import com.pritalia.app.db.bean.GoodsF;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.tools.ToastUtilsDialog;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.dialog.ExchangeDialog;
import com.pritalia.app.ui.view.Academy.bean.BaseInfo;
import com.pritalia.app.widget.ClearEditText;
import com.pritalia.app.widget.MyTextView;
import com.pritalia.app.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class MallSearchActivity extends BaseActivity implements XListView.IXListViewListener,View.OnClickListener {

    /**
     * Shown or hidden only when page 0 comes back; a later empty page leaves it as it was.
     */
    @BindView(R.id.rl_nogoods)
    RelativeLayout rl_nogoods;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Bound from the activity layout, then reassigned in showdialog to the dialog's close icon, so
     * after the first dialog it refers to that dialog's view.
     */
    @BindView(R.id.img_nearby_clear)
    ImageView cancel;
    /**
     * These dialog fields are filled by findViewById on a freshly inflated layout every time
     * showdialog runs, so they always point at the latest dialog.
     */
    private View inflate;
    private Dialog dialog;
    private ImageView  image_goodsPicPath;
    MyTextView tv_goodsName;
    TextView tv_pointsRedemptionValue;
    TextView tv_goodsInventory;
    EditText tv_number;
    ImageView image_jian;
    ImageView iamg_jia;
    TextView tv_no_numer;
    @BindView(R.id.edit_topsearch)
    ClearEditText edit_topsearch;
    /**
     * Bound from the activity layout, but showdialog reassigns it to the confirm button inside the
     * exchange dialog.
     */
    @BindView(R.id.tv_duihua)
    TextView tv_duihua;
    @BindView(R.id.mall_listview)
    XListView listView;
    private String TypeId;
    /**
     * Zero-based page index sent as pageNumber; page 0 replaces the list contents and any higher
     * page appends to them.
     */
    private int page;
    private String position;
    public String title;
    /**
     * Last query submitted through the search action; while it is empty, refresh and load-more do
     * not fetch.
     */
    private String search="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_mall_search);
    }

    @Override
    protected void findWidgets() {
        tv_cancel.setOnClickListener(this);
        // Focus is requested and the keyboard forced visible so the user can type a query as soon
        // as the screen opens.
        edit_topsearch.setFocusableInTouchMode(true);
        edit_topsearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edit_topsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. An empty query shows a toast and breaks out
                // to return false, so the key event is not consumed; a real query returns true.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search= "";
                        search = edit_topsearch.getText().toString();
                        if ("".equals(search)) {
                            ToastUtils.show("请输入查询条件");
                            break;
                        }
                        // A new query restarts at page 0 so getdata replaces the old results
                        // instead of appending to them.
                        page = 0;
                        getdata();
                        hideKeyboard(edit_topsearch);
                        return true;
                }
                return false;
            }
        });
        // One ExchangeDialog is created here and reused for every refusal message from
        // exchangeCheck and exchange.
        exchangeDialog = new ExchangeDialog(this);
        listView.setPageItemCount(5);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Each GoodsF row carries up to two goods: content1 always fills the left half, content2
        // the right half or nothing.
        goodsAdapter=new BaseVoteAdapter<GoodsF>(this,listView, R.layout.goods_list) {
            @Override
            public void convert(BaseViewHolder helper, final GoodsF item) {
                // getdata asks for 10 goods per page, which it pairs into at most 5 rows.
                helper.setText(R.id.tv_goodsName1, item.getContent1().getGoodsName());
                helper.setText(R.id.tv_pointsRedemptionValue1, item.getContent1().getPointsRedemptionValue() + " 积分");
                helper.setText(R.id.tv_goodsInventory1, "库存: " + item.getContent1().getGoodsInventory());
                // A stock of zero or less shows the sold-out marks and hides the exchange button,
                // so exchangeCheck can only be started from goods listed with stock.
                if (item.getContent1().getGoodsInventory()<=0){
                    helper.showOrGoneView(R.id.text_soldout1,true);
                    helper.showOrGoneView(R.id.image_soldout1,true);
                    helper.showOrGoneView(R.id.image_duihua1,false);
                }else {
                    helper.showOrGoneView(R.id.text_soldout1,false);
                    helper.showOrGoneView(R.id.image_soldout1,false);
                    helper.showOrGoneView(R.id.image_duihua1,true);
                }
                helper.setImageByUrl(R.id.image_goodsPicPath1, item.getContent1().getGoodsPicPath(), R.mipmap.im_quesheng, R.mipmap.im_quesheng);
                helper.setOnClickListener(R.id.image_duihua1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Price and stock are passed on as strings; showdialog parses them back
                        // with Integer.valueOf.
                        exchangeCheck(item.getContent1().getId(), item.getContent1().getGoodsPicPath(), item.getContent1().getGoodsName(), item.getContent1().getPointsRedemptionValue() + "", item.getContent1().getGoodsInventory() + "");

                    }
                });
                // An odd number of goods leaves the last row with content2 null, and only then is
                // the right half hidden.
                if (item.getContent2() == null) {
                    helper.showOrHideView(R.id.rl_right,false);

                } else {
                    helper.showOrHideView(R.id.rl_right,true);
                    helper.setText(R.id.tv_goodsName2, item.getContent2().getGoodsName());
                    helper.setText(R.id.tv_pointsRedemptionValue2, item.getContent2().getPointsRedemptionValue() + " 积分");
                    helper.setText(R.id.tv_goodsInventory2, "库存: " + item.getContent2().getGoodsInventory());
                    if (item.getContent2().getGoodsInventory()<=0){
                        helper.showOrGoneView(R.id.text_soldout2,true);
                        helper.showOrGoneView(R.id.image_soldout2,true);
                        helper.showOrGoneView(R.id.image_duihua2,false);
                    }else {
                        helper.showOrGoneView(R.id.text_soldout2,false);
                        helper.showOrGoneView(R.id.image_soldout2,false);
                        helper.showOrGoneView(R.id.image_duihua2,true);
                    }
                    helper.setImageByUrl(R.id.image_goodsPicPath2, item.getContent2().getGoodsPicPath(), R.mipmap.im_quesheng, R.mipmap.im_quesheng);
                    helper.setOnClickListener(R.id.image_duihua2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exchangeCheck(item.getContent2().getId(), item.getContent2().getGoodsPicPath(), item.getContent2().getGoodsName(), item.getContent2().getPointsRedemptionValue() + "", item.getContent2().getGoodsInventory() + "");


                        }
                    });
                }
            }
        };

        listView.setAdapter(goodsAdapter);
        // The confirm button of the shared message dialog only closes it; no further action
        // follows a refusal.
        exchangeDialog.setYesOnclickListener("确认", new ExchangeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                exchangeDialog.dismiss();
            }
        });

    }

    @Override
    protected void initComponent() {
        shownavigation();
        // Starts with an empty list so nothing is shown until the first search returns.
        goodsAdapter.pullRefresh(new ArrayList<GoodsF>());
    }
    public void hideKeyboard(View v)
    {
        // The keyboard is hidden using the window token of the given view, here the search field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    BaseVoteAdapter<GoodsF> goodsAdapter;
    private Gson gson=new Gson();
    /**
     * Asks the server whether one unit of the goods can be exchanged before any quantity dialog is
     * shown. The display values are final so the callback can pass them on to showdialog.
     */
    private void exchangeCheck(String id, final String picPath, final String GoodsName, final String RedemptionValue, final String GoodsInventory) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("goodsId", id);
        maps.put("exchangeQuantity", "1");
        final String finalId = id;
        // The callbacks touch views, so every UI change inside them is posted through
        // runOnUiThread.
        OkhttpUtils.getInstance(this).doPost("academyService/pointsRedemptionRecords/exchangeCheck", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                // The JSON is parsed in the callback itself, and only the result is handed to the
                // UI thread.
                final BaseInfo baseInfo = gson.fromJson(json, BaseInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means the exchange is allowed. Any other code shows the server's
                        // success text as the title, and again with "无法兑换" appended as the
                        // message.
                        if (baseInfo.getCode() == 0) {
                            showdialog(finalId, picPath, GoodsName, RedemptionValue, GoodsInventory);
                        } else {
                            exchangeDialog.show();
                            exchangeDialog.setTitle(baseInfo.getSuccess());
                            exchangeDialog.setMessage(baseInfo.getSuccess() + ",无法兑换");
                            exchangeDialog.initData();
                        }
                    }
                });
            }
        });

    }

    public ExchangeDialog exchangeDialog ;
    /**
     * Builds a new bottom-sheet dialog on every call; the quantity state and all listeners belong
     * to this one dialog.
     */
    public void showdialog(String id, String goodsPicPath, String goodsName, String pointsRedemptionValue, final String goodsInventory) {
        inflate = LayoutInflater.from(getBaseContext()).inflate(R.layout.duihiua_dialog, null);
        image_goodsPicPath = (ImageView) inflate.findViewById(R.id.image_goodsPicPath);
        tv_goodsName = (MyTextView) inflate.findViewById(R.id.tv_goodsName);
        tv_pointsRedemptionValue = (TextView) inflate.findViewById(R.id.tv_pointsRedemptionValue);
        tv_goodsInventory = (TextView) inflate.findViewById(R.id.tv_goodsInventory);
        tv_number = (EditText) inflate.findViewById(R.id.tv_number);
        image_jian = (ImageView) inflate.findViewById(R.id.image_jian);
        iamg_jia = (ImageView) inflate.findViewById(R.id.iamg_jia);
        tv_no_numer = (TextView) inflate.findViewById(R.id.tv_no_numer);
        tv_duihua = (TextView) inflate.findViewById(R.id.tv_duihua);
        cancel = (ImageView) inflate.findViewById(R.id.cancel);
        dialog = new Dialog(MallSearchActivity.this, R.style.ActionSheetDialogStyle);
        // The layout was inflated with a null root, so a parent would only exist if the view had
        // been attached elsewhere; detaching avoids adding a view that already has a parent.
        if (inflate != null) {
            ViewGroup parent = (ViewGroup) inflate.getParent();
            if (parent != null) {
                parent.removeView(inflate);
            }
        }
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom at full width and content height, and a touch outside does not
        // close it; only the close icon or a finished exchange does.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow.setAttributes(lp);
        // A one-element array lets the anonymous listeners below change the current quantity.
        final int[] number = {1};
        int i1 = 0;
        // Maximum quantity affordable with the user's exchange score
        if (Integer.valueOf(pointsRedemptionValue) == 0) {
            i1 = Integer.valueOf(goodsInventory);
        } else {
            // The division is between ints and already truncates: a score of 250 and a price of
            // 100 give 2.
            i1 = (int) Math.floor(Integer.valueOf(NewPreferManager.getExchangeScore()) / Integer.valueOf(pointsRedemptionValue));
        }
       // A final copy so the listeners can read the affordable limit.
       final int i=i1;

        ImageLoader.getInstance().displayImage(goodsPicPath, image_goodsPicPath, MyApplication.getSimpleOptions(R.mipmap.im_quesheng, R.mipmap.im_quesheng));
        tv_goodsName.setText(goodsName);
        tv_pointsRedemptionValue.setText(pointsRedemptionValue + "  积分");
        tv_goodsInventory.setText(goodsInventory);
        // The quantity starts at 1, and the warning shows at once if even 1 exceeds the affordable
        // limit or the stock, for example when i is 0.
        if (number[0] <=i && number[0] <= Integer.valueOf(goodsInventory)) {
            tv_no_numer.setVisibility(View.GONE);
        } else {
            tv_no_numer.setVisibility(View.VISIBLE);
        }
        tv_number.setText(number[0] + "");
        tv_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the warning and leaves number[0] at its previous value.
                if ("".equals(s.toString())) {
                    tv_no_numer.setVisibility(View.GONE);
                } else {
                    // A leading zero resets the text to "1". setText runs this watcher again with
                    // the new text before the checks below continue.
                    if (s.toString().startsWith("0") || s.toString().equals("")) {
                        tv_number.setText("1");
                        tv_number.setSelection(1);
                    }
                    // A typed amount above stock is clamped to the stock: with a stock of 3,
                    // typing 5 turns the field into "3".
                    if (Integer.valueOf(s.toString()) > Integer.valueOf(goodsInventory)) {
                        tv_number.setText("" + goodsInventory);
                    }
                    // The value is read back from the field rather than from s because either
                    // rewrite above may have changed it.
                    number[0] = Integer.valueOf(tv_number.getText().toString());
                    if (number[0] <= i && number[0] <= Integer.valueOf(goodsInventory)) {
                        tv_no_numer.setVisibility(View.GONE);
                    } else {
                        tv_no_numer.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        image_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus treats an empty field as 1 and never goes below 1.
                number[0] = "".equals(tv_number.getText().toString()) ? 1 : Integer.valueOf(tv_number.getText().toString());
                if (number[0] <= 1) {
                    number[0] = 1;
                } else {
                    --number[0];
                }
                tv_number.setText(number[0] + "");

            }
        });
        iamg_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus treats an empty field as 0, so the first tap gives 1. There is no upper
                // bound here; the text watcher clamps the result to the stock.
                number[0] = "".equals(tv_number.getText().toString()) ? 0 : Integer.valueOf(tv_number.getText().toString());
                ++number[0];
                tv_number.setText(number[0] + "");
            }
        });
        final String finalId = id;
        tv_duihua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("".equals(tv_number.getText().toString())) {
                    ToastUtils.custom("请输入兑换数量");
                } else {
                    // The effective ceiling is the smaller of the affordable limit and the stock.
                    // With a stock of 5 and i of 2, a quantity of 3 fails the check on i and shows
                    // the warning, while 2 goes on to exchange.
                    if (i >= Integer.valueOf(goodsInventory)) {
                        if (Integer.valueOf(tv_number.getText().toString()) > Integer.valueOf(goodsInventory)) {
                            ToastUtils.custom("积分不足！数量超出可兑换最大值");
                            tv_no_numer.setVisibility(View.VISIBLE);
                        } else {
                            exchange(finalId, tv_number.getText().toString());
                        }
                    } else {
                        if (Integer.valueOf(tv_number.getText().toString()) > i) {
                            ToastUtils.custom("积分不足！数量超出可兑换最大值");
                            tv_no_numer.setVisibility(View.VISIBLE);
                        } else {
                            exchange(finalId, tv_number.getText().toString());
                        }
                    }
                }
            }
        });
        dialog.show();

    }
    /**
     * Submits the chosen quantity together with the stored user id, user name and work number.
     */
    private void exchange(String id, String number) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("userName", NewPreferManager.getUserName());
        maps.put("workNumber",  NewPreferManager.getWorkNumber());
        maps.put("goodsId", id);
        maps.put("exchangeQuantity", number+"");
        OkhttpUtils.getInstance(this).doPost("academyService/pointsRedemptionRecords/exchange", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure the quantity dialog is closed before the error
                        // toast is shown.
                        dialog.dismiss();
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                final BaseInfo baseInfo = gson.fromJson(json, BaseInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfo.getCode() == 0) {
                            // After a successful exchange the list is fetched again from the
                            // first page with the current query, so the displayed stock is updated.
                            page = 0;
                            MallSearchActivity.this.getdata();
                            ToastUtilsDialog.custom(baseInfo.getSuccess(),0);
                        } else {
                            // A refusal reuses the shared message dialog, in the same way as
                            // exchangeCheck.
                            exchangeDialog.show();
                            exchangeDialog.setTitle( baseInfo.getSuccess());
                            exchangeDialog.setMessage( baseInfo.getSuccess()+",无法兑换");
                            exchangeDialog.initData();
                        }
                        // The quantity dialog is closed whether the exchange succeeded or was
                        // refused.
                        dialog.dismiss();
                    }
                });
            }
        });

    }
    private void shownavigation() {

    }
    /**
     * Requests one page of goods whose name matches search, with goodsStatus "1" and a page size
     * of 10. The response goes into the adapter as paired rows.
     */
    public void getdata(){
            Map<String, String> maps = new HashMap<>();
            maps.put("userId", NewPreferManager.getId());
            maps.put("pageNumber", page + "");
            maps.put("pageSize", "10");
            maps.put("goodsName", search);
            maps.put("goodsStatus", "1");
            maps.put("goodsTypeId", TypeId);
            OkhttpUtils.getInstance(this).getList("academyService/pointsRedemptionGoods/appPage", maps, new OkhttpUtils.onCallBack() {
                @Override
                public void onFaild(final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load-more rolls page back so the next attempt asks for the
                            // same page again; page 0 is left as it is.
                            if (page > 0) {
                                page--;
                            }
                            ToastUtils.show(e.getMessage());
                        }
                    });
                }

                @Override
                public void onResponse(final String json) {

                    Gson gson = new Gson();
                    final Goods baseBean = gson.fromJson(json, Goods.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A code of "1" is treated as an error and only its message is
                                // shown; any other code is read as data.
                                if ("1".equals(baseBean.getCode())) {
                                    ToastUtils.show(baseBean.getMessage());
                                } else {
                                    // Pair the goods two per row
                                    List<GoodsF> goodsFs = new ArrayList<>();
                                    for (int i = 0; i < baseBean.getData().size(); i++) {
                                        GoodsF good = new GoodsF();
                                        Goods.Data content1 = baseBean.getData().get(i);
                                        good.setContent1(content1);
                                        if (i + 1 < baseBean.getData().size()) {
                                            Goods.Data content2 = baseBean.getData().get(i + 1);
                                            good.setContent2(content2);
                                        }
                                        // Together with the loop's own increment this steps two
                                        // goods at a time: 5 goods give the rows (0,1), (2,3) and
                                        // (4, none).
                                        i++;
                                        goodsFs.add(good);
                                    }
                                    // Page 0 replaces the adapter contents and toggles the empty
                                    // view; later pages are appended with pullLoad.
                                    if (page == 0) {
                                        if (goodsFs.size() == 0) {
                                            rl_nogoods.setVisibility(View.VISIBLE);
                                        } else {
                                            rl_nogoods.setVisibility(View.GONE);
                                        }
                                        goodsAdapter.pullRefresh(goodsFs);
                                    } else {
                                        goodsAdapter.pullLoad(goodsFs);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception raised while building or showing the rows, for
                                // example when the data is absent, is shown as a toast instead of
                                // being thrown.
                                ToastUtils.show(e.getMessage());
                            }
                        }
                    });

                }
            });
    }
    @Override
    public void onRefresh() {
        // Refresh always resets to page 0 but only fetches once a query has been submitted.
        page = 0;
        if (!"".equals(search)) {
            getdata();
        }
    }

    @Override
    public void onLoadMore() {
        // The page number advances only when a query exists, so load-more does nothing on the
        // empty start screen.
        if (!"".equals(search)) {
            page++;
            getdata();
        }
    }



    @Override
    public void onClick(View v) {
        // tv_cancel is the only view that registers this listener; tapping it closes the screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
