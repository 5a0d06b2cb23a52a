/*
 * Shows a paged list of points-redemption goods for one goods type, two goods per row, and runs
 * the redemption flow for a tapped item. Tapping a redeem button first posts a check for quantity
 * 1. If the check passes, a bottom dialog lets the user pick a quantity, and confirming posts the
 * exchange. On success the host activity's user info and the first goods page are reloaded. The
 * page counter, the current dialog and its view, and the host MallActivity are shared across these
 * steps. Each network callback does its UI work on the host's UI thread and is dropped when the
 * fragment has no activity.
 */
package com.pritalia.app.ui.view.Academy.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.pritalia.app.ui.base.BaseFragment;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.MallActivity;
import com.pritalia.app.ui.view.Academy.bean.BaseInfo;
import com.pritalia.app.widget.MyTextView;
import com.pritalia.app.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Read from the "title" argument only while still null, so a value given through setTitle
     * before the view is created is kept.
     */
    public String title;
    private Gson gson = new Gson();
    /**
     * Host screen that owns exchangeDialog and userInfo(); set by the one-argument constructor or
     * recovered in onCreateView.
     */
    public MallActivity activity;
    /**
     * Sent to the server as goodsTypeId on every page request.
     */
    private String TypeId;
    XListView listView;
    RelativeLayout rl_nogoods;
    /**
     * Zero-based page number sent as pageNumber. It is reset to 0 on resume, on refresh and after
     * a successful exchange, raised by load-more, and stepped back when a request fails.
     */
    private int page;
    BaseVoteAdapter<GoodsF> goodsAdapter;
    private View inflate;
    /**
     * Holds only the dialog most recently built by showdialog; the exchange callbacks dismiss
     * whichever dialog this field points to at that moment.
     */
    private Dialog dialog;
    /**
     * Read from the "position" argument only when not already set through setPosition.
     */
    private String position;

    /**
     * No-argument form used when the system re-creates the fragment; activity is then filled in
     * from getActivity() in onCreateView.
     */
    public MallFragment() {
    }

    /**
     * Lets the host pass itself in directly, so onCreateView does not need to look it up.
     */
    public MallFragment(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each field is taken from the arguments only if it is still null, so values set through
        // the setters before this point win over the bundle.
        if(getArguments()!=null){
            if(position==null){
                position = (String) getArguments().get("position");
            }
            if(title==null){
                title = (String) getArguments().get("title");
            }
            if(TypeId==null){
                TypeId = (String) getArguments().get("id");
            }
        }
        // Only a MallActivity host is accepted; any other host leaves activity null.
        if (activity == null && getActivity() instanceof MallActivity) {
            activity = (MallActivity) getActivity();
        }
        // The inflated layout is handed to BaseFragment.createView, whose result becomes the
        // fragment's view.
        return createView(inflater.inflate(R.layout.fragment_mall, container, false));
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void findWidgets() {
        // A full page of 10 goods pairs into 5 rows, which matches this per-page row count.
        listView.setPageItemCount(5);
        listView.setPullLoadEnable(true); //加载更多
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Each GoodsF row has a left item in content1, which is always set, and an optional right
        // item in content2.
        goodsAdapter = new BaseVoteAdapter<GoodsF>(getContext(), listView, R.layout.goods_list) {
            @Override
            public void convert(BaseViewHolder helper, final GoodsF item) {
                helper.setText(R.id.tv_goodsName1, item.getContent1().getGoodsName());
                helper.setText(R.id.tv_pointsRedemptionValue1, item.getContent1().getPointsRedemptionValue() + " 积分");
                helper.setText(R.id.tv_goodsInventory1, "库存: " + item.getContent1().getGoodsInventory());
                // Stock of zero or less shows the sold-out marks and removes the redeem button, so
                // such goods cannot start an exchange from the list.
                if (item.getContent1().getGoodsInventory() <= 0) {
                    helper.showOrGoneView(R.id.text_soldout1, true);
                    helper.showOrGoneView(R.id.image_soldout1, true);
                    helper.showOrGoneView(R.id.image_duihua1, false);
                } else {
                    helper.showOrGoneView(R.id.text_soldout1, false);
                    helper.showOrGoneView(R.id.image_soldout1, false);
                    helper.showOrGoneView(R.id.image_duihua1, true);
                }
                helper.setOnClickListener(R.id.image_duihua1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Price and stock are passed as strings; showdialog parses them back with
                        // Integer.valueOf.
                        exchangeCheck(item.getContent1().getId(), item.getContent1().getGoodsPicPath(), item.getContent1().getGoodsName(), item.getContent1().getGoodsBrand(), item.getContent1().getPointsRedemptionValue() + "", item.getContent1().getGoodsInventory() + "");
                    }
                });
                //异步加载图片，并设置加载图片
                helper.setImageByUrl(R.id.image_goodsPicPath1, item.getContent1().getGoodsPicPath(), R.mipmap.im_quesheng, R.mipmap.im_quesheng);
                // content2 is null only on the last row of an odd-sized page, for example the
                // fifth of 5 goods, so the right cell is hidden.
                if (item.getContent2() == null) {
                    helper.showOrHideView(R.id.rl_right, false);
                } else {
                    helper.showOrGoneView(R.id.rl_right, true);
                    helper.setText(R.id.tv_goodsName2, item.getContent2().getGoodsName());
                    helper.setText(R.id.tv_pointsRedemptionValue2, item.getContent2().getPointsRedemptionValue() + " 积分");
                    helper.setText(R.id.tv_goodsInventory2, "库存: " + item.getContent2().getGoodsInventory());
                    if (item.getContent2().getGoodsInventory() <= 0) {
                        helper.showOrGoneView(R.id.text_soldout2, true);
                        helper.showOrGoneView(R.id.image_soldout2, true);
                        helper.showOrGoneView(R.id.image_duihua2, false);
                    } else {
                        helper.showOrGoneView(R.id.text_soldout2, false);
                        helper.showOrGoneView(R.id.image_soldout2, false);
                        helper.showOrGoneView(R.id.image_duihua2, true);
                    }
                    helper.setOnClickListener(R.id.image_duihua2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exchangeCheck(item.getContent2().getId(), item.getContent2().getGoodsPicPath(), item.getContent2().getGoodsName(), item.getContent2().getGoodsBrand(), item.getContent2().getPointsRedemptionValue() + "", item.getContent2().getGoodsInventory() + "");
                        }
                    });

                    //异步加载图片，并设置加载图片
                    helper.setImageByUrl(R.id.image_goodsPicPath2, item.getContent2().getGoodsPicPath(), R.mipmap.im_quesheng, R.mipmap.im_quesheng);
                }
            }
        };
        listView.setAdapter(goodsAdapter);
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, so stock and prices shown
        // are refreshed after returning to this screen.
        page = 0;
        getdata();
    }


    /**
     * 预兑换
     */
    private void exchangeCheck(String id, String picPath, String GoodsName, String
            goodsBrand, String RedemptionValue, String GoodsInventory) {
        // Asks the server to check an exchange of exactly one unit before any quantity is chosen;
        // the dialog opens only when this check returns code 0.
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("goodsId", id);
        maps.put("exchangeQuantity", "1");
        OkhttpUtils.getInstance(getActivity()).doPost("academyService/pointsRedemptionRecords/exchangeCheck", maps, new OkhttpUtils.onCallBack() {

            @Override
            public void onFaild(final Exception e) {
                // The callback may arrive after the fragment has detached; with no activity there
                // is nothing to update, so the error is dropped.
                final Activity host = getActivity();
                if (host == null) return;
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                // The response is parsed on the callback's thread, and only the UI work is posted
                // to the host's UI thread.
                final BaseInfo baseInfo = gson.fromJson(json, BaseInfo.class);
                final Activity host = getActivity();
                if (host == null) return;
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means the check passed. Any other code opens the host's
                        // exchangeDialog, using the server's success text as both the title and
                        // the message.
                        if (baseInfo.getCode() == 0) {
                            showdialog(id, picPath, GoodsName, goodsBrand, RedemptionValue, GoodsInventory, MallFragment.this);
                        } else {
                            activity.exchangeDialog.show();
                            activity.exchangeDialog.setTitle(baseInfo.getSuccess());
                            activity.exchangeDialog.setMessage(baseInfo.getSuccess() + ",无法兑换");
                            activity.exchangeDialog.initData();
                        }
                    }
                });
            }
        });
    }

    public void showdialog(final String id, String goodsPicPath, String goodsName, String goodsBrand, String pointsRedemptionValue, final String goodsInventory, MallFragment mallFragment) {
        // Every call inflates a new view and creates a new dialog, replacing the inflate and
        // dialog fields.
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.duihiua_dialog, null);

        dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);

        //先检测contentView是否已经==null?
        if (null != inflate) {
            ViewGroup parentViewGroup = (ViewGroup) inflate.getParent();
            if (null != parentViewGroup) {
                parentViewGroup.removeView(inflate);
            }
        }
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom edge at full width and content height, as a bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Outside touches do not close the dialog; only the cancel button or an exchange callback
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow.setAttributes(lp);
        // A one-element array so the anonymous listeners below can change the chosen quantity.
        final int[] number = {1};
        int num;
        // num is the largest quantity the user can afford. Free goods, at price 0, are capped at
        // stock. Otherwise num is the stored score divided by the price, for example score 250 and
        // price 100 give 2.
        if (Integer.valueOf(pointsRedemptionValue) == 0)
            num = Integer.valueOf(goodsInventory);
        else
            num = (int) Math.floor(Integer.valueOf(NewPreferManager.getExchangeScore()) / Integer.valueOf(pointsRedemptionValue));
        ImageView image_goodsPicPath = (ImageView) inflate.findViewById(R.id.image_goodsPicPath);
        MyTextView tv_goodsName = (MyTextView) inflate.findViewById(R.id.tv_goodsName);
        TextView tv_pointsRedemptionValue = (TextView) inflate.findViewById(R.id.tv_pointsRedemptionValue);
        TextView tv_goodsInventory = (TextView) inflate.findViewById(R.id.tv_goodsInventory);
        final EditText tv_number = (EditText) inflate.findViewById(R.id.tv_number);
        ImageView image_jian = (ImageView) inflate.findViewById(R.id.image_jian);
        ImageView iamg_jia = (ImageView) inflate.findViewById(R.id.iamg_jia);
        final TextView tv_no_numer = (TextView) inflate.findViewById(R.id.tv_no_numer);
        TextView tv_duihua = (TextView) inflate.findViewById(R.id.tv_duihua);
        ImageView cancel = (ImageView) inflate.findViewById(R.id.cancel);
        TextView tv_brand = (TextView) inflate.findViewById(R.id.tv_brand);
        ImageLoader.getInstance().displayImage(goodsPicPath, image_goodsPicPath, MyApplication.getSimpleOptions(R.mipmap.im_quesheng, R.mipmap.im_quesheng));
        tv_goodsName.setText(goodsName);
        tv_pointsRedemptionValue.setText(pointsRedemptionValue + " 积分");
        tv_goodsInventory.setText(goodsInventory);
        tv_brand.setText(goodsBrand);
        //判断兑换 积分是否足够
        if (number[0] > num || number[0] > Integer.valueOf(goodsInventory)) {
            tv_no_numer.setVisibility(View.VISIBLE);
        } else {
            tv_no_numer.setVisibility(View.GONE);
        }
        tv_number.setText(number[0] + "");
        // Final copy of num so the listeners can read it.
        final int maxCount = num;
        tv_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field only hides the warning and leaves number[0] as it was.
                if ("".equals(s.toString())) {
                    tv_no_numer.setVisibility(View.GONE);
                } else {
                    // A leading zero is replaced by "1". setText runs this watcher again with the
                    // new text.
                    if (s.toString().startsWith("0") || s.toString().equals(""))
                        tv_number.setText("1");
                    // A typed value above stock is clamped to stock, for example stock 3 and input
                    // 7 become 3.
                    if (Integer.valueOf(s.toString()) > Integer.valueOf(goodsInventory))
                        tv_number.setText(goodsInventory + "");
                    // The quantity is read back from the field so it reflects any clamping done
                    // above.
                    number[0] = Integer.valueOf(tv_number.getText().toString());
                    if (number[0] > maxCount || number[0] > Integer.valueOf(goodsInventory)) {
                        tv_no_numer.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_numer.setVisibility(View.GONE);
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
                    number[0]--;
                }
                tv_number.setText(number[0] + "");
            }
        });
        iamg_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus treats an empty field as 0, so the first tap gives 1. No upper bound is
                // applied here; the watcher clamps the new text to stock.
                number[0] = "".equals(tv_number.getText().toString()) ? 0 : Integer.valueOf(tv_number.getText().toString());
                number[0]++;
                tv_number.setText(number[0] + "");
            }
        });

        // The effective limit is the smaller of maxCount and stock. For example, with stock 5 and
        // an affordable count of 2, a quantity of 3 is refused and 2 is sent.
        tv_duihua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(tv_number.getText().toString())) {
                    ToastUtils.custom("请输入兑换数量");
                } else if (maxCount >= Integer.valueOf(goodsInventory)) {
                    if (Integer.valueOf(tv_number.getText().toString()) > Integer.valueOf(goodsInventory)) {
                        tv_no_numer.setVisibility(View.VISIBLE);
                        ToastUtils.custom("积分不足！数量超出可兑换最大值");
                    } else {
                        exchange(id, tv_number.getText().toString() + "");
                    }
                } else {
                    if (Integer.valueOf(tv_number.getText().toString()) > maxCount) {
                        ToastUtils.custom("积分不足！数量超出可兑换最大值");
                        tv_no_numer.setVisibility(View.VISIBLE);
                    } else {
                        exchange(id, tv_number.getText().toString() + "");
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Posts the real exchange with the user's id, name and work number, the goods id and the
     * chosen quantity as a string.
     */
    private void exchange(String id, String number) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("userName", NewPreferManager.getUserName());
        maps.put("workNumber", NewPreferManager.getWorkNumber());
        maps.put("goodsId", id);
        maps.put("exchangeQuantity", number + "");
        OkhttpUtils.getInstance(getContext()).doPost("academyService/pointsRedemptionRecords/exchange", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                final Activity host = getActivity();
                if (host == null) return;
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request closes the quantity dialog before showing the error
                        // message.
                        dialog.dismiss();
                        ToastUtils.show(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(String json) {
                final BaseInfo baseInfo = gson.fromJson(json, BaseInfo.class);
                final Activity host = getActivity();
                if (host == null) return;
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfo.getCode() == 0) {
                            // After a successful exchange, the user's points and the goods list
                            // from its first page are reloaded so score and stock shown match the server.
                            activity.userInfo();
                            page = 0;
                            getdata();
                            ToastUtilsDialog.custom(baseInfo.getSuccess(), 0);
                        } else {
                            // A non-zero code shows the host's exchangeDialog with the server's
                            // text, and the list is not reloaded.
                            activity.exchangeDialog.show();
                            activity.exchangeDialog.setTitle(baseInfo.getSuccess());
                            activity.exchangeDialog.setMessage(baseInfo.getSuccess() + "，无法兑换");
                            activity.exchangeDialog.initData();
                        }
                        // The quantity dialog is closed on both success and failure responses.
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Requests one page of up to 10 goods of status "1" for TypeId at the current page, then pairs
     * them into rows for the adapter.
     */
    public void getdata() {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("pageNumber", page + "");
        maps.put("pageSize", "10");//返回数据条数
        maps.put("goodsName", "");
        maps.put("goodsStatus", "1");
        maps.put("goodsTypeId", TypeId);
        OkhttpUtils.getInstance(getContext()).getList("academyService/pointsRedemptionGoods/appPage", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {
                final Activity host = getActivity();
                if (host == null) return;
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes load-more's increment so the next load-more asks for the same
                        // page again, and stops both pull indicators.
                        if (page > 0) page--;
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        ToastUtils.show(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                // A local Gson is used here instead of the field of the same name.
                Gson gson = new Gson();
                final Goods baseBean = gson.fromJson(json, Goods.class);
                final Activity host = getActivity();
                if (host == null) return;
                host.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The string code "1" is treated as an error and its message is shown;
                            // any other code is treated as a data page.
                            if ("1".equals(baseBean.getCode())) {
                                ToastUtils.show(baseBean.getMessage());
                            } else {
                                // 每两件商品合为一行
                                List<GoodsF> goodsFs = new ArrayList<GoodsF>();
                                // The extra i++ in the body plus the loop's own increment advance
                                // two goods per row. For example, 5 goods give the rows (0,1),
                                // (2,3) and (4 alone).
                                for (int i = 0; i < baseBean.getData().size(); i++) {
                                    GoodsF good = new GoodsF();
                                    Goods.Data content1 = baseBean.getData().get(i);
                                    good.setContent1(content1);
                                    if ((i + 1) < baseBean.getData().size()) {
                                        Goods.Data content2 = baseBean.getData().get(i + 1);
                                        good.setContent2(content2);
                                    }
                                    i++;
                                    goodsFs.add(good);
                                }
                                 // Page 0 replaces the whole list and toggles the empty-goods
                                 // placeholder; later pages are appended without touching the
                                 // placeholder.
                                 if(page==0){
                                if (goodsFs.size() == 0)
                                    rl_nogoods.setVisibility(View.VISIBLE);
                                else
                                    rl_nogoods.setVisibility(View.GONE);
                                goodsAdapter.pullRefresh(goodsFs);
                            }
                                 else {
                                     goodsAdapter.pullLoad(goodsFs);
                                 }
                            }
                        } catch (Exception e){
                        }

                    }
                });
            }
        });

    }

    /**
     * Pull-to-refresh restarts from the first page and replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 0;
        getdata();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onFaild steps it back if the request fails.
        page += 1;
        getdata();
    }
}
