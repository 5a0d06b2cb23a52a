/*
 * Runs the points mall screen: a TabLayout bound to a ViewPager of MallFragment pages, one per
 * goods category after a leading "全部" entry, plus a bottom dialog holding a three-column grid for
 * jumping to a category, and buttons that open the search, rules, giveaway and redemption-record
 * screens. initComponent fetches the categories; on the UI thread the reply fills names through
 * setList, builds the dialog with shownavigation, creates the pager adapter, binds the tabs and
 * then fills the grid in initView. names is shared by the pager, the tabs and the grid adapter, so
 * index i means the same category in all three. onResume reloads the exchange score through
 * userInfo, saves it to preferences and shows it.
 */
package com.pritalia.app.ui.view.Academy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.pritalia.app.R;
import com.pritalia.app.tools.NewPreferManager;
import com.pritalia.app.tools.OkhttpUtils;
import com.pritalia.app.tools.ToastUtils;
import com.pritalia.app.ui.adapter.CustomFragmentPagerAdapter;
import com.pritalia.app.ui.base.BaseActivity;
import com.pritalia.app.ui.dialog.ExchangeDialog;
import com.pritalia.app.ui.view.Academy.adapter.OnRecyclerItemClickListener;
import com.pritalia.app.ui.view.Academy.adapter.RecyclerViewSpacesItemDecoration;
import com.pritalia.app.ui.view.Academy.bean.GoodsColumnBean;
import com.pritalia.app.ui.view.Academy.bean.UserInfoBean;
import com.pritalia.app.ui.view.Academy.fragment.MallFragment;
import com.pritalia.app.ui.view.PointGiveawayActivity;
import com.pritalia.app.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallActivity extends BaseActivity implements View.OnClickListener {
    ViewPager viewPager;
    RelativeLayout edit_topsearch;
    private CustomFragmentPagerAdapter adapter;
    TextView tv_mallinfo;//学院规则
    /**
     * 商品顶部选项卡 支持滑动，
     */
    TabLayout tabLayout;
    /**
     * 底部弹出框
     */
    private Dialog dialog;
    /**
     * view
     */
    private View inflate;
    /**
     * ImageView
     */
    private ImageView cancel;
    /**
     * SwipeRecyclerView
     */
    private SwipeRecyclerView recyclerView;
    /**
     * MyAdapter
     */
    private MyAdapter myAdapter;
    /**
     * ItemTouchHelper
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * int
     */
    private int pos = -1;
    /**
     * MallFragment
     */
    MallFragment mCurrentFragment;

    /**
     * Gson
     */
    Gson gson = new Gson();
    /**
     * Label for the exchange score, filled by userInfo on every resume.
     */
    TextView xiaohaojifen;
    /**
     * list
     */
    private List<GoodsColumnBean.Data> names = new ArrayList<GoodsColumnBean.Data>();
    /**
     * Handler
     */
    private Handler myHandler;
    /**
     * Built in findWidgets with a confirm button that only dismisses it.
     */
    public ExchangeDialog exchangeDialog;
    TextView tv_pointsRedemptionRecords;//兑换记录
    ImageView im_menu;
    TextView tv_point_giveaway ;//积分赠送

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_mall);
        // 仅改变状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_draft_color));

    }






    @Override
    protected void findWidgets() {

        edit_topsearch.setOnClickListener(this);


        exchangeDialog = new ExchangeDialog(this);

        // The grid layout is inflated once with no parent and kept in inflate; shownavigation
        // reuses it for every dialog it builds, and recyclerView and cancel are looked up from it
        // here.
        inflate = LayoutInflater.from(getBaseContext()).inflate(R.layout.goods_type, null);
        recyclerView = inflate.findViewById(R.id.recyclerView);


        /**
         * 积分兑换规则
         */
        tv_mallinfo.setOnClickListener(this);
        tv_point_giveaway.setOnClickListener(this);
        tv_pointsRedemptionRecords.setOnClickListener(this);//兑换记录


        //关闭对话框
        cancel = inflate.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button sits inside the dialog content, so dialog already exists whenever it
                // can be tapped.
                dialog.dismiss();
            }
        });


        exchangeDialog.setYesOnclickListener("确认", new ExchangeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                exchangeDialog.dismiss();
            }
        });


        im_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // myAdapter only exists after initView has run with at least one entry; before
                // categories load, or when none were returned, the tap does nothing.
                if (myAdapter != null && myAdapter.getdata().size() != 0) {
                    // Marks only the entry at the selected tab as chosen, since the user may have
                    // swiped to another page since the dialog was last open; e.g. with tab 2
                    // selected, entry 2 is checked and all others are cleared.
                    for (int i = 0; i < myAdapter.getdata().size(); i++) {
                        if (i == tabLayout.getSelectedTabPosition()) {
                            myAdapter.getdata().get(i).setChos(true);
                        } else {
                            myAdapter.getdata().get(i).setChos(false);
                        }
                    }

                    myAdapter.notifyDataSetChanged();
                    dialog.show();
                }


            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });





        // Each callback stores the position of the tab it reports, so pos follows whichever tab
        // event fired last.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pos = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pos = tab.getPosition();

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                pos = tab.getPosition();

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, including after the screens opened
        // from onClick, so the score is fetched again.
        userInfo();


    }

    public void userInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", NewPreferManager.getId());
        map.put("orgId", NewPreferManager.getOrgId());

        // A failed request is ignored and the last shown score stays.
        OkhttpUtils.getInstance(this).getList("academyService/userInfo/findByUserInfo", map,new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {

            }

            @Override
            public void onResponse(String json) {
                UserInfoBean user = gson.fromJson(json, UserInfoBean.class);
                // The score is stored in preferences first and the label is then filled from
                // preferences, so the label shows the stored value.
                NewPreferManager.saveExchangeScore(user.getData().getExchangeScore());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        xiaohaojifen.setText(NewPreferManager.getExchangeScore());
                    }
                });

            }
        });


    }


    /**
     * Builds a new bottom dialog around inflate, full width, with a height chosen from num, which
     * is names.size(); e.g. 4 server categories give 5.
     */
    private void shownavigation(int num) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // inflate may still be attached to a dialog built by an earlier call; a view can have only
        // one parent, so it is detached before setContentView adds it again.
        if (inflate != null) {
            ViewGroup parent = (ViewGroup) inflate.getParent();
            if (parent != null) {
                parent.removeView(inflate);
            }
        }
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;//设置Dialog距离底部的距离
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        // num / 3 is integer division, an estimate of grid rows at three per row: 18 or more
        // entries give 1200 pixels, 12 to 17 give 900, fewer give 500; e.g. 13 gives 4 and so 900.
        if (num / 3 >= 6) {
            lp.height = 1200;
        } else if (num / 3 >= 4) {
            lp.height = 900;
        } else {
            lp.height = 500;
        }

        // Touches outside do not close the dialog; the cancel button or tapping an entry closes
        // it.
        dialog.setCanceledOnTouchOutside(false);//点击Dialog以外关闭Dialog ，默认为true
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }



    //初始化显示弹框组件
    private void initView(List<GoodsColumnBean.Data> name) {

        // Each side gets a spacing of 15 through the decoration, which reads these keys.
        HashMap<String, Integer> offsets = new HashMap<>();
        offsets.put("top_decoration", 15);
        offsets.put("bottom_decoration", 15);
        offsets.put("left_decoration", 15);
        offsets.put("right_decoration", 15);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(offsets));

        // Three columns match the three-per-row estimate used in shownavigation.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // myAdapter keeps the same list object, so setChos here and in the menu handler change the
        // entries in names; the selected tab is 0 here because getgoodsTypelist selects it just
        // before calling this method.
        myAdapter = new MyAdapter(name, mContext);
        //默认 选中当前选项卡
        name.get(tabLayout.getSelectedTabPosition()).setChos(true);
        recyclerView.setAdapter(myAdapter);
        recyclerView.settype("mall");
        // Only a tap acts: it closes the dialog and moves the pager and tabs to the tapped index,
        // which maps to the same category in names; long presses do nothing.
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

                dialog.dismiss();
                viewPager.setCurrentItem(vh.getPosition());
                tabLayout.getTabAt(vh.getPosition()).select();

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    /**
     * Loads the categories once; the pager, tabs, dialog and grid are all built from the reply.
     */
    @Override
    protected void initComponent() {
        getgoodsTypelist();
    }

    /**
     * 商品分类
     */
    private void getgoodsTypelist() {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", NewPreferManager.getId());
        maps.put("goodsTypeName", "");

        OkhttpUtils.getInstance(this).getList("academyService/pointsRedemptionGoodsType/list", maps, new OkhttpUtils.onCallBack() {
            @Override
            public void onFaild(Exception e) {
                // Failure only shows a network toast on the UI thread; no tabs or dialog are
                // built, so the menu button stays inert.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("加载失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(String json) {
                GoodsColumnBean bean = gson.fromJson(json, GoodsColumnBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list shows 暂无商品 and builds nothing.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            if (adapter != null) {
                                adapter = null;
                            }

                            // Size plus one equals names.size() once setList adds the 全部 entry;
                            // this must run before initView and before the menu handler can show
                            // the dialog.
                            shownavigation(bean.getData().size() + 1);
                            setList(bean.getData());
                            // Keeps at most three pages alive on each side of the current one;
                            // e.g. 6 entries give 3, 2 entries give 2.
                            if (names.size() > 3) {
                                viewPager.setOffscreenPageLimit(3);
                            } else {
                                viewPager.setOffscreenPageLimit(names.size());
                            }


                            // A new pager adapter is built on each successful reply.
                            adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), names, MallActivity.this) {

                                @Override
                                public int getCount() {
                                    return names.size();
                                }

                                @Override
                                public MallFragment getItem(int position) {
                                    // Each page gets a new MallFragment with its index as a string
                                    // plus the category id and name; index 0 carries the empty id
                                    // of the 全部 entry.
                                    MallFragment fragment = new MallFragment(MallActivity.this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("position", position + "");
                                    bundle.putSerializable("id", names.get(position).getId());
                                    bundle.putSerializable("title", names.get(position).getGoodsTypeName());
                                    fragment.setArguments(bundle);
                                    return fragment;
                                }


                                // commitUpdate is called only on the first primary-item callback,
                                // while mCurrentFragment is still null; after that the field just
                                // tracks the current page.
                                @Override
                                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                                    super.setPrimaryItem(container, position, object);
                                    if (mCurrentFragment == null) {
                                        commitUpdate();
                                    }
                                    mCurrentFragment = (MallFragment) object;
                                }


                                // POSITION_NONE makes the ViewPager treat every page as removed
                                // when the adapter reports a data change, so pages are recreated
                                // from getItem.
                                @Override
                                public int getItemPosition(Object object) {
                                    return POSITION_NONE;
                                }

                            };
                            // commitUpdate also runs on every scroll-state change of the pager.
                            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                    adapter.commitUpdate();
                                }
                            });
                            viewPager.setAdapter(adapter);


                            // Tabs are created from the adapter's pages; selecting tab 0 next
                            // makes getSelectedTabPosition return 0 when initView reads it.
                            tabLayout.setupWithViewPager(viewPager);
                            tabLayout.getTabAt(0).select();
                            initView(names);

                        } else {
                            ToastUtils.show("暂无商品");
                        }


                    }
                });


            }
        });


    }

    //设置商品分类列表
    public void setList(List<GoodsColumnBean.Data> newname) {
        // Rebuilds names in place, so adapters holding this list see the new entries; 全部 with an
        // empty id is always first, so server category k sits at index k + 1.
        names.clear();
        GoodsColumnBean.Data aa = new GoodsColumnBean.Data();
        aa.setId("");
        aa.setGoodsTypeName("全部");
        names.add(aa);

        names.addAll(newname);

    }


    @Override
    public void onClick(View view) {
        // Each button opens its own screen; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.edit_topsearch:
                Intent edit_topsearch = new Intent(this, MallSearchActivity.class);
                startActivity(edit_topsearch);
                break;
            case R.id.tv_mallinfo:
                //学院规则
                Intent intent = new Intent(this, PointsexchangedetailsActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_point_giveaway:
                //赠送记录
                Intent intentPoint = new Intent(this, PointGiveawayActivity.class);
                startActivity(intentPoint);
                break;
            case R.id.tv_pointsRedemptionRecords:
                Intent intenttv_pointsRedemptionRecords = new Intent(this, GoodsRecordsActivity.class);
                startActivity(intenttv_pointsRedemptionRecords);
                break;
        }

    }


    /**
     * 提供适配器
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        /**
         * 数据源
         */
        private List<GoodsColumnBean.Data> datas;
        /**
         * context
         */
        private Context mContext;
        private LayoutInflater mLiLayoutInflater;

        /**
         * Controls the visibility of every item's img.
         */
        private boolean isShow;
        /**
         * 位置
         */
        private int pos;

        /**
         * 构造方法
         *
         * @param datas
         * @param context
         */
        public MyAdapter(List<GoodsColumnBean.Data> datas, Context context) {
            // Keeps the caller's list itself, so getdata returns that same list and changes to its
            // entries appear on the next notify.
            this.datas = datas;
            this.mContext = context;
            mLiLayoutInflater = LayoutInflater.from(mContext);
        }

        /**
         * 刷新是否展示
         *
         * @param isshow
         */
        public void isshow(boolean isshow) {
            // Setting the flag redraws all items so every img follows it.
            this.isShow = isshow;
            notifyDataSetChanged();
        }

        /**
         * 位置
         *
         * @param isshow
         */
        public void setPos(int isshow) {
            this.pos = isshow;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(mLiLayoutInflater.inflate(R.layout.item_grid, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            holder.ck.setText(datas.get(position).getGoodsTypeName());

            // Both branches set the checkbox because a recycled holder keeps the checked state of
            // the row it showed before.
            if (datas.get(position).isChos()) {
                holder.ck.setChecked(true);
            } else {
                holder.ck.setChecked(false);
            }


            if (isShow) {
                holder. img.setVisibility(View.VISIBLE);
            } else {
                holder. img.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return datas == null ? 0 : datas.size();
        }

        /**
         * 数据源
         */
        public List<GoodsColumnBean.Data> getdata() {
            return this.datas;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout ll_item;//分类条目
            ImageView img;
            TextView tv_title;
            LinearLayout ll_hidden;
            CheckBox ck;

            public ViewHolder(View itemView) {
                super(itemView);

                tv_title = itemView.findViewById(R.id.tv_title);
                img = itemView.findViewById(R.id.img);
                ck =itemView.findViewById(R.id.ck);
                ll_item = itemView.findViewById(R.id.ll_item);
            }
        }
    }

    /**
     * A FragmentStatePagerAdapter over names that also records each created fragment in
     * mallFragment; its setList mirrors the activity's and then notifies.
     */
    public class MsgContentFragmentAdapter extends FragmentStatePagerAdapter {
        private FragmentTransaction mCurTransaction;
        private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();
        FragmentManager mFragmentManager;
        private List<MallFragment> mallFragment;

        public MsgContentFragmentAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
            // Creating this adapter assigns a new empty list to the activity's names field, so
            // names no longer refers to the list other adapters already hold.
            names = new ArrayList<>();
            mallFragment = new ArrayList<>();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        //设置商品分类列表
        public void setList(List<GoodsColumnBean.Data> newname) {
            names.clear();
            GoodsColumnBean.Data aa = new GoodsColumnBean.Data();
            aa.setId("");
            aa.setGoodsTypeName("全部");
            names.add(aa);

            names.addAll(newname);
            notifyDataSetChanged();

        }


        @Override
        public MallFragment getItem(final int position) {
            MallFragment fragment = new MallFragment(MallActivity.this);
            Bundle bundle = new Bundle();
            bundle.putString("position", position + "");
            bundle.putSerializable("id", names.get(position).getId());
            bundle.putSerializable("title", names.get(position).getGoodsTypeName());
            fragment.setArguments(bundle);
            // Inserts the fragment at its page index in mallFragment, shifting any later entries.
            mallFragment.add(position, fragment);
            return fragment;

        }


        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String plateName = names.get(position).getGoodsTypeName();
            if (plateName == null) {
                plateName = "";
            } else {
                // Names over 15 characters are cut to their first 15 plus "...", e.g. a
                // 20-character name becomes 18 characters; a null name gives an empty title.
                if (plateName.length() > 15) {
                    plateName = plateName.substring(0, 15) + "...";
                }
            }
            return plateName;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            MallFragment f = null;
            try {
                // Any exception from the superclass is caught and null is returned for that page.
                f = (MallFragment) super.instantiateItem(container, position);
            } catch ( java.lang.Exception e) {
            }

            return f;

        }
    }

}
