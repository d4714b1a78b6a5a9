/*
 * Receives the final result of a preLogin run. It clears the owner's preLoginRunning flag and
 * forwards the code, content, operator and the session's expiry to the AuthListener's
 * onPreLoginResult.
 */
package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.listener.AuthListener;

class PreLoginVerifyCallback implements VerifyListener {
    final VerifyInterfaceBase owner;
    final AuthSession session;
    final AuthListener listener;

    PreLoginVerifyCallback(VerifyInterfaceBase owner, AuthSession session, AuthListener listener) {
        this.owner = owner;
        this.session = session;
        this.listener = listener;
    }

    public void onResult(int code, String content, String operator) {
        Logger.debug("JVerificationInterface", "preLogin verifyCall done:" + this.session);
        // The flag is cleared before the listener is called, so it is already false while
        // onPreLoginResult runs.
        this.owner.preLoginRunning.set(false);
        this.listener.onPreLoginResult(code, content, operator, this.session.expiry);
    }
}
