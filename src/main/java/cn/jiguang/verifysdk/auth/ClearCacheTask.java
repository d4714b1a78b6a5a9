/*
 * Runnable that calls the shared AuthManager's save with null, passing the context reached through
 * the given holder's owner.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.core.AuthManager;

class ClearCacheTask implements Runnable {
    final ConfigManager.CacheHolder holder;
    ClearCacheTask(ConfigManager.CacheHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AuthManager.getInstance().save(this.holder.owner.context, null);
    }
}
