package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.core.AuthManager;

class CacheReleaseTask implements Runnable {
    final VerifyInterfaceBase.LoginHandler wrapper;

    CacheReleaseTask(VerifyInterfaceBase.LoginHandler wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Releases through the owner's application context, with null as the second argument.
     */
    public void run() {
        AuthManager.getInstance().save(this.wrapper.owner.appContext, null);
    }
}
