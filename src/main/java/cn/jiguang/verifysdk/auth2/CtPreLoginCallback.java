/*
 * Handles the SDK's pre-login reply for CtAuthHelper. It cancels the session's pending 2005
 * message, parses the JSON reply into an AuthResult2 and maps the outcome to a session status. On
 * success the result is cached under the device key and its expiry and token are copied to the
 * session. On failure, retryable codes give 2017, 30901 clears the cache and gives 6006, and
 * anything else gives 7001.
 */
package cn.jiguang.verifysdk.auth2;

import org.json.JSONObject;

import cn.com.chinatelecom.account.api.e_2;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;

class CtPreLoginCallback implements e_2 {
    final AuthSession info;
    final String cacheKey;
    final CtAuthHelper helper;

    CtPreLoginCallback(CtAuthHelper helper, AuthSession info, String cacheKey) {
        this.helper = helper;
        this.info = info;
        this.cacheKey = cacheKey;
    }

    @Override
    public void a(String data) {
        try {
            // The 2005 message is removed before the done check, so even a late reply cancels it.
            this.info.removeMessages(2005);
            Logger.info("CtAuthHelper", "ct prelogin get result");
            if (this.info.done) {
                Logger.warn("CtAuthHelper", "alreadyDone sendMsg，ct prelogin get result");
                return;
            }
            this.info.authInfo.channel = "";
            JSONObject json = new JSONObject(data);
            AuthResult2 result = new AuthResult2("");
            result.channel = "";
            // The result is added to the session before parsing, so failed attempts are recorded
            // too.
            this.info.authInfo.results.add(result);
            if (result.parseJson(json)) {
                this.helper.preLoginCache.saveResult(cacheKey, result);
                this.info.expiry = result.expiry;
                this.info.token = result.token;
                this.info.notifyStatus(7000);
            } else {
                if (CtAuthHelper.retryCodes.contains(result.resultCode)) {
                    this.info.notifyStatus(2017);
                    return;
                }
                if (30901 == result.resultCode) {
                    helper.release();
                    this.info.notifyStatus(6006);
                    return;
                }
                this.info.notifyStatus(7001);
            }
        } catch (Throwable e) {
            Logger.error("CtAuthHelper", "ct prelogin e: " + e);
            this.info.notifyStatus(7001);
        }
    }
}
