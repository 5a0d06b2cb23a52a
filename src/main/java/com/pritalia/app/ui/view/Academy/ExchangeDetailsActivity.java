/*
 * Shows one exchangeable goods item and lets the user redeem it. A goods id and an int extra named
 * code come from the launching intent. On start it loads the item's picture, name, score and
 * exchange count, and in a separate request it loads the exchange notes as HTML. Tapping exchange
 * compares the score shown in tv_socre with code. It then either shows the failure panel at once
 * or posts an exchange request, and the request's outcome decides which of the two result panels
 * is visible. Either panel's button closes the screen.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.view.Academy.bean.ChangeBeanInfo;
import com.pritalia.app.ui.view.Academy.bean.GoodDetailsBean;
import com.pritalia.app.ui.view.Academy.bean.GoodsExpInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

public class ExchangeDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.tv_socre)
    TextView tv_socre;
    @BindView(R.id.tv_goodsStock)
    TextView tv_goodsStock;
    @BindView(R.id.text_exchange)
    TextView text_exchange;
    @BindView(R.id.rl_exchange_fail)
    RelativeLayout rl_exchange_fail;
    @BindView(R.id.rl_exchange_success)
    RelativeLayout rl_exchange_success;
    @BindView(R.id.tv_fail)
    TextView tv_fail;
    @BindView(R.id.tv_success)
    TextView tv_success;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Read from the intent extra "code" and 0 when that extra is absent. An exchange request is
     * sent only when the score does not exceed it.
     */
    private int code;
    Gson gson = new Gson();
    /**
     * Goods id from the intent. It is the last path segment of the details URL and the goodsId of
     * the exchange request, so it must be set before getlsit builds its URL.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_exchange_details);

    }

    @Override
    protected void initComponent() {
        // The two requests fill separate views, so their completion order does not matter.
        getlsit();
        getneedingattention();
    }

    @Override
    protected void findWidgets() {
        id = getIntent().getStringExtra("id");
        code = getIntent().getIntExtra("code", 0);
        text_exchange.setOnClickListener(this);
        tv_success.setOnClickListener(this);
        tv_fail.setOnClickListener(this);
    }

    private void getlsit() {
        Map<String, String> maps = new HashMap<>();
        // The current user's id from NewPreferManager is sent as the userId parameter.
        maps.put("userId", NewPreferManager.getId());
        OkhttpUtils.getInstance(this).getList("academyService/goodsExchange/findGoodsInfoById/" + id, maps, new OkhttpUtils.onCallBack() {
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
            public void onResponse(String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GoodDetailsBean bean = gson.fromJson(json, GoodDetailsBean.class);
                            // The same placeholder resource is passed as both drawables for the
                            // loader options.
                            setImageByUrl(image, bean.getData().getGoodsPic(), R.mipmap.malldefout, R.mipmap.malldefout);
                            tv_goodsName.setText(bean.getData().getGoodsName());
                            // This text is later parsed as the score for the exchange check and
                            // sent as usingScore, so it must stay a bare integer.
                            tv_socre.setText(bean.getData().getGoodsScore());
                            // Shows the exchange count followed by a fixed suffix saying that many
                            // people have completed the exchange.
                            tv_goodsStock.setText(bean.getData().getExchangeCount()+"人已完成兑换");
                        } catch (Exception e) {
                            // A parse failure or a missing data field shows the exception text as
                            // a toast.
                            ToastUtils.show(e.toString());
                        }
                    }
                });
            }
        });
    }

    private void getneedingattention() {

        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        OkhttpUtils.getInstance(this).getList("academyService/goodsExchange/findGoodsExpInfo", maps, new OkhttpUtils.onCallBack() {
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
            public void onResponse(String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GoodsExpInfo bean = gson.fromJson(json, GoodsExpInfo.class);
                            // A null note clears the text. Otherwise RichText renders the HTML,
                            // and LinkMovementMethod makes the links in it respond to taps.
                            if(bean.getData().getExchangeCareful()==null){
                                tv_content.setText("");
                            }else {
                                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                                RichText.fromHtml(bean.getData().getExchangeCareful()).into(tv_content);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
    }

    /**
     * Posts goodsId and the displayed score as a JSON body built with fastjson, with the user id
     * as the first argument to postJson. Only a response code of 0 shows the success panel. A
     * non-zero code, a response that fails to parse and a network failure all show the failure
     * panel.
     */
    private void change() {
        Map<String, String> maps = new HashMap<>();
        maps.put("goodsId", id);
        maps.put("usingScore", tv_socre.getText().toString().trim());//使用积分
        String rsule = JSON.toJSONString(maps);
        OkhttpUtils.postJson(NewPreferManager.getId(), rsule, "academyService/goodsExchangeHistory/add", new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rl_exchange_success.setVisibility(View.GONE);
                        rl_exchange_fail.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ChangeBeanInfo baseInfo = gson.fromJson(json, ChangeBeanInfo.class);
                            // Prefixing an empty string turns the code into text, so a code of 0
                            // becomes "0" and matches.
                            if ("0".equals("" + baseInfo.getCode())) {
                                rl_exchange_success.setVisibility(View.VISIBLE);
                                rl_exchange_fail.setVisibility(View.GONE);
                            } else {
                                rl_exchange_success.setVisibility(View.GONE);
                                rl_exchange_fail.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            rl_exchange_success.setVisibility(View.GONE);
                            rl_exchange_fail.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        });
    }

    /**
     * 使用ImageLoader类加载图片
     *
     * @param path
     * @param large_blank
     * @param large_image
     */
    public void setImageByUrl(ImageView image, String path, Integer large_blank, Integer large_image) {

        // Both resource ids go to MyApplication.getSimpleOptions to build the display options, and
        // ImageLoader then loads the image from path into the given view.
        ImageLoader.getInstance().displayImage(path, image, MyApplication.getSimpleOptions(large_blank, large_image));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_exchange:
                // Until tv_socre holds a plain integer, the tap does nothing. If the score exceeds code, the failure
                // panel is shown without sending a request. For example, a score of 500 with code
                // 300 fails locally.
                int score;
                try {
                    score = Integer.valueOf(tv_socre.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                if (score > code) {
                    rl_exchange_success.setVisibility(View.GONE);
                    rl_exchange_fail.setVisibility(View.VISIBLE);
                } else {
                    change();
                }
                break;
            // Both result buttons do the same thing: they close the screen.
            case R.id.tv_success:
                finish();
                break;
            case R.id.tv_fail:
                finish();
                break;
        }
    }
}
