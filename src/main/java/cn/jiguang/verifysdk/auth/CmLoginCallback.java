/*
 * Forwards a CM login response to CmAuthHelper.handleLoginResult with true as the first argument,
 * along with the session and cache key given at construction; the int code is not used.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.core.AuthSession;

import e.d.a.a.a.j_2;

import org.json.JSONObject;

class CmLoginCallback implements j_2 {
    final AuthSession session;
    final String cacheKey;
    final CmAuthHelper helper;

    CmLoginCallback(CmAuthHelper helper, AuthSession session, String cacheKey) {
        this.helper = helper;
        this.session = session;
        this.cacheKey = cacheKey;
    }

    public void a(int code, JSONObject response) {
        this.helper.handleLoginResult(true, response, this.session, this.cacheKey);
    }
}
