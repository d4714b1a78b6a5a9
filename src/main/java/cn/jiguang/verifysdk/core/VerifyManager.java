/*
 * Holds the process-wide AuthService, a no-op until init swaps in VerifyServiceImpl and replays
 * the settings buffered in PendingSettings. Once the implementation is installed, later init calls
 * keep it and report state 1 again.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;

import cn.jiguang.verifysdk.api.AuthService;
import cn.jiguang.verifysdk.callback.StateListener;
import cn.jiguang.verifysdk.cmcc.NoOpVerifyService;
import cn.jiguang.verifysdk.cmcc.VerifyServiceImpl;
import cn.jiguang.verifysdk.config.PendingSettings;
import cn.jiguang.verifysdk.util.Logger;

/**
 * 持有当前的认证服务：初始化前为 NoOpVerifyService，初始化后为 VerifyServiceImpl
 */
public class VerifyManager {
    private static volatile AuthService service = new NoOpVerifyService();

    public static AuthService getInstance() {
        return service;
    }

    /**
     * 安装真实服务并转交初始化前保存的设置；成功时状态为 1
     */
    public static void init(Context context, StateListener listener) {
        int state = 1;
        // The lock makes the check and the swap atomic, so concurrent init calls build at most one
        // implementation.
        synchronized (VerifyManager.class) {
            if (!(service instanceof VerifyServiceImpl)) {
                try {
                    AuthService impl = new VerifyServiceImpl();
                    // Only settings flagged as set are replayed; unset ones keep the
                    // implementation's defaults.
                    if (PendingSettings.bundleSet) impl.setBundleConfig(PendingSettings.bundle);
                    if (PendingSettings.appKeySet) impl.setAppKey(PendingSettings.appKey);
                    if (PendingSettings.timeoutSet) impl.setTimeout(PendingSettings.timeout);
                    if (PendingSettings.enabledSet) impl.setEnabled(PendingSettings.enabled);
                    if (PendingSettings.cacheSet) impl.setCacheEnabled(PendingSettings.cacheEnabled);
                    if (PendingSettings.logEnabledSet) impl.setLogEnabled(PendingSettings.logEnabled);
                    // Published only after every setting is applied. If construction or any setter
                    // throws, the no-op service stays and the state becomes 0.
                    service = impl;
                } catch (Throwable e) {
                    Logger.error("VerifyManager", "init failed:" + e);
                    state = 0;
                }
            }
        }
        // Runs outside the lock, on the thread that called init.
        if (listener != null) listener.onStateChanged(state);
    }
}
