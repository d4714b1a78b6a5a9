package e.l.a.a;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.carrier.CarrierTokens;

/**
 * Stand-in for the China Unicom one-click login SDK ("CU" channel) entry point: getAccessCode,
 * preGetPhoneInfo and getLoginToken. It answers at once on the caller's thread from its inputs:
 * access codes and tokens come from CarrierTokens for the SIM's number, the mobile is that number
 * masked. A failure is {"resultCode":1,"resultMsg":..}.
 */
public class c_2 {

    /**
     * Test setter: a non-zero value makes the next request answer this resultCode (with
     * nextResultMsg, or a plain text when that is null). Both are reset after use.
     */
    public static volatile int nextResultCode;
    public static volatile String nextResultMsg;

    private final Context context;
    /** accessCode issued by preGetPhoneInfo -> the appId it was issued for. Single use. */
    private final Map<String, String> prefetched = new ConcurrentHashMap<>();
    private volatile b_2 logger;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context ctx) {
        Context app = ctx == null ? null : ctx.getApplicationContext();
        return new c_2(app != null ? app : ctx);
    }

    /**
     * Timeouts and trace logger. Requests answer at once, so the timeouts are only kept for the
     * trace.
     */
    public void a(int connectTimeout, int readTimeout, int totalTimeout, b_2 logger) {
        this.logger = logger;
        trace("timeouts " + connectTimeout + "/" + readTimeout + "/" + totalTimeout);
    }

    /** getAccessCode */
    public void a(String appId, String appKey, a_2 callback) {
        callback.a(prefetch("getAccessCode", appId, appKey, false));
    }

    /** preGetPhoneInfo: the accessCode it issues is the one getLoginToken accepts. */
    public void b(String appId, String appKey, a_2 callback) {
        callback.a(prefetch("preGetPhoneInfo", appId, appKey, true));
    }

    /** getLoginToken: succeeds only for an accessCode this instance's preGetPhoneInfo issued. */
    public void a(String appId, String appKey, String token, a_2 callback) {
        String reply = forcedReply();
        if (reply == null) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                reply = failure("appId or appKey is empty");
            } else if (TextUtils.isEmpty(token) || !appId.equals(prefetched.remove(token))) {
                reply = failure("accessCode is unknown, already used or issued for another app");
            } else {
                String number = CarrierTokens.numberFor(token);
                JSONObject data = new JSONObject();
                put(data, "access_token", CarrierTokens.issue("CU", appId, number));
                put(data, "traceId", traceId());
                reply = success(data);
            }
        }
        trace("getLoginToken " + reply.length() + " chars");
        callback.a(reply);
    }

    private String prefetch(String what, String appId, String appKey, boolean remember) {
        String reply = forcedReply();
        if (reply == null) {
            String number = CarrierTokens.simNumber(context);
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                reply = failure("appId or appKey is empty");
            } else if (TextUtils.isEmpty(number)) {
                reply = failure("no SIM number");
            } else {
                String accessCode = CarrierTokens.issue("CU", appId, number);
                if (remember) {
                    prefetched.put(accessCode, appId);
                }
                JSONObject data = new JSONObject();
                put(data, "accessCode", accessCode);
                put(data, "mobile", CarrierTokens.mask(number));
                put(data, "traceId", traceId());
                reply = success(data);
            }
        }
        trace(what + " " + reply.length() + " chars");
        return reply;
    }

    private static String forcedReply() {
        int code = nextResultCode;
        if (code == 0) {
            return null;
        }
        String msg = nextResultMsg;
        nextResultCode = 0;
        nextResultMsg = null;
        JSONObject json = new JSONObject();
        put(json, "resultCode", code);
        put(json, "resultMsg", msg != null ? msg : "request failed");
        return json.toString();
    }

    private static String success(JSONObject data) {
        JSONObject json = new JSONObject();
        put(json, "resultCode", 0);
        put(json, "resultMsg", "success");
        put(json, "resultData", data);
        return json.toString();
    }

    private static String failure(String msg) {
        JSONObject json = new JSONObject();
        put(json, "resultCode", 1);
        put(json, "resultMsg", msg);
        return json.toString();
    }

    private static String traceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private void trace(String msg) {
        b_2 l = logger;
        if (l != null) {
            l.a("CuSdk", msg);
        }
    }
}
