/*
 * Runnable that runs the carrier auth step for a session and continues to
 * VerifyInterfaceBase.startVerify with the session's config only when doCarrierAuth returns true.
 */
package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.core.AuthSession;

class LoginRunnable implements Runnable {
    final VerifyInterfaceBase owner;
    final AuthSession session;

    LoginRunnable(VerifyInterfaceBase owner, AuthSession session) {
        this.owner = owner;
        this.session = session;
    }

    public void run() {
        if (this.owner.doCarrierAuth(this.session)) {
            VerifyInterfaceBase.startVerify(this.owner, this.session.config, this.session);
        }

    }
}
