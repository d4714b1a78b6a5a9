/*
 * Handles the CM SDK's prelogin reply for one session. It records a CM result, caches it on
 * success, and turns the reply's resultCode into 7000, 2017 or 7001. The code argument is not
 * read; only the JSON resultCode decides.
 */
package cn.jiguang.verifysdk.auth2;

import org.json.JSONObject;

import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.util.Logger;

import e.d.a.a.a.j_2;

class CmPreLoginCallback implements j_2 {
    final AuthSession info;
    final String cacheKey;
    final BaseAuthHelper helper;

    CmPreLoginCallback(BaseAuthHelper helper, AuthSession info, String cacheKey) {
        this.helper = helper;
        this.info = info;
        this.cacheKey = cacheKey;
    }

    @Override
    public void a(int code, JSONObject response) {
        try {
            this.info.removeMessages(2005);
            Logger.info("CmAuthHelper", "cm prelogin get result");
            if (this.info.done) {
                Logger.warn("CmAuthHelper", "alreadyDone sendMsg，cm prelogin get result");
                return;
            }
            this.info.authInfo.channel = "CM";
            AuthResult2 result = new AuthResult2("CM");
            result.channel = "CM";
            result.operator = "CM";
            this.info.authInfo.results.add(result);
            result.resultCode = response.optInt("resultCode");
            // Success needs both resultCode 103000 and a true desc field. saveResult runs first
            // because it fills in a missing expiry, which the session then copies.
            if (result.resultCode == 103000 && response.optBoolean("desc")) {
                this.helper.preLoginCache.saveResult(cacheKey, result);
                this.info.expiry = result.expiry;
                this.info.token = "";
                this.info.notifyStatus(7000);
            } else if (result.resultCode == 103119) {
                // 103119 ends with 2017, the same status BaseAuthHelper.fetchPhoneInfo sends for
                // missing keys.
                this.info.notifyStatus(2017);
            } else {
                this.info.notifyStatus(7001);
            }
        } catch (Throwable e) {
            Logger.error("CmAuthHelper", "cm prelogin e: " + e);
            // A null response, or any other throw, ends with 7001.
            this.info.notifyStatus(7001);
        }
    }
}
