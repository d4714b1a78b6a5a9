/*
 * Runnable that calls AuthManager.save with null for the application context of the handler's
 * owning VerifyInterfaceBase, which it reaches through handler.owner.
 */
package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.core.AuthManager;

class CacheReleaseTask implements Runnable {
    final VerifyInterfaceBase.LoginHandler handler;

    CacheReleaseTask(VerifyInterfaceBase.LoginHandler handler) {
        this.handler = handler;
    }

    public void run() {
        AuthManager.getInstance().save(this.handler.owner.appContext, null);
    }
}
