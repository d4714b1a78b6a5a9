package cn.jiguang.verifysdk.provider;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import cn.com.chinatelecom.account.api.c_2;
import cn.com.chinatelecom.account.api.d_2;
import cn.jiguang.verifysdk.telecom.TokenCallback;
import cn.jiguang.verifysdk.util.Logger;

/**
 * Thin client of the CT SDK for the "CT2" non-UI token: init with the app credentials, then a
 * prelogin whose accessCode is the token.
 */
public class CtInfoProvider {

    private static volatile CtInfoProvider instance;

    private CtInfoProvider() {
    }

    public static CtInfoProvider getInstance() {
        if (instance == null) {
            synchronized (CtInfoProvider.class) {
                if (instance == null) {
                    instance = new CtInfoProvider();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId, String appSecret) {
        c_2.a().a(context, appId, appSecret, msg -> Logger.debug("CtInfoProvider", "ct init: " + msg));
    }

    /**
     * result 0 with an accessCode gives onResult(0, accessCode, msg, operatorType); any other
     * result gives onResult(result, null, msg, null); a reply that is not JSON with a result
     * gives onFail(-1, reply).
     */
    public void fetchToken(final TokenCallback callback) {
        c_2.a().a(new d_2(10000, 10000, 20000), json -> {
            JSONObject reply;
            int result;
            try {
                reply = new JSONObject(json);
                result = reply.getInt("result");
            } catch (Throwable ex) {
                Logger.error("CtInfoProvider", "ct getToken bad reply: " + ex);
                callback.onFail(-1, json);
                return;
            }
            String msg = reply.optString("msg");
            JSONObject data = reply.optJSONObject("data");
            String accessCode = data == null ? null : data.optString("accessCode", null);
            if (result == 0 && !TextUtils.isEmpty(accessCode)) {
                String operator = data.optString("operatorType", null);
                callback.onResult(0, accessCode, msg, TextUtils.isEmpty(operator) ? "CT" : operator);
            } else {
                callback.onResult(result, null, msg, null);
            }
        });
    }
}
