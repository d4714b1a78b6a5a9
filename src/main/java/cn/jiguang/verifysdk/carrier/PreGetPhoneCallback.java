/*
 * Parses the JSON result of CuClient.preGetPhoneInfo, reporting accessCode, mobile and traceId
 * under "CU" together with the raw string. On success it also stores accessCode in client.token,
 * the value getLoginToken later sends. Malformed input reaches reportError through the catch.
 */
package cn.jiguang.verifysdk.carrier;

import android.text.TextUtils;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.AuthCallback;

import org.json.JSONObject;

class PreGetPhoneCallback implements e.l.a.a.a_2 {
    final CuClient client;
    final AuthCallback callback;
    
    PreGetPhoneCallback(CuClient client, AuthCallback callback) {
        this.client = client;
        this.callback = callback;
    }
    
    @Override
    public void a(String s) {
        try {
            Logger.debug("CuAuthInterface", "cu preGetPhoneInfo result received");
            JSONObject json = new JSONObject(s);
            int status = json.optInt("resultCode", -1);
            String description = json.optString("resultMsg");
    
            JSONObject jsonObject = json.optJSONObject("resultData");
    
            String accessCode = null;
            String mobile = null;
            String traceId = null;
            if (jsonObject != null) {
                accessCode = jsonObject.optString("accessCode");
                mobile = jsonObject.optString("mobile");
                traceId = jsonObject.optString("traceId");
            }
    
            int result;
            // An empty or missing accessCode counts as failure even with status 0, so an empty
            // token is never stored.
            if (status == 0 && !TextUtils.isEmpty(accessCode)) {
                // Written only on success; a failed attempt leaves the previously stored token in
                // place.
                client.token = accessCode;
                result = 7000;
            } else {
                // Failures are classified by substring of resultMsg: the first two phrases give
                // 2017, the third gives 6006 and anything else gives 7001.
                if (description != null) {
                    if (description.contains("验签失败") || description.contains("应用无效")) {
                        result = 2017;
                    } else if (description.contains("免费登陆失败,无法自动获取登陆凭据")) {
                        result = 6006;
                    } else {
                        result = 7001;
                    }
                } else {
                    result = 7001;
                }
            }
    
            callback.report("CU", s, result, "CU", status, description, accessCode, mobile, traceId);
        } catch (Throwable e) {
            Logger.error("CuAuthInterface", "cucc getAccesscode e: " + e);
            callback.reportError("CU", e);
        }
    }
}
