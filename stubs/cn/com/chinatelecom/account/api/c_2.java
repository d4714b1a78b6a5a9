package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import standin.carrier.CarrierTokens;

/**
 * Stand-in for the China Telecom one-click login SDK entry point (singleton): init with the app
 * credentials, then prelogin. The prelogin answers at once on the caller's thread from its
 * inputs: accessCode and gwAuth come from CarrierTokens for the SIM's number, number is that
 * number masked. Failures: {"result":1,"msg":..} without credentials from a prior init,
 * {"result":2,"msg":..} without a SIM number.
 */
public class c_2 {

    /**
     * Test setter: a non-zero value makes the next prelogin answer {"result":this,"msg":..}
     * (nextResultMsg, or a plain text when that is null). Both are reset after use.
     */
    public static volatile int nextResultCode;
    public static volatile String nextResultMsg;

    /** Seconds a prelogin result stays valid (data.expiredTime). */
    static final int EXPIRED_TIME = 600;

    private static final c_2 INSTANCE = new c_2();

    private volatile Context context;
    private volatile String appId;
    private volatile String appKey;

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    /** init: keeps the context and credentials for the next prelogin. */
    public void a(Context ctx, String appId, String appKey, b_2 callback) {
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            this.context = app != null ? app : ctx;
        }
        this.appId = appId;
        this.appKey = appKey;
        if (callback != null) {
            callback.a(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
                    ? "init: appId or appKey is empty" : "init done");
        }
    }

    /** prelogin. The timeouts in the settings are not used: the answer comes at once. */
    public void a(d_2 settings, e_2 callback) {
        JSONObject json = new JSONObject();
        try {
            int forced = nextResultCode;
            String appId = this.appId;
            String number = CarrierTokens.simNumber(context);
            if (forced != 0) {
                String msg = nextResultMsg;
                nextResultCode = 0;
                nextResultMsg = null;
                json.put("result", forced);
                json.put("msg", msg != null ? msg : "request failed");
            } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                json.put("result", 1);
                json.put("msg", "not initialised: appId or appKey is empty");
            } else if (TextUtils.isEmpty(number)) {
                json.put("result", 2);
                json.put("msg", "no SIM number");
            } else {
                JSONObject data = new JSONObject();
                data.put("accessCode", CarrierTokens.issue("CT", appId, number));
                data.put("number", CarrierTokens.mask(number));
                data.put("operatorType", "CT");
                data.put("gwAuth", CarrierTokens.issue("CT", appId, number));
                data.put("expiredTime", EXPIRED_TIME);
                json.put("result", 0);
                json.put("msg", "success");
                json.put("reqId", UUID.randomUUID().toString());
                json.put("data", data);
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        callback.a(json.toString());
    }
}
