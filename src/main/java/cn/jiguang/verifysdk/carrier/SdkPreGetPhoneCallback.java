/*
 * Maps the two result callbacks of CuAuthManager.preGetPhoneInfo onto "CU2" reports. When operator
 * is 0, the five-argument method reads accessCode and fakeMobile from the JSON text of userData
 * and caches the token in auth.preGetToken for getCachedToken. The four-argument method reports
 * failure and leaves the cache alone. Result codes are 7000 on success, 2017 for code 101006 and
 * 7001 otherwise.
 */
package cn.jiguang.verifysdk.carrier;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.AuthCallback;

import org.json.JSONObject;

class SdkPreGetPhoneCallback implements e.i.a.a.a_2<Object> {
    final CuAuthManager auth;
    final AuthCallback callback;
    
    SdkPreGetPhoneCallback(CuAuthManager auth, AuthCallback callback) {
        this.auth = auth;
        this.callback = callback;
    }
    
    @Override
    public void a(int operator, String operatorName, int code, Object userData, String requestId) {
        try {
            Logger.debug("CuAuthInterface", "cucc preGetPhoneInfo onSuccess:code: " + operator + " status:" + code + " msg:" + operatorName
                     + " seq:" + requestId);
            int resultCode;
            String token = "";
            String phone = "";
            
            if (operator == 0) {
                // userData must be non-null and hold JSON text. Otherwise the exception skips the
                // cache write and goes to reportError.
                JSONObject resp = new JSONObject(userData.toString());
                resultCode  = 7000;
                token       = resp.optString("accessCode");
                phone       = resp.optString("fakeMobile");
            } else {
                // The 101006 check applies only when operator is non-zero; a successful operator 0
                // reports 7000 whatever code holds.
                if ( code == 101006 ) {
                    resultCode = 2017;
                } else {
                    resultCode = 7001;
                }
            }
            // getCachedToken hands this out once. An empty value stored after a non-zero operator
            // is reported there as 6006.
            auth.preGetToken = token;
            callback.report("CU2", "", resultCode, "CU", code, operatorName, token, phone, requestId);
        } catch (Throwable ex) {
            Logger.debug("CuAuthInterface", "cucc preGetPhoneInfo e: ", ex);
            callback.reportError("CU2", ex);
        }
    }
    
    @Override
    public void a(int operator, int code, String operatorName, String requestId) {
        try {
            Logger.debug("CuAuthInterface", "cucc preGetPhoneInfo onFailed:code: " + operator + " status:" + code + " msg:" + operatorName
                     + " seq:" + requestId);

            int resultCode;
            if ( code == 101006 ) {
                resultCode = 2017;
            } else {
                resultCode = 7001;
            }
            // Token and phone are sent as empty strings, not null, unlike in the "CU" callbacks.
            callback.report("CU2", "", resultCode, "CU", code, operatorName, "", "", requestId);
        } catch (Throwable ex) {
            Logger.debug("CuAuthInterface", "cucc preGetPhoneInfo onFailed: ", ex);
            callback.reportError("CU2", ex);
        }
    }
}
