/*
 * Receives the final result of a loginAuth run. It turns the owner's SDK debug flag off and clears
 * authRunning when the owner's isSupported returns false. It then forwards the code, content and
 * operator to the AuthListener's onVerifyResult.
 */
package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.listener.AuthListener;

class LoginAuthVerifyCallback implements VerifyListener {
    final VerifyInterfaceBase owner;
    final AuthSession session;
    final AuthListener listener;

    LoginAuthVerifyCallback(VerifyInterfaceBase owner, AuthSession session, AuthListener listener) {
        this.owner = owner;
        this.session = session;
        this.listener = listener;
    }

    public void onResult(int code, String content, String operator) {
        this.owner.setSdkDebug(false);
        Logger.debug("JVerificationInterface", "loginAuth verifyCall done:" + this.session);
        // When isSupported is true, authRunning is left as it is.
        if (!this.owner.isSupported()) {
            this.owner.authRunning.set(false);
        }

        this.listener.onVerifyResult(code, content, operator);
    }
}
