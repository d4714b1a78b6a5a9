/*
 * Turns the JSON result string from CuClient.getAccessCode into a single AuthCallback report
 * tagged "CU". The string is parsed for resultCode, resultMsg and the nested resultData fields. A
 * client code is then chosen from the status, whether a token is present and the message text. Any
 * parse or callback exception goes to reportError instead.
 */
package cn.jiguang.verifysdk.carrier;

import android.text.TextUtils;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.AuthCallback;

import org.json.JSONObject;

class AccessCodeCallback implements e.l.a.a.a_2 {
    final CuClient client;
    final AuthCallback callback;
    
    AccessCodeCallback(CuClient client, AuthCallback callback) {
        this.client = client;
        this.callback = callback;
    }
    
    @Override
    public void a(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // optInt gives -1 when resultCode is absent or not numeric, so a missing code never
            // counts as success.
            int status = json.optInt("resultCode", -1);
            String description = json.optString("resultMsg");
    
            JSONObject jsonObject = json.optJSONObject("resultData");
    
            String accessCode = null;
            String traceId = null;
            if (jsonObject != null) {
                accessCode = jsonObject.optString("accessCode");
                traceId = jsonObject.optString("traceId");
            }
    
            int result;
            // Both conditions are needed. For example, {"resultCode":0} with no resultData leaves
            // accessCode null. optString gives an empty resultMsg, which contains none of the
            // phrases below, so the result is 2001.
            if (status == 0 && !TextUtils.isEmpty(accessCode)) {
                result = 2000;
            } else {
                if (description != null) {
                    if (description.contains("验签失败") || description.contains("应用无效")) {
                        result = 2017;
                    } else if (description.contains("免费登陆失败,无法自动获取登陆凭据")) {
                        result = 6006;
                    } else {
                        result = 2001;
                    }
                } else {
                    result = 2001;
                }
            }
    
            callback.report("CU", s, result, "CU", status, description, accessCode, null, traceId);
        } catch (Throwable e) {
            Logger.error("CuAuthInterface", "cucc getAccessCode e: " + e);
            callback.reportError("CU", e);
        }
    }
}
