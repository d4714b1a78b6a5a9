/*
 * Parses the JSON result of CuClient.getLoginToken and reports it under "CU" with the raw string,
 * the access_token value, traceId and a null phone. Any parsing or reporting exception goes to
 * reportError.
 */
package cn.jiguang.verifysdk.carrier;

import android.text.TextUtils;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.AuthCallback;

import org.json.JSONObject;

class LoginTokenCallback implements e.l.a.a.a_2 {
    final CuClient client;
    final AuthCallback callback;
    
    LoginTokenCallback(CuClient client, AuthCallback callback) {
        this.client = client;
        this.callback = callback;
    }
    
    @Override
    public void a(String s) {
        try {
            Logger.debug("CuAuthInterface", "cu login getLoginToken result received");
            JSONObject json = new JSONObject(s);
            int status = json.optInt("resultCode", -1);
            String description = json.optString("resultMsg");
    
            JSONObject jsonObject = json.optJSONObject("resultData");
            String accessToken = null;
            String traceId = null;
            if (jsonObject != null) {
                accessToken = jsonObject.optString("access_token");
                traceId = jsonObject.optString("traceId");
            }
            
            int result;
            // Status 0 with an empty access_token skips this branch. Since 0 is neither 1 nor 2,
            // it falls through to 6001.
            if (status == 0 && !TextUtils.isEmpty(accessToken)) {
                result = 6000;
            } else if (status == 1) {
                if (description != null) {
                    if (description.contains("验签失败") || description.contains("应用无效")) {
                        result = 2017;
                    } else if (description.contains("免费登陆失败,无法自动获取登陆凭据")) {
                        result = 6006;
                    } else {
                        result = 6001;
                    }
                } else {
                    result = 6001;
                }
            } else if (status == 2) {
                result = 6002;
            } else {
                result = 6001;
            }
            
            callback.report("CU", s, result, "CU", status, description, accessToken, null, traceId);
        } catch (Throwable e) {
            Logger.error("CuAuthInterface", "cucc loginAuth login e: " + e);
            callback.reportError("CU", e);
        }
    }
}
