/*
 * Receives the CT prelogin reply, a JSON string, for one session and routes it. A reply that
 * parses as success is cached under the device key and opens the login screen through the owning
 * CtAuthHelper. Retry codes listed by the base helper give status 2017. Code 30901 releases the
 * owner and gives 6006. Any other failure, or any exception including bad JSON, gives 6001.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;

import cn.com.chinatelecom.account.api.e_2;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;

import org.json.JSONObject;

/**
 * Keeps everything startLoginActivity needs, so the reply can carry the flow on by itself.
 */
class CtPreLoginCallback implements e_2 {
    final CtAuthHelper owner;
    final AuthSession session;
    final String cacheKey;
    final Context context;
    final String appId;
    final String appSecret;

    CtPreLoginCallback(final CtAuthHelper owner, final AuthSession session, final String cacheKey, final Context context, final String appId, final String appSecret) {
        this.owner = owner;
        this.session = session;
        this.cacheKey = cacheKey;
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    @Override
    public void a(final String result) {
        try {
            // The pending timeout is removed before the done check, so a reply that arrives after the
            // session finished is only logged.
            this.session.removeMessages(2005);
            Logger.i("UICtAuthHelper", "ct loginAuth prelogin get result:" + result);
            if (this.session.done) {
                Logger.v("UICtAuthHelper", "alreadyDone sendMsg，ct loginAuth prelogin get result:" + result);
                return;
            }

            this.session.authInfo.channel = "CT2";
            JSONObject json = new JSONObject(result);
            AuthResult2 authResult = new AuthResult2("CT");
            authResult.channel = "CT2";
            this.session.authInfo.results.add(authResult);
            // The result is added to the session before parsing, so it is recorded whatever the
            // outcome. On success, startLoginActivity clears the results again.
            if (authResult.parseJson(json)) {
                this.owner.preLoginCache.saveResult(this.cacheKey, authResult);
                // The carrier comes from the operator in the reply, not from a fixed label.
                this.session.carrier = authResult.operator;
                this.owner.startLoginActivity(this.context, this.appId, this.appSecret, authResult);
            } else if (cn.jiguang.verifysdk.auth2.CtAuthHelper.retryCodes.contains(authResult.resultCode)) {
                this.session.notifyStatus(2017);
            } else if (authResult.resultCode == 30901) {
                this.owner.release();
                this.session.notifyStatus(6006);
            } else {
                this.session.notifyStatus(6001);
            }
        } catch (Throwable e) {
            Logger.e("UICtAuthHelper", "ct prelogin e: " + e);
            this.session.notifyStatus(6001);
        }

    }
}
