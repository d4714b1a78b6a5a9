/*
 * Handles the CM prelogin response in the token flow. If resultCode is 103000 and desc is true, it
 * caches the new AuthResult2 under a key built from BaseAuthHelper.subscriberId. It then asks
 * authnHelper.b for a token, passing a CmTokenCallback that holds this callback and the same
 * result object; that callback completes the session. Code 103119 completes with 2017. Any other
 * code, a null response or a thrown error completes with 2001, not the 6001 used by the login-auth
 * callbacks.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.auth2.BaseAuthHelper;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;

import e.d.a.a.a.j_2;

import org.json.JSONObject;

class CmPreloginCallback implements j_2 {
    final AuthSession session;
    final String appId;
    final String appKey;
    final CmAuthHelper helper;

    CmPreloginCallback(CmAuthHelper helper, AuthSession session, String appId, String appKey) {
        this.helper = helper;
        this.session = session;
        this.appId = appId;
        this.appKey = appKey;
    }

    public void a(int code, JSONObject response) {
        try {
            Logger.debug("UICmAuthHelper", "cm getToken prelogin jObj:" + response);
            // No 2005 message is removed here; CmTokenCallback removes it when the token response
            // arrives.
            if (this.session.done) {
                Logger.warn("UICmAuthHelper", "alreadyDone sendMsg，cm getToken prelogin jObj:" + response);
                return;
            }

            this.session.authInfo.operator = "CM";
            AuthResult2 result = new AuthResult2("CM");
            result.operator = "CM";
            // The result is recorded before the null check, so even a null response leaves a CM
            // entry in authInfo.results.
            this.session.authInfo.results.add(result);
            if (response != null) {
                result.resultCode = response.optInt("resultCode");
                boolean desc = response.optBoolean("desc");
                if (result.resultCode == 103000 && desc) {
                    Logger.info("UICmAuthHelper", "start cm getToken");
                    // The cache key is rebuilt from the current subscriberId, unlike
                    // CmPhoneInfoCallback, which receives its key at construction.
                    this.helper.preLoginCache.saveResult(DeviceInfo.buildKey(BaseAuthHelper.subscriberId), result);
                    // The same result object that was added to authInfo.results is handed on, so
                    // parseLogin in CmTokenCallback fills in that entry.
                    this.helper.authnHelper.b(this.appId, this.appKey, new CmTokenCallback(this, result));
                } else if (result.resultCode == 103119) {
                    this.session.notifyStatus(2017);
                } else {
                    Logger.critical("UICmAuthHelper", "CM getToken result error, resultCode is : " + result.resultCode);
                    this.session.notifyStatus(2001);
                }
            } else {
                Logger.critical("UICmAuthHelper", "CM getToken result error, result is null ! ");
                this.session.notifyStatus(2001);
            }
        } catch (Throwable e) {
            Logger.error("UICmAuthHelper", "cmcc getToken e:" + e);
            this.session.notifyStatus(2001);
        }

    }
}
