/*
 * Maps the two result callbacks of a CuAuthManager token request onto AuthCallback reports tagged
 * "CU2". The five-argument method treats operator 0 as success and reads accessCode from the JSON
 * text of userData. The four-argument method always reports failure. Only the five-argument path
 * writes auth.preGetToken.
 */
package cn.jiguang.verifysdk.carrier;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.AuthCallback;

import org.json.JSONObject;

class GetTokenCallback implements e.i.a.a.a_2<Object> {
    final CuAuthManager auth;
    final AuthCallback callback;
    
    GetTokenCallback(CuAuthManager auth, AuthCallback callback) {
        this.auth = auth;
        this.callback = callback;
    }
    
    @Override
    public void a(int operator, String operatorName, int code, Object userData, String requestId) {
        try {
            Logger.debug("CuAuthInterface", "cucc getToken onSuccess:code: " + operator + " status:" + code + " msg:" + operatorName
                     + " seq:" + requestId);
            String token = "";
            int resultCode;
            if (operator == 0) {
                resultCode  = 2000;
                // A null userData or non-JSON text throws here and is reported through
                // reportError, which leaves preGetToken unchanged.
                token       = new JSONObject(userData.toString()).optString("accessCode");
            } else {
                // 101006 is the only code given its own result, 2017; every other non-zero
                // operator becomes 2001.
                if ( code == 101006 ) {
                    resultCode = 2017;
                } else {
                    resultCode = 2001;
                }
            }
            // Runs on failure too, so a non-zero operator overwrites any earlier token with an
            // empty string.
            auth.preGetToken = token;
            callback.report("CU2", "", resultCode, "CU", code, operatorName, token, "", requestId);
        } catch (Throwable ex) {
            Logger.debug("CuAuthInterface", "cucc getToken e: ", ex);
            callback.reportError("CU2", ex);
        }
    }
    
    @Override
    public void a(int operator, int code, String operatorName, String requestId) {
        try {
            Logger.debug("CuAuthInterface", "cucc getToken onFailed:code: " + operator + " status:" + code + " msg:" + operatorName
                     + " seq:" + requestId);
            int resultCode;
            if ( code == 101006 ) {
                resultCode = 2017;
            } else {
                resultCode = 2001;
            }
            callback.report("CU2", "", resultCode, "CU", code, operatorName, "", "", requestId);
        } catch (Throwable ex) {
            Logger.debug("CuAuthInterface", "cucc getToken onFailed: ", ex);
            callback.reportError("CU2", ex);
        }
    }
}
