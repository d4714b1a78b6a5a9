/*
 * Handles the CM login-authorization response. It cancels the pending 2005 message on the helper's
 * timeout handler and drops the response if the session is already done. Otherwise it records a
 * new CM AuthResult2 in the session's authInfo and completes the session with a status chosen from
 * the parsed result. It then calls LoginResultHelper.close, and calls clearCallbacks first when
 * the session has autoFinish set.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.auth2.LoginResultHelper;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;

import e.d.a.a.a.j_2;

import org.json.JSONObject;

class CmLoginAuthCallback implements j_2 {
    final AuthSession session;
    final CmAuthHelper helper;

    CmLoginAuthCallback(CmAuthHelper helper, AuthSession session) {
        this.helper = helper;
        this.session = session;
    }

    /**
     * A late or duplicate response becomes a no-op after the done check; only the log and the
     * message removal, which come before the check, still happen.
     */
    public void a(int code, JSONObject response) {
        try {
            Logger.debug("UICmAuthHelper", "cm loginAuth=" + response);
            // Removing message 2005 first keeps a queued 2005 message on that handler from being
            // delivered once a response has arrived.
            this.helper.timeoutHandler.removeMessages(2005);
            if (this.session.done) {
                Logger.info("UICmAuthHelper", "[loginAuth] is done. when got cm resp. " + response);
                return;
            }

            // answered is set only for a session that is not done, and it is set before parsing.
            this.helper.answered = true;
            AuthResult2 result = new AuthResult2("CM");
            result.operator = "CM";
            // The result is added to the session's list before parsing, so a failed parse still
            // leaves a CM entry in authInfo.results.
            this.session.authInfo.results.add(result);
            this.session.authInfo.operator = "CM";
            // Success copies content to message and completes with 6000. Failures map 200020 to 6002, 200040
            // to 6003, 103119 to 2017 and 103902 to 6006; anything else gives 6001.
            if (result.parseLogin(response)) {
                this.session.message = result.content;
                this.session.details = result.details;
                this.session.notifyStatus(6000);
            } else {
                this.session.details = result.details;
                if (result.resultCode == 200020) {
                    this.session.notifyStatus(6002);
                } else if (result.resultCode == 200040) {
                    this.session.message = "UI 资源加载异常";
                    this.session.notifyStatus(6003);
                } else if (result.resultCode == 103119) {
                    this.session.notifyStatus(2017);
                } else if (result.resultCode == 103902) {
                    // release runs before notifyStatus(6006), so it has finished before any
                    // listener sees that status.
                    this.helper.release();
                    this.session.message = "prelogin result expired.";
                    this.session.notifyStatus(6006);
                } else {
                    this.session.notifyStatus(6001);
                }
            }

            // With autoFinish set, clearCallbacks runs before close, and it runs for success and
            // failure alike.
            if (this.session.autoFinish) {
                LoginResultHelper.clearCallbacks(null, null);
            }

            LoginResultHelper.close();
        } catch (Throwable e) {
            Logger.error("UICmAuthHelper", "cmcc loginAuth e:" + e);
            this.session.notifyStatus(6001);
        }

    }
}
