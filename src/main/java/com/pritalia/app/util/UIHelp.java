/*
 * Wraps the portal's HTTP endpoints in static methods that report back to a caller's Handler. Each
 * call builds its request through params(), which adds the stored USERID and TOKEN headers and the
 * name/value pairs, sends it with xUtils' x.http(), and a Reply subclass turns the envelope read
 * by JsonUtil into message codes. Paged lists share list(), which sends 0 first, passes last_count
 * and maps each row to a bean with a RowReader. doLogin writes the user into PreferencesHelper,
 * NewPreferManager and BaseApplication, and closeUserInfo clears those places; since params()
 * reads the token on every call, login must finish before calls that need it.
 */
package com.pritalia.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseApplication;
import com.pritalia.app.bean.AddressModel;
import com.pritalia.app.bean.BaseInviationModel;
import com.pritalia.app.bean.BillModel;
import com.pritalia.app.bean.CrowdModel;
import com.pritalia.app.bean.CultivateModel;
import com.pritalia.app.bean.GoodsModel;
import com.pritalia.app.bean.IntentionModel;
import com.pritalia.app.bean.MenuDataModel;
import com.pritalia.app.bean.MessageModel;
import com.pritalia.app.bean.MyCrowdModel;
import com.pritalia.app.bean.MyFinaceModel;
import com.pritalia.app.bean.MyOrderModel;
import com.pritalia.app.bean.MyResumeModel;
import com.pritalia.app.bean.MyTanderModel;
import com.pritalia.app.bean.NewModel;
import com.pritalia.app.bean.OrderInfoModel;
import com.pritalia.app.bean.RecruitModel;
import com.pritalia.app.bean.ResumeModel;
import com.pritalia.app.bean.ShopGoodsModel;
import com.pritalia.app.bean.ShopModel;
import com.pritalia.app.tools.NewPreferManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The portal's requests. Results come back to the given Handler as messages: 0 loading, 1 data,
 * 2 error, 5 no more, 6 empty, 8/9 submit ok/failed; arg1 stays 0.
 */
public class UIHelp {

    /**
     * An empty pair list, so params() adds only the headers.
     */
    private static final String[] NO_PARAMS = {};

    /** a request to path under the portal's address, carrying the user's id and token */
    private static RequestParams params(String path, String... pairs) {
        // path is appended to the portal_url string with nothing added between them.
        RequestParams params = new RequestParams(BaseApplication.getInstance().getString(R.string.portal_url) + path);
        // Headers are read again on every request, so a new login or sign-out applies to the next
        // call without any other change.
        params.addHeader("userid", PreferencesHelper.getInstance().getString("USERID"));
        params.addHeader("token", PreferencesHelper.getInstance().getString("TOKEN"));
        // Pairs are taken two at a time as name then value; an odd trailing name is dropped. For
        // example ("id","5","x") sends only id=5.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.addBodyParameter(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /** answers the reply text, or what 2 on failure */
    private abstract static class Reply implements Callback.CommonCallback<String> {
        final Handler handler;

        Reply(Handler handler) {
            this.handler = handler;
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
    }

    private static void send(Handler handler, int what, Object obj) {
        // obtainMessage takes a pooled Message with what and obj set, leaving arg1 and arg2 at 0.
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }

    /** a page of a list from offset last_count (0 when refreshing), each row read by reader */
    private static <T> void list(String path, boolean isRefresh, int last_count, final Handler handler,
                                 final RowReader<T> reader, String... pairs) {
        // The 0 goes out before the request, so the screen can show loading before any reply
        // arrives.
        handler.sendEmptyMessage(0);
        RequestParams params = params(path, pairs);
        // Refreshing always asks from offset 0. Otherwise last_count is the number of rows already
        // held, for example 20 after two pages of 10.
        params.addBodyParameter("last_count", String.valueOf(isRefresh ? 0 : last_count));
        x.http().get(params, new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                // Codes are checked in order 5, 6, then 0; anything else, including -1 from an
                // unparsable reply, becomes 2. Each getErrcode call parses result again.
                if (JsonUtil.getErrcode(result) == 5) {
                    handler.sendEmptyMessage(5);
                } else if (JsonUtil.getErrcode(result) == 6) {
                    handler.sendEmptyMessage(6);
                } else if (JsonUtil.isErrcode(result)) {
                    JSONArray array = JsonUtil.getArray(result);
                    List<T> rows = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Rows keep the server's order, one bean per array element.
                        rows.add(reader.read(array.optJSONObject(i)));
                    }
                    // errcode 0 with an empty or missing data array still sends 1, carrying an
                    // empty list.
                    send(handler, 1, rows);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Maps one row object of a list reply to a bean; list() calls it once for each element.
     */
    private interface RowReader<T> {
        T read(JSONObject jo);
    }

    /** signs in; 8 with the user type when it took, else 9 with the server's message */
    public static void doLogin(String phone, String password, final Handler handler) {
        x.http().post(params("api/user/login", "phone", phone, "password", password), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                // A refused login sends 9 with msg and stores nothing, so any earlier login state
                // stays as it was.
                if (!JsonUtil.isErrcode(result)) {
                    send(handler, 9, JsonUtil.getMsg(result));
                    return;
                }
                // Missing fields in data read as "" or 0, which would be stored as they are.
                JSONObject u = JsonUtil.getObject(result);
                PreferencesHelper prefs = PreferencesHelper.getInstance();
                // closeUserInfo removes these same six keys, so a key renamed here must be renamed
                // there as well.
                prefs.putBoolean("IS_LOGIN", true);
                prefs.putString("USERID", u.optString("userid"));
                prefs.putString("TOKEN", u.optString("token"));
                prefs.putInt("USERTYPE", u.optInt("usertype"));
                prefs.putString("USERNAME", u.optString("username"));
                prefs.putString("USERAVAAR", u.optString("avatar"));
                // NewPreferManager gets nine values read from other field names (userName, photo
                // and so on) than the ones above; the argument order must match saveUser's
                // parameters.
                NewPreferManager.saveUser(u.optString("userid"), u.optString("token"), u.optString("userName"),
                        u.optString("orgId"), u.optString("orgName"), u.optString("companyId"),
                        u.optString("abbreviation"), u.optString("workNumber"), u.optString("photo"));
                // The in-memory copy in BaseApplication is set to match the stored copy.
                BaseApplication app = BaseApplication.getInstance();
                app.setIslogin(true);
                app.setUserType(u.optInt("usertype"));
                app.setUsername(u.optString("username"));
                app.setUservatar(u.optString("avatar"));
                // obj is the user type as a boxed Integer, read from the same usertype field that
                // was stored.
                send(handler, 8, u.optInt("usertype"));
            }
        });
    }

    /** signs out: forgets the user in both stores */
    public static void closeUserInfo() {
        // Sign-out is local only: no request is sent, and the next request carries empty userid
        // and token headers.
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        for (String key : new String[]{"IS_LOGIN", "USERID", "TOKEN", "USERTYPE", "USERNAME", "USERAVAAR"}) {
            prefs.remove(key);
        }
        // The second store is overwritten with nine empty strings rather than removed.
        NewPreferManager.saveUser("", "", "", "", "", "", "", "", "");
        BaseApplication app = BaseApplication.getInstance();
        app.setIslogin(false);
        app.setUserType(0);
        app.setUsername(null);
        app.setUservatar(null);
    }

    /** 1 with the service phone number */
    public static void getServerPhone(final Handler handler) {
        // Unlike list(), no loading 0 is sent first; success sends 1 with data read as text.
        x.http().get(params("api/common/serverphone", NO_PARAMS), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isErrcode(result)) {
                    send(handler, 1, JsonUtil.getString(result));
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /** the user's messages */
    public static void doMesageList(boolean isRefresh, int last_count, Handler handler) {
        list("api/myself/message", isRefresh, last_count, handler, new RowReader<MessageModel>() {
            @Override
            public MessageModel read(JSONObject jo) {
                // A missing id reads as 0, and missing text fields read as "".
                MessageModel m = new MessageModel();
                m.setId(jo.optInt("id"));
                m.setTitle(jo.optString("title"));
                m.setContent(jo.optString("content"));
                m.setDate(jo.optString("date"));
                return m;
            }
        });
    }

    /** 1 when the message is deleted */
    public static void doDelMessage(int id, final Handler handler) {
        x.http().post(params("api/myself/message/delete", "id", String.valueOf(id)), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                // Both outcomes are empty messages, so the caller gets no server message on
                // failure.
                handler.sendEmptyMessage(JsonUtil.isErrcode(result) ? 1 : 2);
            }
        });
    }

    /** 1 when the password is changed, 400 when the old one is wrong, else 2 */
    public static void doUpPwd(String oldpwd, String pwd, final Handler handler) {
        x.http().post(params("api/myself/uppwd", "oldpwd", oldpwd, "pwd", pwd), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isErrcode(result)) {
                    handler.sendEmptyMessage(1);
                } else if (JsonUtil.getErrcode(result) == 400) {
                    handler.sendEmptyMessage(400);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /** 1 when the code is sent to the phone */
    public static void getSMS(String phone, final Handler handler) {
        x.http().post(params("api/user/sms", "phone", phone), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                // msg rides as obj in both outcomes, so the screen can show the server's own text.
                send(handler, JsonUtil.isErrcode(result) ? 1 : 2, JsonUtil.getMsg(result));
            }
        });
    }

    /** 1 when the new password is set with the SMS code */
    public static void doForGetPassword(String phone, String password, String code, final Handler handler) {
        x.http().post(params("api/user/forgetpwd", "phone", phone, "password", password, "code", code), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                send(handler, JsonUtil.isErrcode(result) ? 1 : 2, JsonUtil.getMsg(result));
            }
        });
    }

    /** 8 when the nickname is changed, else 9 */
    public static void updateNick(String nickname, final Handler handler) {
        x.http().post(params("api/myself/nick", "nickname", nickname), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                // Uses 8 and 9 like the submit forms, not 1 and 2.
                send(handler, JsonUtil.isErrcode(result) ? 8 : 9, JsonUtil.getMsg(result));
            }
        });
    }

    /** uploads the picture at path; 1 with the new avatar's address, else 2 */
    public static void doUpAvatar(String path, final Handler handler) {
        RequestParams params = params("api/myself/avatar", NO_PARAMS);
        // Multipart is needed to send the picture as the file part "file"; path is wrapped in a
        // File without any check here.
        params.setMultipart(true);
        params.addBodyParameter("file", new File(path));
        x.http().post(params, new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isErrcode(result)) {
                    // On success obj is the data text that the existing comment describes as the
                    // new avatar's address.
                    send(handler, 1, JsonUtil.getString(result));
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    // equipment market, shop, orders, inventory, address

    private static MyOrderModel readOrder(JSONObject jo, int type) {
        // Shared by both order lists. type comes from the request argument rather than the row, so
        // each bean carries the tab it was loaded under.
        MyOrderModel m = new MyOrderModel();
        m.setId(jo.optInt("id"));
        m.setName(jo.optString("name"));
        m.setUrl(jo.optString("url"));
        m.setPrice(jo.optString("price"));
        m.setCount(jo.optInt("count"));
        m.setType(type);
        m.setIs_pay(jo.optInt("is_pay"));
        m.setIs_comment(jo.optInt("is_comment"));
        m.setIs_delete(jo.optInt("is_delete"));
        return m;
    }

    /** the user's orders: type 0 all, 1 unpaid, 2 to comment, 3 cancelled */
    public static void doMyOederList(boolean isRefresh, int last_count, final int type, Handler handler) {
        // The same type goes both into the request and into each bean through readOrder.
        list("api/myself/myorder", isRefresh, last_count, handler, new RowReader<MyOrderModel>() {
            @Override
            public MyOrderModel read(JSONObject jo) {
                return readOrder(jo, type);
            }
        }, "type", String.valueOf(type));
    }

    /** the orders of the user's goods: type 0 all, 1 to ship, 2 complete */
    public static void doMyOederManagerList(boolean isRefresh, int last_count, final int type, Handler handler) {
        list("api/myself/ordermanager", isRefresh, last_count, handler, new RowReader<MyOrderModel>() {
            @Override
            public MyOrderModel read(JSONObject jo) {
                return readOrder(jo, type);
            }
        }, "type", String.valueOf(type));
    }

    /** 1 with the order's OrderInfoModel; 404 with the server's message when it refuses */
    public static void doOrderInfo(int id, final Handler handler) {
        // Sends 0 first, as list() does, so the detail screen can show loading.
        handler.sendEmptyMessage(0);
        x.http().get(params("api/order/info", "id", String.valueOf(id)), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (!JsonUtil.isErrcode(result)) {
                    // On refusal, two messages go out in this order: an empty 4, then 404 carrying
                    // msg.
                    handler.sendEmptyMessage(4);
                    send(handler, 404, JsonUtil.getMsg(result));
                    return;
                }
                // Missing fields fall back to "" or 0.
                JSONObject jo = JsonUtil.getObject(result);
                OrderInfoModel m = new OrderInfoModel();
                m.setExpress(jo.optString("express"));
                m.setExpress_number(jo.optString("express_number"));
                m.setFreight(jo.optInt("freight"));
                m.setConsignee(jo.optString("consignee"));
                m.setPhone(jo.optString("phone"));
                m.setAddress(jo.optString("address"));
                m.setPrice(jo.optString("price"));
                m.setCount(jo.optInt("count"));
                m.setPay(jo.optString("pay"));
                send(handler, 1, m);
            }
        });
    }

    /** an order action by id: 1 when it took, else 2 with the server's message */
    private static void orderAction(String path, final Handler handler, String... pairs) {
        x.http().post(params(path, pairs), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                send(handler, JsonUtil.isErrcode(result) ? 1 : 2, JsonUtil.getMsg(result));
            }
        });
    }

    public static void doCancerOrder(int id, Handler handler) {
        orderAction("api/order/cancel", handler, "id", String.valueOf(id));
    }

    public static void doVerfyOrder(int id, Handler handler) {
        orderAction("api/order/verify", handler, "id", String.valueOf(id));
    }

    public static void doCommentOrder(int id, String comment, Handler handler) {
        // comment is posted as the comment field next to the order id.
        orderAction("api/order/comment", handler, "id", String.valueOf(id), "comment", comment);
    }

    /** the market's goods: name holds search; type, model and brand when given; screen 1 in stock,
     * 2 priced, 3 price on request; sort 1 price up, 2 price down, 3 stock down */
    public static void doEquipmentList(boolean isRefresh, int last_count, String search, String type, String model,
                                       String brand, int screen, int sort, Handler handler) {
        // A null search is sent as ""; type, model and brand are passed on unchanged, while screen
        // and sort go as decimal text.
        list("api/materials/list", isRefresh, last_count, handler, new RowReader<GoodsModel>() {
            @Override
            public GoodsModel read(JSONObject jo) {
                GoodsModel m = new GoodsModel();
                m.setId(jo.optInt("id"));
                m.setName(jo.optString("name"));
                m.setType(jo.optInt("type"));
                m.setPrice(jo.optString("price"));
                m.setUrl(jo.optString("url"));
                return m;
            }
        }, "search", search == null ? "" : search, "type", type, "model", model, "brand", brand,
                "screen", String.valueOf(screen), "sort", String.valueOf(sort));
    }

    /** the market's brands and models for the filter bar: 1 with a MenuDataModel */
    public static void doEquipmentMenu(final Handler handler) {
        x.http().get(params("api/materials/menu", NO_PARAMS), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isErrcode(result)) {
                    MenuDataModel m = new MenuDataModel();
                    // getObject parses result once for each call here. A missing brand or models
                    // array reaches the model as null.
                    m.setJaBrand(JsonUtil.getObject(result).optJSONArray("brand"));
                    m.setJaModels(JsonUtil.getObject(result).optJSONArray("models"));
                    send(handler, 1, m);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /** the shops whose name holds search */
    public static void doShopList(boolean isRefresh, int last_count, String search, Handler handler) {
        // Only search gets the null-to-"" fallback here as well.
        list("api/shop/list", isRefresh, last_count, handler, new RowReader<ShopModel>() {
            @Override
            public ShopModel read(JSONObject jo) {
                ShopModel m = new ShopModel();
                m.setId(jo.optInt("id"));
                m.setTitle(jo.optString("title"));
                m.setGoods_order(jo.optString("goods_order"));
                m.setGoods_count(jo.optString("goods_count"));
                m.setLogo(jo.optString("logo"));
                return m;
            }
        }, "search", search == null ? "" : search);
    }

    /** the goods of one shop */
    public static void doShopGoodsList(int shopId, boolean isRefresh, int last_count, Handler handler) {
        // The shop's id goes in the id field, which the goods and comment lists also use for their
        // own ids.
        list("api/shop/goods", isRefresh, last_count, handler, new RowReader<ShopGoodsModel>() {
            @Override
            public ShopGoodsModel read(JSONObject jo) {
                ShopGoodsModel m = new ShopGoodsModel();
                m.setId(jo.optInt("id"));
                m.setGoods_name(jo.optString("goods_name"));
                m.setImage(jo.optString("image"));
                m.setPrice(jo.optString("price"));
                m.setStock(jo.optInt("stock"));
                m.setIs_lease(jo.optBoolean("is_lease"));
                return m;
            }
        }, "id", String.valueOf(shopId));
    }

    /** the comments on a goods item: avatar, cname, comment, cdate */
    public static void doGoodsComment(int goodsId, boolean isRefresh, int last_count, Handler handler) {
        list("api/materials/comment", isRefresh, last_count, handler, new RowReader<GoodsModel>() {
            @Override
            public GoodsModel read(JSONObject jo) {
                GoodsModel m = new GoodsModel();
                // The row's id is stored as cid, not id, on the same GoodsModel type that the
                // market list fills.
                m.setCid(jo.optInt("id"));
                m.setAvatar(jo.optString("avatar"));
                m.setCname(jo.optString("cname"));
                m.setComment(jo.optString("comment"));
                m.setCdate(jo.optString("cdate"));
                return m;
            }
        }, "id", String.valueOf(goodsId));
    }

    /** orders count of the goods to the address; 8 when the order is made, else 9 */
    public static void doCreateOrder(int goodsId, int count, int adr_id, boolean isLease, final Handler handler) {
        // isLease is sent as "1" or "0".
        x.http().post(params("api/order/create", "id", String.valueOf(goodsId), "count", String.valueOf(count),
                "adr_id", String.valueOf(adr_id), "lease", isLease ? "1" : "0"), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                send(handler, JsonUtil.isErrcode(result) ? 8 : 9, JsonUtil.getMsg(result));
            }
        });
    }

    /** collects or uncollects the goods: 10 with the new state (true = collected), else 2 */
    public static void getEquipmentMateralCollect(int id, final Handler handler) {
        x.http().post(params("api/materials/collect", "id", String.valueOf(id)), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isErrcode(result)) {
                    // obj is a Boolean from data.collect; a missing field gives false.
                    send(handler, 10, JsonUtil.getObject(result).optBoolean("collect"));
                } else {
                    // A refused toggle sends 2 with msg, while a network failure sends 2 through
                    // Reply with no obj.
                    send(handler, 2, JsonUtil.getMsg(result));
                }
            }
        });
    }

    /** a purchase intention for a goods item without price: 8 ok, 9 failed */
    public static void EmintentionSubmit(int id, int adr_id, String company, String companyaddress, String linkman,
                                         String linkmanphone, String explain, final Handler handler) {
        // Posts the form with the goods id and address id; 8 or 9 with msg.
        x.http().post(params("api/materials/intention", "id", String.valueOf(id), "adr_id", String.valueOf(adr_id),
                "company", company, "companyaddress", companyaddress, "linkman", linkman, "linkmanphone", linkmanphone,
                "explain", explain), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                send(handler, JsonUtil.isErrcode(result) ? 8 : 9, JsonUtil.getMsg(result));
            }
        });
    }

    /** puts the user's goods on or off the shelf: 1 with true when it is now off, else 2 */
    public static void doPutManager(int id, final Handler handler) {
        x.http().post(params("api/myself/putaway", "id", String.valueOf(id)), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isErrcode(result)) {
                    // obj is true only when data.tag is 2; any other tag, or none, gives false.
                    send(handler, 1, JsonUtil.getObject(result).optInt("tag") == 2);
                } else {
                    send(handler, 2, JsonUtil.getMsg(result));
                }
            }
        });
    }

    /** the user's delivery addresses */
    public static void doAddressList(boolean isRefresh, int last_count, Handler handler) {
        list("api/myself/address", isRefresh, last_count, handler, new RowReader<AddressModel>() {
            @Override
            public AddressModel read(JSONObject jo) {
                AddressModel m = new AddressModel();
                m.setId(jo.optInt("id"));
                m.setRecipient(jo.optString("recipient"));
                m.setPhone(jo.optString("phone"));
                m.setAddress(jo.optString("address"));
                return m;
            }
        });
    }

    /** adds an address (id 0) or changes the user's address id: 1 ok, 2 error */
    public static void doUpAddress(int id, String recipient, String phone, String address, Handler handler) {
        // The only method here that checks connectivity first: offline sends 3 and no request goes
        // out.
        if (!NetUtils.isConnected(BaseApplication.getInstance())) {
            handler.sendEmptyMessage(3);
            return;
        }
        // Goes through orderAction, so the result is 1 or 2 with msg.
        orderAction("api/myself/address/update", handler, "id", String.valueOf(id), "recipient", recipient,
                "phone", phone, "address", address);
    }


    // operation and production, professional skills, crowdfunding and crowdsourcing, finance
    private static final RowReader<CrowdModel> CROWD = new RowReader<CrowdModel>() {
        @Override
        public CrowdModel read(JSONObject jo) {
            CrowdModel m = new CrowdModel();
            m.setId(jo.optInt("id"));
            m.setStatus(jo.optInt("status"));
            m.setType(jo.optInt("type"));
            m.setTitle(jo.optString("title"));
            m.setProgress(jo.optString("progress"));
            m.setDate(jo.optString("date"));
            m.setPromulgator(jo.optString("promulgator"));
            m.setNowmoney(jo.optString("nowmoney"));
            m.setGoalmoney(jo.optString("goalmoney"));
            m.setTimeremaining(jo.optString("timeremaining"));
            m.setBackernumber(jo.optString("backernumber"));
            m.setSubmitAbout(jo.optString("submitabout"));
            m.setSubmitcount(jo.optInt("submitcount"));
            return m;
        }
    };

    /** the crowdfunding (众筹) projects */
    public static void doCrowdfunding(boolean isRefresh, int last_count, Handler handler) {
        // Both crowd lists use the same row shape and differ only in path.
        list("api/crowd/funding", isRefresh, last_count, handler, CROWD);
    }

    /** the crowdsourcing (众包) projects */
    public static void doCrowdsourcing(boolean isRefresh, int last_count, Handler handler) {
        list("api/crowd/sourcing", isRefresh, last_count, handler, CROWD);
    }

    /** 8 when the request posts, else 9 */
    private static void submit(String path, final Handler handler, String... pairs) {
        x.http().post(params(path, pairs), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                send(handler, JsonUtil.isErrcode(result) ? 8 : 9, JsonUtil.getMsg(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure sends 9 rather than Reply's 2, so a form screen only has to
                // handle 8 and 9.
                handler.sendEmptyMessage(9);
            }
        });
    }

    /** joins crowdfunding project id with a sum of money */
    public static void ZhongchuangSubmit(int id, String company, String money, String linkman, String linkmanphone,
                                         String explain, Handler handler) {
        // money is sent as the text given, not as a number.
        submit("api/crowd/zhongchuang/submit", handler, "id", String.valueOf(id), "company", company, "money", money,
                "linkman", linkman, "linkmanphone", linkmanphone, "explain", explain);
    }

    /** applies for crowdsourcing project id */
    public static void ZhongbaoSubmit(int id, String company, String linkman, String linkmanphone, String explain,
                                      Handler handler) {
        submit("api/crowd/zhongbao/submit", handler, "id", String.valueOf(id), "company", company,
                "linkman", linkman, "linkmanphone", linkmanphone, "explain", explain);
    }

    /** the user's finance applications of one kind: 1 易融, 2 易贷, 3 易购 */
    public static void doMyfinance(boolean isRefresh, int last_count, int type, Handler handler) {
        // type filters the request, while each bean's type is read from its own row.
        list("api/myself/finance", isRefresh, last_count, handler, new RowReader<MyFinaceModel>() {
            @Override
            public MyFinaceModel read(JSONObject jo) {
                MyFinaceModel m = new MyFinaceModel();
                m.setType(jo.optInt("type"));
                m.setPhone(jo.optString("phone"));
                m.setDate(jo.optString("date"));
                m.setMoney(jo.optString("money"));
                return m;
            }
        }, "type", String.valueOf(type));
    }

    /** the user's bills */
    public static void doBillList(boolean isRefresh, int last_count, Handler handler) {
        // Bills are paged like the other lists; missing fields read as "" or 0.
        list("api/myself/bill", isRefresh, last_count, handler, new RowReader<BillModel>() {
            @Override
            public BillModel read(JSONObject jo) {
                BillModel m = new BillModel();
                m.setId(jo.optInt("id"));
                m.setTitle(jo.optString("title"));
                m.setMoney(jo.optString("money"));
                m.setDate(jo.optString("date"));
                return m;
            }
        });
    }


    // manpower, tenders, news, maintenance
    /** the news of one type: 1 economy, 2 enterprise, 3 exclusive, 4 policy, 5 industry */
    public static void doNewList(boolean isRefresh, int last_count, int type, Handler handler) {
        // type is sent as decimal text and filters the list on the server.
        list("api/information/list", isRefresh, last_count, handler, new RowReader<NewModel>() {
            @Override
            public NewModel read(JSONObject jo) {
                NewModel m = new NewModel();
                m.setId(jo.optInt("id"));
                m.setTitle(jo.optString("title"));
                m.setExplain(jo.optString("explain"));
                m.setDate(jo.optString("date"));
                m.setAuthor(jo.optString("author"));
                m.setUrl(jo.optString("url"));
                return m;
            }
        }, "type", String.valueOf(type));
    }

    /** the tenders of one type: 1 equipment, 2 engineering, 3 technical services */
    public static void doInvitation(boolean isRefresh, int last_count, int type, Handler handler) {
        // startdate fills releasetime and enddate fills endtime; status is kept as text here.
        list("api/tender/list", isRefresh, last_count, handler, new RowReader<BaseInviationModel>() {
            @Override
            public BaseInviationModel read(JSONObject jo) {
                BaseInviationModel m = new BaseInviationModel();
                m.setId(jo.optInt("id"));
                m.setTitle(jo.optString("title"));
                m.setPromulgator(jo.optString("promulgator"));
                m.setReleasetime(jo.optString("startdate"));
                m.setEndtime(jo.optString("enddate"));
                m.setStatus(jo.optString("status"));
                m.setType(jo.optInt("type"));
                return m;
            }
        }, "type", String.valueOf(type));
    }

    /** who applied for the user's tender id */
    public static void doTanderList(int id, boolean isRefresh, int last_count, Handler handler) {
        // Same mapping as JOINER below: company, linkman and linkmanphone fill name, linkname and
        // linkphone.
        list("api/myself/tender/bids", isRefresh, last_count, handler, new RowReader<MyTanderModel>() {
            @Override
            public MyTanderModel read(JSONObject jo) {
                MyTanderModel m = new MyTanderModel();
                m.setId(jo.optInt("id"));
                m.setName(jo.optString("company"));
                m.setLinkname(jo.optString("linkman"));
                m.setLinkphone(jo.optString("linkmanphone"));
                return m;
            }
        }, "id", String.valueOf(id));
    }

    /** asks for a repair of a device; 1 when taken, else 2 */
    public static void doUpRepair(String device_name, String form_device, String linkman, String phone, String about,
                                  final Handler handler) {
        x.http().post(params("api/myself/repair/add", "device_name", device_name, "form_device", form_device,
                "linkman", linkman, "phone", phone, "about", about), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                // Reports 1 or 2 with msg, unlike the other forms that use 8 and 9.
                send(handler, JsonUtil.isErrcode(result) ? 1 : 2, JsonUtil.getMsg(result));
            }
        });
    }

    /** the user's résumé: 1 with it, 6 when there is none, else 2 */
    public static void doResume(final Handler handler) {
        // No loading 0 is sent. 6 is checked before success, so a reply with no résumé reaches the
        // handler as 6 rather than an empty model.
        x.http().get(params("api/myself/resume", NO_PARAMS), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.getErrcode(result) == 6) {
                    handler.sendEmptyMessage(6);
                } else if (JsonUtil.isErrcode(result)) {
                    // Fields absent from data read as "" or 0.
                    JSONObject jo = JsonUtil.getObject(result);
                    ResumeModel m = new ResumeModel();
                    m.setId(jo.optInt("id"));
                    m.setName(jo.optString("name"));
                    m.setDiplomas(jo.optString("diplomas"));
                    m.setExperience(jo.optString("experience"));
                    m.setPhone(jo.optString("phone"));
                    m.setEmail(jo.optString("email"));
                    m.setWorkExperience(jo.optString("workExperience"));
                    m.setEducation(jo.optString("education"));
                    m.setAvatar(jo.optString("avatar"));
                    send(handler, 1, m);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /** stores the user's résumé; 8 when taken, else 9 */
    public static void doSaveResume(String name, String diplomas, String experience, String phone, String email,
                                    String workExperience, String education, Handler handler) {
        // Uses the submit(Handler) overload, so network failure also gives 9.
        x.http().post(params("api/myself/resume/save", "name", name, "diplomas", diplomas, "experience", experience,
                "phone", phone, "email", email, "workExperience", workExperience, "education", education), submit(handler));
    }

    /** publishes a job posting of the user's enterprise; 1 when taken, else 2 */
    public static void doReleaseJob(String wage, String address, String type_of_work, String diplomas, String experience,
                                    String position, String jobClaim, String jobContent, final Handler handler) {
        x.http().post(params("api/myself/recruitment/add", "wage", wage, "address", address, "type_of_work", type_of_work,
                "diplomas", diplomas, "experience", experience, "position", position, "job_claim", jobClaim,
                "job_content", jobContent), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                // Reports 1 or 2 with msg, not the 8 and 9 used by other forms.
                send(handler, JsonUtil.isErrcode(result) ? 1 : 2, JsonUtil.getMsg(result));
            }
        });
    }

    /** the résumés sent to the user's job posting id */
    public static void doMyResumeList(int id, boolean isRefresh, int last_count, Handler handler) {
        // The posting's id goes in the id field; each row gives id, name and experience.
        list("api/myself/recruitment/resumes", isRefresh, last_count, handler, new RowReader<MyResumeModel>() {
            @Override
            public MyResumeModel read(JSONObject jo) {
                MyResumeModel m = new MyResumeModel();
                m.setId(jo.optInt("id"));
                m.setName(jo.optString("name"));
                m.setExperience(jo.optString("experience"));
                return m;
            }
        }, "id", String.valueOf(id));
    }

    /** the jobs the user applied for */
    public static void doRecruitList(boolean isRefresh, int last_count, Handler handler) {
        list("api/myself/recruit", isRefresh, last_count, handler, new RowReader<RecruitModel>() {
            @Override
            public RecruitModel read(JSONObject jo) {
                RecruitModel m = new RecruitModel();
                m.setId(jo.optInt("id"));
                m.setPosition(jo.optString("position"));
                m.setCompany(jo.optString("company"));
                m.setAddress(jo.optString("address"));
                m.setWage(jo.optString("wage"));
                // startdate from the row fills setStartDate.
                m.setStartDate(jo.optString("startdate"));
                return m;
            }
        });
    }

    /** applies for job id with the user's résumé: 1 when taken, 70 when the user has no résumé, else 2 */
    public static void doRecruiSubmit(int id, final Handler handler) {
        x.http().post(params("api/recruit/apply", "id", String.valueOf(id)), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                if (JsonUtil.isErrcode(result)) {
                    handler.sendEmptyMessage(1);
                } else if (JsonUtil.getErrcode(result) == 70) {
                    // errcode 70 is passed on as the message code itself, with no obj.
                    handler.sendEmptyMessage(70);
                } else {
                    // Other refusals send 2 with msg; network errors send 2 without it.
                    send(handler, 2, JsonUtil.getMsg(result));
                }
            }
        });
    }

    /** the courses the user signed up for */
    public static void doCultivateList(boolean isRefresh, int last_count, Handler handler) {
        list("api/myself/cultivate", isRefresh, last_count, handler, new RowReader<CultivateModel>() {
            @Override
            public CultivateModel read(JSONObject jo) {
                CultivateModel m = new CultivateModel();
                m.setId(jo.optInt("id"));
                m.setTitle(jo.optString("title"));
                m.setUrl(jo.optString("url"));
                m.setStartdate(jo.optString("startdate"));
                // status is read as an int here, unlike the text status of tenders and intentions.
                m.setStatus(jo.optInt("status"));
                return m;
            }
        });
    }

    /** signs the user up for course id; 8 when taken, else 9 */
    public static void doCultivateSubmit(int id, String linkman, String sex, String idcard, String phone,
                                         String education, String profession, String workplace,
                                         String workplace_type, String department, String job, String qq,
                                         String train_type, final Handler handler) {
        // Thirteen pairs in the order the server expects; values are sent as given.
        RequestParams params = params("api/cultivate/submit", "id", String.valueOf(id), "linkman", linkman,
                "sex", sex, "idcard", idcard, "phone", phone, "education", education, "profession", profession,
                "workplace", workplace, "workplace_type", workplace_type, "department", department, "job", job,
                "qq", qq, "train_type", train_type);
        // The submit(Handler) callback gives 8 or 9 with msg, and 9 on network failure.
        x.http().post(params, submit(handler));
    }

    /** 8 when the server took a submit, else 9 with its message */
    private static Reply submit(final Handler handler) {
        return new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                send(handler, JsonUtil.isErrcode(result) ? 8 : 9, JsonUtil.getMsg(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(9);
            }
        };
    }


    // the home and 我的 tabs
    /** 1 with the price standard (whole yuan, as text) */
    public static void doGetPricestandard(final Handler handler) {
        x.http().get(params("api/common/pricestandard", NO_PARAMS), new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                // Sends data as text on success, with no loading 0 first.
                if (JsonUtil.isErrcode(result)) {
                    send(handler, 1, JsonUtil.getString(result));
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /** asks before signing out; ok runs the listener */
    public static void exitDialog(Context context, DialogInterface.OnClickListener ok) {
        // Uses the framework AlertDialog rather than the support one in UIDialogUtils. The dialog
        // clears nothing itself: only the given listener acts, and cancel just closes it.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.exit_app)
                .setPositiveButton(R.string.ok, ok)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** the user's intention forms (运营生产 and 专业技能) */
    public static void doIntentionList(boolean isRefresh, int last_count, Handler handler) {
        list("api/myself/intention", isRefresh, last_count, handler, new RowReader<IntentionModel>() {
            @Override
            public IntentionModel read(JSONObject jo) {
                // type tells the two kinds of form apart, and cid is read next to id.
                IntentionModel m = new IntentionModel();
                m.setId(jo.optInt("id"));
                m.setType(jo.optInt("type"));
                m.setCid(jo.optInt("cid"));
                m.setTitle(jo.optString("title"));
                m.setStatus(jo.optString("status"));
                m.setDate(jo.optString("date"));
                return m;
            }
        });
    }

    /** the projects the user published: type 1 crowdfunding, 2 crowdsourcing */
    public static void doMyCrowd(boolean isRefresh, int last_count, int type, Handler handler) {
        // type is sent to the server and is not copied into the beans.
        list("api/myself/crowd", isRefresh, last_count, handler, new RowReader<MyCrowdModel>() {
            @Override
            public MyCrowdModel read(JSONObject jo) {
                MyCrowdModel m = new MyCrowdModel();
                m.setId(jo.optInt("id"));
                m.setStatus(jo.optInt("status"));
                m.setProjectname(jo.optString("projectname"));
                m.setCompany(jo.optString("company"));
                m.setDate(jo.optString("date"));
                return m;
            }
        }, "type", String.valueOf(type));
    }

    /**
     * Shared by the crowd backers and applicants lists.
     */
    private static final RowReader<MyTanderModel> JOINER = new RowReader<MyTanderModel>() {
        @Override
        public MyTanderModel read(JSONObject jo) {
            MyTanderModel m = new MyTanderModel();
            m.setId(jo.optInt("id"));
            m.setName(jo.optString("company"));
            m.setLinkname(jo.optString("linkman"));
            m.setLinkphone(jo.optString("linkmanphone"));
            return m;
        }
    };

    /** who backed the user's crowdfunding project id */
    public static void doMyCrowdList(int id, boolean isRefresh, int last_count, Handler handler) {
        // A plain list() call, so 5 and 6 pass through as in every other list.
        list("api/myself/crowd/backers", isRefresh, last_count, handler, JOINER, "id", String.valueOf(id));
    }

    /** who applied for the user's crowdsourcing project id; data "success_user" is the one chosen, 0 none */
    public static void doMycrowdsourcingList(int id, boolean isRefresh, int last_count, final Handler handler) {
        // Repeats list() inline because it must also read success_user from the top level of the
        // reply, outside data.
        handler.sendEmptyMessage(0);
        RequestParams params = params("api/myself/crowd/applicants", "id", String.valueOf(id));
        params.addBodyParameter("last_count", String.valueOf(isRefresh ? 0 : last_count));
        x.http().get(params, new Reply(handler) {
            @Override
            public void onSuccess(String result) {
                int code = JsonUtil.getErrcode(result);
                // 5 and 6 are forwarded as the message code itself.
                if (code == 5 || code == 6) {
                    handler.sendEmptyMessage(code);
                } else if (JsonUtil.isErrcode(result)) {
                    JSONArray array = JsonUtil.getArray(result);
                    List<MyTanderModel> rows = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        rows.add(JOINER.read(array.optJSONObject(i)));
                    }
                    // getData creates the message's Bundle if none is set, so success_user can be
                    // added before sending. A missing value reads as 0.
                    Message msg = handler.obtainMessage(1, rows);
                    try {
                        // The catch is required for the checked exception; the same text already
                        // parsed in isErrcode.
                        msg.getData().putInt("success_user", new JSONObject(result).optInt("success_user"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }
}
