/*
 * Runs HTTP exchanges with the platform server. requestToken queues a JSON POST on one background
 * thread and turns every outcome into a code and text for its callback. get instead performs a
 * blocking GET on the caller's thread. Both go through request, which needs the application
 * context stored by init to find the base URL; requestToken calls init itself when none is stored
 * yet. The timeout from setRequestTimeout is read at each request and applies to connect and read
 * separately.
 */
package cn.jiguang.verifysdk.server;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.util.Logger;

/**
 * 持有应用 Context，访问平台服务端。服务端地址取自宿主应用清单的 meta-data VERIFY_SERVER_URL。
 */
public class ContextHolder {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ContextHolder instance = new ContextHolder();
    /**
     * One worker thread, so token requests run one at a time in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile so the worker thread sees a context stored by init on another thread.
     */
    private volatile Context context;
    // 请求超时（毫秒）
    private volatile long requestTimeout = 10000;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context rather than an Activity means the holder does not keep a
        // closed page alive.
        this.context = context.getApplicationContext();
    }

    public void setRequestTimeout(long time) {
        // Zero or negative values are stored as given, but request then falls back to 10000 ms.
        this.requestTimeout = time;
    }

    /**
     * 宿主应用清单中的 meta-data 设置，没有时为 null
     */
    public static String getSetting(Context ctx, String name) {
        try {
            // metaData is null when the manifest declares none, and getString also gives null for
            // a missing key or a value stored as another type.
            Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString(name);
        } catch (Exception e) {
            // Any lookup failure, such as an unknown package, reads the same as an absent setting.
            return null;
        }
    }

    public String get(String path) throws IOException {
        // A blocking GET; an HTTP status of 400 or more becomes an IOException here, unlike for
        // POSTs.
        return request(path, null);
    }

    /**
     * 用运营商 token 向服务端换取手机号：成功为 3000 与号码，否则为服务端给出的错误码与消息
     */
    public void requestToken(final Context ctx, final String appId, final String appKey, final String token, final ResultCallback<String> callback) {
        // Only initializes when no context is stored, so an earlier one is kept. With a null ctx
        // and no earlier init, request throws and the callback receives 3004.
        if (context == null && ctx != null) init(ctx);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String result;
                try {
                    JSONObject body = new JSONObject();
                    body.put("appId", appId);
                    body.put("appKey", appKey);
                    body.put("token", token);
                    JSONObject reply = new JSONObject(request("/loginToken", body.toString()));
                    // A reply without an integer code counts as 3004. For example,
                    // {"code":3000,"phone":"x"} yields 3000 and x, and {"code":3002,"message":"m"}
                    // yields 3002 and m. A missing field gives an empty string.
                    code = reply.optInt("code", 3004);
                    result = code == 3000 ? reply.optString("phone") : reply.optString("message");
                } catch (Exception e) {
                    Logger.warn("ContextHolder", "loginToken request failed:" + e);
                    code = 3004;
                    result = "network error";
                }
                // The callback runs on the worker thread, not the main thread; with a null
                // callback the result is dropped.
                if (callback != null) callback.onResult(code, result);
            }
        });
    }

    private String request(String path, String body) throws IOException {
        // The base URL is read again on every call rather than cached.
        String base = context == null ? null : getSetting(context, "VERIFY_SERVER_URL");
        if (base == null) throw new IOException("server url not configured");
        // Example: a requestTimeout of 0 gives 10000 ms, and 5000 gives 5000 ms.
        int timeout = requestTimeout > 0 ? (int) requestTimeout : 10000;
        // The path is appended to the base as is, for example base plus "/loginToken".
        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // A body turns the request into a JSON POST; without one it stays a GET.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // Only GETs fail on an error status. POSTs go on to read the error body, so the
            // server's code and message reach requestToken.
            if (conn.getResponseCode() >= 400 && body == null) {
                throw new IOException("http " + conn.getResponseCode());
            }
            // getErrorStream can be null when the server sent no body; the loop below treats that
            // as empty.
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1, and the in != null check gives an
            // empty string when there is no stream.
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return buf.toString("UTF-8");
        } finally {
            // The connection is released on every path, including the thrown error status.
            conn.disconnect();
        }
    }
}
