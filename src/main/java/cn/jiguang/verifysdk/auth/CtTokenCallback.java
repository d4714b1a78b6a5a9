/*
 * Turns the CT token reply for one session into a result and a status. Both handlers first remove
 * the pending 2005 timeout and ignore replies once the session is done. onResult maps success to
 * 2000, with the access code as the session message. It maps base-helper retry codes to 2017, maps
 * 30901 to a release of the owner plus 6006, and maps anything else to 2001. onFail records the
 * failure and reports 2001, and any exception in either handler also reports 2001.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.telecom.TokenCallback;

class CtTokenCallback implements TokenCallback {
    final CtAuthHelper owner;
    final AuthSession session;

    CtTokenCallback(final CtAuthHelper owner, final AuthSession session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void onResult(final int code, final String token, final String message, final String operator) {
        try {
            this.session.removeMessages(2005);
            // The token is masked in logs; only whether it is null shows.
            Logger.i("UICtAuthHelper", "ct getToken code=" + code + " token=" + (token == null ? null : "***") + " message=" + message + " op=" + operator);
            if (this.session.done) {
                Logger.v("UICtAuthHelper", "alreadyDone sendMsg，ct getToken code=" + code + " token=" + (token == null ? null : "***") + " message=" + message + " op=" + operator);
                return;
            }

            this.session.authInfo.channel = "CT2";
            AuthResult2 result = new AuthResult2("CT");
            result.channel = "CT2";
            // The result is added before applyResult runs, so the session keeps it whichever
            // branch follows.
            this.session.authInfo.results.add(result);
            if (result.applyResult(code, token, message, operator)) {
                this.session.message = result.accessCode;
                this.session.carrier = result.operator;
                this.session.notifyStatus(2000);
            } else if (cn.jiguang.verifysdk.auth2.CtAuthHelper.retryCodes.contains(result.resultCode)) {
                this.session.notifyStatus(2017);
            } else if (result.resultCode == 30901) {
                this.owner.release();
                this.session.notifyStatus(6006);
            } else {
                // A plain failure still sets the carrier from the operator, unlike the retry and
                // 30901 branches.
                this.session.carrier = result.operator;
                this.session.notifyStatus(2001);
            }
        } catch (Throwable e) {
            Logger.e("UICtAuthHelper", "ct getToken e:" + e + " code=" + code + " msg=" + (token == null ? null : "***"));
            this.session.notifyStatus(2001);
        }

    }

    @Override
    public void onFail(final int code, final String msg) {
        try {
            this.session.removeMessages(2005);
            Logger.e("UICtAuthHelper", "ct getToken onFail: code=" + code + " msg=" + msg);
            if (this.session.done) {
                Logger.v("UICtAuthHelper", "alreadyDone sendMsg，ct getToken onFail: code=" + code + " msg=" + msg);
                return;
            }

            this.session.authInfo.channel = "CT2";
            AuthResult2 result = new AuthResult2("CT");
            result.channel = "CT2";
            // Token and operator are null here. The return value is ignored because onFail reports
            // 2001 either way.
            result.applyResult(code, null, msg, null);
            this.session.authInfo.results.add(result);
            this.session.notifyStatus(2001);
        } catch (Throwable e) {
            Logger.e("UICtAuthHelper", "ct getToken e:" + e + " code=" + code + " msg=" + msg);
            this.session.notifyStatus(2001);
        }

    }
}
