package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.core.AuthSession;

import e.d.a.a.a.j_2;

import org.json.JSONObject;

class CmLoginCallback implements j_2 {
    final AuthSession session;
    final String extra;
    final CmAuthHelper helper;

    CmLoginCallback(CmAuthHelper helper, AuthSession session, String extra) {
        this.helper = helper;
        this.session = session;
        this.extra = extra;
    }

    public void a(int code, JSONObject response) {
        // Every response goes to handleLoginResult with true as the first argument. The code
        // argument is ignored.
        this.helper.handleLoginResult(true, response, this.session, this.extra);
    }
}
