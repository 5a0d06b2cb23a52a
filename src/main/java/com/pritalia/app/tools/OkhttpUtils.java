/*
 * Sends HTTP calls through one shared OkHttpClient: getList builds a GET query, doPost a form body
 * and postJson a JSON body, each on a URL joined from the base_url resource and the path. send
 * enqueues the request and routes a 2xx body to onResponse and anything else to onFaild.
 */
package com.pritalia.app.tools;

import android.content.Context;

import com.pritalia.app.R;
import com.pritalia.app.base.BaseApplication;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The office part's requests: paths are relative to the base URL setting, and each call carries
 * the signed-in user's id and token. Replies come back on a background thread.
 */
public class OkhttpUtils {

    public interface onCallBack {
        void onFaild(Exception e);

        void onResponse(String result);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily and kept for the process, so every call shares the client's connection pool.
     */
    private static OkhttpUtils instance;
    /**
     * Each connection attempt gives up after 15 seconds and each read after 30; both timeouts are
     * reported to onFaild.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * The context is not used, which is why postJson can pass null.
     */
    public static synchronized OkhttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OkhttpUtils();
        }
        return instance;
    }

    private static String url(String path) {
        String base = BaseApplication.getInstance().getString(R.string.base_url);
        return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    private static Request.Builder request(String url, String userId) {
        return new Request.Builder().url(url)
                .header("userId", userId)
                .header("token", NewPreferManager.getToken());
    }

    /** GET with the params as the query */
    public void getList(String path, Map<String, ?> params, onCallBack callBack) {
        HttpUrl.Builder url = HttpUrl.parse(url(path)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // A null value is sent as an empty parameter rather than dropped; other values go
                // through String.valueOf.
                url.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        send(request(url.build().toString(), NewPreferManager.getId()).build(), callBack);
    }

    /** form POST */
    public void doPost(String path, Map<String, ?> params, onCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        send(request(url(path), NewPreferManager.getId()).post(form.build()).build(), callBack);
    }

    /** POST of a JSON body on behalf of userId */
    public static void postJson(String userId, String json, String path, onCallBack callBack) {
        getInstance(null).send(request(url(path), userId).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    private void send(Request request, final onCallBack callBack) {
        // enqueue returns at once, so callers must not expect the reply before this method ends.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFaild(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body can be read only once, so it is read here before the status check
                    // and reused for either callback.
                    body = response.body().string();
                } catch (IOException e) {
                    callBack.onFaild(e);
                    return;
                }
                if (response.isSuccessful()) {
                    callBack.onResponse(body);
                } else {
                    // The error carries the status and the body: for example, a 404 whose body is
                    // "Not found" gives "HTTP 404 Not found".
                    callBack.onFaild(new IOException("HTTP " + response.code() + " " + body));
                }
            }
        });
    }
}
