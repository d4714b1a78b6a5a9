package com.sdk.base.module.manager;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import standin.carrier.CarrierTokens;

/**
 * Stand-in for the China Unicom "CU2" SDK manager: keeps the debug flag and the context and
 * credentials given to init, which the request stand-ins (e.i.b.e.a.a.a_2 preGetPhoneInfo,
 * e.i.b.e.b.a.a_2 getToken) read.
 */
public class SDKManager {

    /**
     * Test setter: a non-zero value makes the next CU2 request fail with this code (with
     * nextResultMsg, or a plain text when that is null). Both are reset after use.
     */
    public static volatile int nextResultCode;
    public static volatile String nextResultMsg;

    public static volatile boolean debug;
    public static volatile Context context;
    public static volatile String appId;
    public static volatile String appKey;

    /** Debug switch. */
    public static void a(boolean debug) {
        SDKManager.debug = debug;
    }

    public static void init(Context ctx, String appId, String appKey) {
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            SDKManager.context = app != null ? app : ctx;
        }
        SDKManager.appId = appId;
        SDKManager.appKey = appKey;
    }

    /**
     * Answers a request at once: userData {"accessCode"} (plus "fakeMobile", the masked number, for
     * preGetPhoneInfo) for the SIM's number and the credentials given to init. Failures come through
     * the failure-shaped callback (operator 1).
     */
    public static void request(Context ctx, boolean withMobile, e.i.a.a.a_2<Object> callback) {
        String requestId = UUID.randomUUID().toString();
        int forced = nextResultCode;
        if (forced != 0) {
            String msg = nextResultMsg;
            nextResultCode = 0;
            nextResultMsg = null;
            callback.a(1, forced, msg != null ? msg : "request failed", requestId);
            return;
        }
        String number = CarrierTokens.simNumber(ctx != null ? ctx : context);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.a(1, 1, "appId or appKey is empty", requestId);
        } else if (TextUtils.isEmpty(number)) {
            callback.a(1, 2, "no SIM number", requestId);
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("accessCode", CarrierTokens.issue("CU2", appId, number));
                if (withMobile) data.put("fakeMobile", CarrierTokens.mask(number));
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
            callback.a(0, "success", 0, data.toString(), requestId);
        }
    }
}
