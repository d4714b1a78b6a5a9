/*
 * Receives the CM token response requested by CmPreloginCallback and completes that callback's
 * session. It reaches the session and the shared AuthResult2 through the parent reference. It
 * first cancels the pending 2005 message and ignores the response if the session is already done.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;

import e.d.a.a.a.j_2;

import org.json.JSONObject;

class CmTokenCallback implements j_2 {
    /**
     * The AuthResult2 that the parent created and cached; it is not added to authInfo.results
     * again here.
     */
    final AuthResult2 result;
    final CmPreloginCallback parent;

    CmTokenCallback(CmPreloginCallback parent, AuthResult2 result) {
        this.parent = parent;
        this.result = result;
    }

    public void a(int code, JSONObject response) {
        try {
            // The removal happens before the done check, so a late token response still cancels
            // the message.
            this.parent.session.removeMessages(2005);
            Logger.debug("UICmAuthHelper", "cm getToken=" + response);
            if (this.parent.session.done) {
                Logger.warn("UICmAuthHelper", "alreadyDone sendMsg，cm getToken=" + response);
                return;
            }

            this.parent.session.authInfo.operator = "CM";
            this.result.operator = "CM";
            // A parsed token copies content to message and completes with 2000. A parse failure or a thrown
            // error completes with 2001.
            if (this.result.parseLogin(response)) {
                this.parent.session.message = this.result.content;
                this.parent.session.details = this.result.details;
                this.parent.session.notifyStatus(2000);
            } else {
                this.parent.session.details = this.result.details;
                this.parent.session.notifyStatus(2001);
            }
        } catch (Throwable e) {
            Logger.error("UICmAuthHelper", "cmcc getToken e:" + e);
            this.parent.session.notifyStatus(2001);
        }

    }
}
