/*
 * Drives the market screens end to end under Robolectric against TestServer, which setUp starts
 * before each test. Each test builds an activity, clicks its views and builds the next screen from
 * the intent that the click started. Server replies arrive asynchronously, so each check on loaded
 * data first waits with TestServer.await on a condition over the views. The static helpers read
 * list adapters and text views, and InventoryTest reuses names. Only the tests that collect, buy
 * or send an intention call login first.
 */
package com.pritalia.app.market;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.pritalia.app.R;
import com.pritalia.app.TestServer;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.bean.MyOrderModel;
import com.pritalia.app.bean.ShopGoodsModel;
import com.pritalia.app.bean.ShopModel;
import com.pritalia.app.ui.AddressListActivity;
import com.pritalia.app.ui.EquipmentMaterialActivity;
import com.pritalia.app.ui.EquipmentMaterialinfoActivity;
import com.pritalia.app.ui.EquipmentOrderInfoActivity;
import com.pritalia.app.ui.EquimentSeachShopListActivity;
import com.pritalia.app.ui.EquimentShopGoodsListActivity;
import com.pritalia.app.ui.EquipmentSreachActivity;
import com.pritalia.app.ui.MyInventoryCollectActivity;
import com.pritalia.app.util.UIHelp;
import com.pritalia.app.widget.ExpandTabView.ExpandTabView;
import com.pritalia.app.widget.ExpandTabView.ViewRight;
import com.pritalia.app.widget.ListManagerView;
import com.pritalia.app.widget.ScreenView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

    /**
     * Runs before every test, so each test talks to a started TestServer.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Signs in the fixed test account through UIHelp.doLogin, with replies going to a handler on
     * the main looper, then waits until BaseApplication reports the login so that callers can act
     * as that user at once.
     */
    static void login() throws Exception {
        UIHelp.doLogin("13800000001", "123456", new Handler(Looper.getMainLooper()));
        TestServer.await(() -> BaseApplication.getInstance().islogin());
    }

    /**
     * The list id names a ListManagerView wrapper; getListView unwraps it, so adapters and rows
     * are read from the inner view.
     */
    static AbsListView list(Activity a) {
        return ((ListManagerView) a.findViewById(R.id.list)).getListView();
    }

    /**
     * Collects the names of GoodsModel items in adapter order and skips items of any other type.
     */
    static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        // A null adapter gives an empty list instead of a NullPointerException, so await
        // conditions can call this before the first load.
        for (int i = 0; list(a).getAdapter() != null && i < list(a).getAdapter().getCount(); i++) {
            Object o = list(a).getAdapter().getItem(i);
            if (o instanceof GoodsModel) out.add(((GoodsModel) o).getName());
        }
        return out;
    }

    /**
     * Works under any root, whether a list row, a popup's content view or a window's decor view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds the goods detail for the given id through the activity's own newIntent and returns it
     * once its title has text.
     */
    static EquipmentMaterialinfoActivity open(int id) throws Exception {
        Intent intent = EquipmentMaterialinfoActivity.newIntent(BaseApplication.getInstance(), id);
        final EquipmentMaterialinfoActivity info = Robolectric.buildActivity(EquipmentMaterialinfoActivity.class, intent).setup().get();
        // The title stays empty until the detail's data has been shown.
        TestServer.await(() -> !text(info.getWindow().getDecorView(), R.id.item_title).isEmpty());
        return info;
    }

    /** the market lists the goods on the shelf; a row opens its detail */
    @Test
    public void browseAndOpen() throws Exception {
        // The first page holds 10 goods, and the wait ends once all of them are in the adapter.
        final EquipmentMaterialActivity screen = Robolectric.buildActivity(EquipmentMaterialActivity.class).setup().get();
        TestServer.await(() -> names(screen).size() == 10);
        assertEquals("挖掘机液压泵", names(screen).get(0));

        // Robolectric lays out no rows by itself; populateItems creates the child views, so
        // getChildAt(0) is the first row and its click handlers can run.
        shadowOf(list(screen)).populateItems();
        View row = list(screen).getChildAt(0);
        assertEquals("设备", text(row, R.id.item_tag));
        row.findViewById(R.id.layout).performClick();
        // The row's click starts the detail, and the captured intent is used to build it, so the
        // detail loads whatever the row sent.
        Intent open = shadowOf(screen).getNextStartedActivity();
        final EquipmentMaterialinfoActivity info = Robolectric.buildActivity(EquipmentMaterialinfoActivity.class, open).setup().get();
        TestServer.await(() -> "挖掘机液压泵".equals(text(info.getWindow().getDecorView(), R.id.item_title)));
        assertEquals("库存 36", text(info.getWindow().getDecorView(), R.id.inventory));
        assertEquals("HJ-0007", text(info.getWindow().getDecorView(), R.id.number));
        assertEquals("交易", text(info.getWindow().getDecorView(), R.id.transaction_type));
        assertEquals("评论(2)", text(info.getWindow().getDecorView(), R.id.item_comment_count));
        assertEquals("泵压稳定，发货很快。", text(info.getWindow().getDecorView(), R.id.comment));
    }

    /** picking a brand in the filter bar narrows the list to that brand */
    @Test
    public void filterByBrand() throws Exception {
        final EquipmentMaterialActivity screen = Robolectric.buildActivity(EquipmentMaterialActivity.class).setup().get();
        TestServer.await(() -> names(screen).size() == 10);
        ScreenView bar = (ScreenView) screen.findViewById(R.id.screen);
        // The filter bar's first child is its tab strip; tab 2 opens the brand panel, and the
        // assertion at the end checks that tab's title.
        ExpandTabView tabs = (ExpandTabView) bar.getChildAt(0);
        tabs.getChildAt(2).performClick();
        // The brand panel is held in ScreenView's private field viewRight, read here by
        // reflection; its first child is the brand list.
        Field f = ScreenView.class.getDeclaredField("viewRight");
        f.setAccessible(true);
        final ListView brands = (ListView) ((ViewRight) f.get(bar)).getChildAt(0);
        // Brands arrive from the server after the tab opens, and 4 are expected.
        TestServer.await(() -> brands.getAdapter().getCount() == 4);
        // at stays -1 if no brand matches.
        int at = -1;
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            if ("中联".equals(brands.getAdapter().getItem(i))) at = i;
        }
        // With a null view, performItemClick still calls the list's item-click listener for that
        // position, as a tap on the row would.
        brands.performItemClick(null, at, at);
        // The printed list is compared, so order matters as well as membership.
        TestServer.await(() -> "[挖掘机液压泵, 混凝土搅拌机, 电焊机, 高强度螺栓]".equals(names(screen).toString()));
        assertEquals("中联", tabs.getTitle(2));
    }

    /** a goods search from the market's search box narrows the list */
    @Test
    public void search() throws Exception {
        final EquipmentMaterialActivity screen = Robolectric.buildActivity(EquipmentMaterialActivity.class).setup().get();
        TestServer.await(() -> names(screen).size() == 10);
        // The search box starts the search screen for a result; the captured request holds the
        // intent used to build that screen and then to match the reply.
        screen.findViewById(R.id.search).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        EquipmentSreachActivity search = Robolectric.buildActivity(EquipmentSreachActivity.class, asked.intent).setup().get();
        ((EditText) search.findViewById(R.id.tools_sreach)).setText("钢筋");
        shadowOf(search).clickMenuItem(R.id.action_search);
        // A goods search ends with result code 100 rather than RESULT_OK, and that same code is
        // handed back to the market below.
        assertEquals(100, shadowOf(search).getResultCode());
        // receiveResult delivers the code and the result intent to the market's onActivityResult,
        // which has to reload the list with the query.
        shadowOf(screen).receiveResult(asked.intent, 100, shadowOf(search).getResultIntent());
        TestServer.await(() -> "[钢筋切断机, 螺纹钢筋]".equals(names(screen).toString()));
    }

    /** offline, a goods search still hands its query back */
    @Test
    public void offlineSearchHandsBackTheQuery() throws Exception {
        // With no active network the app sees no connection, yet the query must still come back
        // with code 100.
        shadowOf((ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EquipmentSreachActivity search = Robolectric.buildActivity(EquipmentSreachActivity.class,
                EquipmentSreachActivity.newIntent(BaseApplication.getInstance(), "")).setup().get();
        ((EditText) search.findViewById(R.id.tools_sreach)).setText("钢筋");
        shadowOf(search).clickMenuItem(R.id.action_search);
        assertEquals(100, shadowOf(search).getResultCode());
    }

    /** a shop search lists the matching shops; a shop opens its goods */
    @Test
    public void shopSearch() throws Exception {
        EquipmentSreachActivity search = Robolectric.buildActivity(EquipmentSreachActivity.class,
                EquipmentSreachActivity.newIntent(BaseApplication.getInstance(), "")).setup().get();
        // the user picks "店铺": the spinner hands the picked row's view to its listener
        Spinner type = (Spinner) search.findViewById(R.id.goodstype);
        // Position 1 is the shop entry; calling the listener directly runs its selection logic at
        // once.
        type.getOnItemSelectedListener().onItemSelected(type, new TextView(search), 1, 1);
        ((EditText) search.findViewById(R.id.tools_sreach)).setText("华建");
        shadowOf(search).clickMenuItem(R.id.action_search);
        // For a shop search the screen starts the shop list itself instead of finishing with a
        // result code.
        Intent shops = shadowOf(search).getNextStartedActivity();
        final EquimentSeachShopListActivity list = Robolectric.buildActivity(EquimentSeachShopListActivity.class, shops).setup().get();
        // The wait checks that row 1 is a ShopModel before the cast below.
        TestServer.await(() -> list(list).getAdapter().getCount() >= 2 && list(list).getAdapter().getItem(1) instanceof ShopModel);
        assertEquals("华建租赁服务店", ((ShopModel) list(list).getAdapter().getItem(1)).getTitle());
        // the search is kept as a shop search: its history row opens the shop list again
        EquipmentSreachActivity again = Robolectric.buildActivity(EquipmentSreachActivity.class,
                EquipmentSreachActivity.newIntent(BaseApplication.getInstance(), "")).setup().get();
        // A new search screen lists the saved history; its first row is the shop search just made,
        // and clicking it opens the shop list again.
        ListView history = (ListView) again.findViewById(R.id.search_result);
        shadowOf(history).populateItems();
        history.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertEquals(EquimentSeachShopListActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Back on the shop list, the first row opens that shop's goods.
        shadowOf(list(list)).populateItems();
        list(list).getChildAt(0).findViewById(R.id.layout).performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        final EquimentShopGoodsListActivity shop = Robolectric.buildActivity(EquimentShopGoodsListActivity.class, goods).setup().get();
        // The title is checked before any wait, so it has to be set when the screen is built.
        assertEquals("华建机械旗舰店", text(shop.getWindow().getDecorView(), R.id.tools_title));
        // Items here are ShopGoodsModel and are read through getGoods_name rather than the names
        // helper.
        TestServer.await(() -> list(shop).getAdapter().getCount() >= 4 && list(shop).getAdapter().getItem(3) instanceof ShopGoodsModel);
        assertEquals("混凝土搅拌机", ((ShopGoodsModel) list(shop).getAdapter().getItem(3)).getGoods_name());
    }

    /** a collected goods item shows among my collection, where it can be uncollected */
    @Test
    public void favouriteToggle() throws Exception {
        login();
        // Goods 1 is opened signed in, and the collect click is confirmed by a toast.
        EquipmentMaterialinfoActivity info = open(1);
        info.findViewById(R.id.collect).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        final MyInventoryCollectActivity mine = Robolectric.buildActivity(MyInventoryCollectActivity.class).setup().get();
        // The collection lists two items in this order; row 1 is the one uncollected next.
        TestServer.await(() -> "[混凝土搅拌机, 挖掘机液压泵]".equals(names(mine).toString()));
        shadowOf(list(mine)).populateItems();
        View row = list(mine).getChildAt(1);
        // The row's other view asks for confirmation, and the dialog's positive button does the
        // uncollect.
        row.findViewById(R.id.other).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "[混凝土搅拌机]".equals(names(mine).toString()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** buying from the detail confirms count and address, and the order shows among my unpaid orders */
    @Test
    public void buyMakesAnOrder() throws Exception {
        login();
        // For goods 3, submit starts the order confirmation screen; goods 2 in purchaseIntention
        // opens a popup instead.
        EquipmentMaterialinfoActivity info = open(3);
        info.findViewById(R.id.submit).performClick();
        Intent confirm = shadowOf(info).getNextStartedActivity();
        EquipmentOrderInfoActivity order = Robolectric.buildActivity(EquipmentOrderInfoActivity.class, confirm).setup().get();
        // The count starts at 5 and the minus button leaves it at 5, so 5 is the floor; the plus
        // button then makes it 6, the count the new unpaid order carries at the end.
        assertEquals("5", text(order.getWindow().getDecorView(), R.id.item_count));
        order.findViewById(R.id.item_jian).performClick();
        assertEquals("5", text(order.getWindow().getDecorView(), R.id.item_count));
        order.findViewById(R.id.item_jia).performClick();

        // Submitting without an address is refused with a toast.
        order.findViewById(R.id.submit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        AddressModel home = new AddressModel();
        home.setId(2);
        home.setRecipient("张明");
        home.setPhone("13800000001");
        home.setAddress("天津市河西区友谊路12号");
        // The address picker is never built; its reply is delivered directly with RESULT_OK and
        // the AddressModel under the DATA extra.
        order.findViewById(R.id.rl_add_address).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(order).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("DATA", home));
        order.findViewById(R.id.submit).performClick();
        TestServer.await(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));

        final List<MyOrderModel> unpaid = new ArrayList<>();
        // Unpaid orders are fetched straight through UIHelp; replies with what 1 carry the list in
        // obj, and other replies are ignored.
        UIHelp.doMyOederList(true, 0, 1, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 1) unpaid.addAll((List<MyOrderModel>) msg.obj);
            }
        });
        // Three unpaid orders are expected after the purchase, the new one last, with the raised
        // count of 6.
        TestServer.await(() -> unpaid.size() == 3);
        assertEquals("钢筋切断机", unpaid.get(2).getName());
        assertEquals(6, unpaid.get(2).getCount());
    }

    /** goods without a price take a purchase intention, with an address picked from the list */
    @Test
    public void purchaseIntention() throws Exception {
        login();
        EquipmentMaterialinfoActivity info = open(2);
        info.findViewById(R.id.submit).performClick();
        // The intention form is a PopupWindow held in the private field popupWindow, read by
        // reflection to reach its content view.
        Field f = EquipmentMaterialinfoActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        View pop = ((PopupWindow) f.get(info)).getContentView();

        // Submitting before an address is picked gives the same refusal toast as the order screen.
        pop.findViewById(R.id.submit_ok).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        pop.findViewById(R.id.rl_add_address).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        // The address list is requested with the action DATA, and the intent from picking its
        // first row is forwarded to the detail, which writes the address into the popup.
        assertEquals("DATA", asked.intent.getAction());
        final AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class, asked.intent).setup().get();
        TestServer.await(() -> list(pick).getAdapter().getCount() > 0 && list(pick).getAdapter().getItem(0) instanceof AddressModel);
        shadowOf(list(pick)).populateItems();
        list(pick).getChildAt(0).findViewById(R.id.layout).performClick();
        shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("北京市朝阳区建国路88号", text(pop, R.id.item_address));

        ((EditText) pop.findViewById(R.id.company)).setText("华建工程有限公司");
        ((EditText) pop.findViewById(R.id.companyaddress)).setText("北京市朝阳区");
        ((EditText) pop.findViewById(R.id.linkman)).setText("张明");
        ((EditText) pop.findViewById(R.id.linkmanphone)).setText("13800000001");
        ((EditText) pop.findViewById(R.id.explain)).setText("需要两套");
        // With an address and every field filled, the submit succeeds.
        pop.findViewById(R.id.submit_ok).performClick();
        TestServer.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
