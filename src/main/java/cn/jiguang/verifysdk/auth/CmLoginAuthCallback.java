package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.auth2.LoginResultHelper;
import cn.jiguang.verifysdk.common.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;

import e.d.a.a.a.j_2;

import org.json.JSONObject;

class CmLoginAuthCallback implements j_2 {
    final AuthSession authInfo;
    final CmAuthHelper helper;

    CmLoginAuthCallback(CmAuthHelper helper, AuthSession authInfo) {
        this.helper = helper;
        this.authInfo = authInfo;
    }

    public void a(int code, JSONObject response) {
        try {
            Logger.debug("UICmAuthHelper", "cm loginAuth=" + response);
            // The 2005 message is removed from the helper's handler first, so it cannot complete
            // the session after this response.
            this.helper.handler.removeMessages(2005);
            if (this.authInfo.done) {
                Logger.info("UICmAuthHelper", "[loginAuth] is done. when got cm resp. " + response);
                return;
            }

            // responded is set only for a session that is not done, and it is set before parsing.
            this.helper.responded = true;
            AuthResult2 result = new AuthResult2("CM");
            result.operator = "CM";
            this.authInfo.info.results.add(result);
            this.authInfo.info.operator = "CM";
            // Success copies content and completes with 6000. Failures map 200020 to 6002, 200040
            // to 6003, 103119 to 2017 and 103902 to 6006; anything else gives 6001.
            if (result.parseLogin(response)) {
                this.authInfo.content = result.content;
                this.authInfo.details = result.details;
                this.authInfo.complete(6000);
            } else {
                this.authInfo.details = result.details;
                if (result.resultCode == 200020) {
                    this.authInfo.complete(6002);
                } else if (result.resultCode == 200040) {
                    this.authInfo.content = "UI 资源加载异常";
                    this.authInfo.complete(6003);
                } else if (result.resultCode == 103119) {
                    this.authInfo.complete(2017);
                } else if (result.resultCode == 103902) {
                    // Code 103902 clears the helper's cache before completing, so the next attempt
                    // does not reuse that entry.
                    this.helper.clearCache();
                    this.authInfo.content = "prelogin result expired.";
                    this.authInfo.complete(6006);
                } else {
                    this.authInfo.complete(6001);
                }
            }

            // Runs after every parsed outcome, success or failure. It is skipped when the session
            // was already done or an exception was thrown.
            if (this.authInfo.clearOnFinish) {
                LoginResultHelper.clearCallbacks(null, null);
            }

            LoginResultHelper.close();
        } catch (Throwable e) {
            Logger.error("UICmAuthHelper", "cmcc loginAuth e:" + e);
            this.authInfo.complete(6001);
        }

    }
}
