/*
 * Handles the CM phone-info response as the first of two steps. If resultCode is 103000 and desc
 * is true, it saves the new AuthResult2 in the helper's preLoginCache under cacheKey. It then
 * hands the session to requestToken with the stored appId and appKey, which leaves completion to
 * that step. All other outcomes complete the session here.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;

import e.d.a.a.a.j_2;

import org.json.JSONObject;

class CmPhoneInfoCallback implements j_2 {
    final AuthSession session;
    final String cacheKey;
    final String appId;
    final String appKey;
    final CmAuthHelper helper;

    CmPhoneInfoCallback(CmAuthHelper helper, AuthSession session, String cacheKey, String appId, String appKey) {
        this.helper = helper;
        this.session = session;
        this.cacheKey = cacheKey;
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Every outcome except the hand-off to requestToken completes the session: 103119 with 2017,
     * and any other code, a null response or a thrown error with 6001.
     */
    public void a(int code, JSONObject response) {
        try {
            // A null response skips the 2005 removal and the done check and goes straight to 6001.
            if (response != null) {
                // The pending 2005 message is removed from the session before the done check, so
                // even a late response cancels it.
                this.session.removeMessages(2005);
                Logger.debug("UICmAuthHelper", "cm loginAuth getPhoneInfo jObj : " + response);
                if (this.session.done) {
                    Logger.warn("UICmAuthHelper", "alreadyDone sendMsg，cm loginAuth getPhoneInfo jObj : " + response);
                    return;
                }

                this.session.authInfo.operator = "CM";
                AuthResult2 result = new AuthResult2("CM");
                result.operator = "CM";
                this.session.authInfo.results.add(result);
                // optInt gives 0 and optBoolean gives false for missing keys, so a response
                // without resultCode or desc falls through to the 6001 branch.
                result.resultCode = response.optInt("resultCode");
                boolean desc = response.optBoolean("desc");
                // Both checks must pass; for example, resultCode 103000 with desc false still ends
                // in 6001.
                if (result.resultCode == 103000 && desc) {
                    // The cache is written before requestToken is called, so the saved result is
                    // stored whatever the token request then does.
                    this.helper.preLoginCache.saveResult(this.cacheKey, result);
                    this.helper.requestToken(this.appId, this.appKey, this.session);
                } else if (result.resultCode == 103119) {
                    this.session.notifyStatus(2017);
                } else {
                    Logger.critical("UICmAuthHelper", "CM getPhoneInfo result error, resultCode is : " + result.resultCode);
                    this.session.notifyStatus(6001);
                }
            } else {
                Logger.critical("UICmAuthHelper", "CM getPhoneInfo result error, result is null ! ");
                this.session.notifyStatus(6001);
            }
        } catch (Throwable e) {
            Logger.error("UICmAuthHelper", "CM getPhoneInfo result error." + e.getMessage());
            this.session.notifyStatus(6001);
        }

    }
}
