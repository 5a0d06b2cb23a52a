/*
 * Shows a paged exchange-history list for the signed-in user beneath a header with a back button
 * and a code taken from the launching intent. findWidgets builds the header and an adapter that
 * renders each record, and initComponent fetches the first page. The XListView refresh and
 * load-more callbacks move the shared page counter before calling getlsit again. Each response is
 * parsed with Gson on the UI thread, and the page value decides which adapter method receives the
 * rows.
 */
package com.pritalia.app.ui.view.Academy;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.pritalia.app.MyApplication;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.base.BaseViewHolder;
import com.pritalia.app.ui.base.BaseVoteAdapter;
import com.pritalia.app.ui.view.Academy.bean.GoodsHistoryListsBean;
import com.pritalia.app.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CanMallActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {


    ImageView im_black;
    TextView tv_totle_code;
    XListView gradview;

    BaseVoteAdapter<GoodsHistoryListsBean.Data> Adapter;
    /**
     * Zero-based page index shared by getlsit and its callbacks; it is sent as pageNumber and read
     * again when the response arrives.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before any content is set on the window, so this
        // comes ahead of onCreateView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        onCreateView(R.layout.activity_can_mall);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_draft_color));

    }

    @Override
    protected void findWidgets() {


        View headView = getLayoutInflater().inflate(R.layout.can_mall_header, null, false);
        im_black = (ImageView) headView.findViewById(R.id.im_black);

        tv_totle_code = (TextView) headView.findViewById(R.id.tv_totle_code);
        tv_totle_code.setText(getIntent().getStringExtra("code"));


        gradview.setPullLoadEnable(true);
        gradview.setPullRefreshEnable(true);
        gradview.setXListViewListener(this);
        im_black.setOnClickListener(this);

        Adapter = new BaseVoteAdapter<GoodsHistoryListsBean.Data>(this, gradview, R.layout.exchange_itme) {
            @Override
            public void convert(BaseViewHolder helper, GoodsHistoryListsBean.Data item) {
                ((TextView) helper.getView(R.id.tv_createTime)).setText(item.getCreateTime());

                // Only an isReceive of exactly 0 reads as not received; any other value, such as 1
                // or 2, shows as received.
                if (item.getIsReceive() == 0) {
                    ((TextView) helper.getView(R.id.tv_isReceive)).setText("未领取");

                } else {
                    ((TextView) helper.getView(R.id.tv_isReceive)).setText("已领取");

                }

                setImageByUrl((ImageView) helper.getView(R.id.image), item.getGoodsPic(), R.mipmap.malldefout, R.mipmap.malldefout);

                ((TextView) helper.getView(R.id.tv_goodsName)).setText(item.getGoodsName());
                ((TextView) helper.getView(R.id.tv_usingScore)).setText("-" + item.getUsingScore());
            }
        };
        gradview.setAdapter(Adapter);
        gradview.addHeaderView(headView);
    }


    /**
     * Passes both drawable ids to MyApplication.getSimpleOptions; the adapter uses the same
     * placeholder for both.
     */
    public void setImageByUrl(ImageView view, String url, Integer loadFailId, Integer loadIngresId) {
        ImageLoader.getInstance().displayImage(url, view, MyApplication.getSimpleOptions(loadFailId, loadIngresId));
    }

    @Override
    protected void initComponent() {

        getlsit();
    }

    private void getlsit() {


        Map<String, String> maps = new HashMap<>();

        maps.put("userId", NewPreferManager.getId());
        // pageNumber is the current page, so after two load-mores with no failure it is sent as 2.
        maps.put("pageNumber", "" + page);
        maps.put("pageSize", "10");

        OkhttpUtils.getInstance(this).getList("academyService/goodsExchangeHistory/getPageLists", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(final Exception e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onLoadMore raised page before this request, so a failed load lowers it
                        // again and the next load-more asks for the same page; page 0 is never
                        // taken below zero.
                        if (page > 0) {
                            page--;
                        }
                        ToastUtils.show(e.getMessage());
                    }
                });


            }

            @Override
            public void onResponse(final String ss) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Gson gson = new Gson();
                            GoodsHistoryListsBean bean = gson.fromJson(ss, GoodsHistoryListsBean.class);

                            // Page 0 means a first load or pull-to-refresh and goes to
                            // pullRefresh; any later page goes to pullLoad.
                            if (page == 0) {
                                Adapter.pullRefresh(bean.getData());
                            } else {
                                Adapter.pullLoad(bean.getData());
                            }
                        } catch (Exception exception) {
                            // A malformed body, or a null bean from empty input, throws inside
                            // this block and ends as a toast rather than escaping the UI thread.
                            ToastUtils.show(exception.getMessage());
                        }
                    }
                });

            }
        });


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.im_black:
                this.finish();
                break;
        }


    }

    @Override
    public void onRefresh() {
        page = 0;
        getlsit();
    }

    @Override
    public void onLoadMore() {
        page++;
        getlsit();
    }
}
