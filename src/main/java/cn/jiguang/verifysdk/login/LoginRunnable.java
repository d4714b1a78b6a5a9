package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.core.AuthSession;

class LoginRunnable implements Runnable {
    final VerifyInterfaceBase owner;
    final AuthSession authInfo;

    LoginRunnable(VerifyInterfaceBase owner, AuthSession authInfo) {
        this.owner = owner;
        this.authInfo = authInfo;
    }

    /**
     * Verification starts only when doCarrierAuth returns true, and it uses the session's own
     * source.
     */
    public void run() {
        if (this.owner.doCarrierAuth(this.authInfo)) {
            VerifyInterfaceBase.startVerify(this.owner, this.authInfo.config, this.authInfo);
        }

    }
}
