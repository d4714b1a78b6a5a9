/*
 * Waits up to timeout milliseconds for a config-loading FutureTask and applies the loaded config's
 * wifiSwitchTime through VerifyInterfaceBase.applyConfig. It then reports a code and the success
 * flag to an optional callback. The code is 8000 when the task returned true and 8005 on a
 * timeout.
 */
package cn.jiguang.verifysdk.login;

import android.content.Context;

import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthConfig;
import cn.jiguang.verifysdk.core.AuthManager;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ConfigPreloadTask implements Runnable {
    final VerifyInterfaceBase owner;
    final FutureTask task;
    final int timeout;
    final Context context;
    final ResultCallback callback;

    ConfigPreloadTask(VerifyInterfaceBase owner, FutureTask task, int timeout, Context context, ResultCallback callback) {
        this.owner = owner;
        this.task = task;
        this.timeout = timeout;
        this.context = context;
        this.callback = callback;
    }

    public void run() {
        // 8004 is the fallback; it stays when the task returns false or fails with an interruption
        // or an execution error.
        int code = 8004;
        boolean success = false;

        try {
            // Blocks this thread for at most timeout milliseconds; for example, a timeout of 3000
            // waits up to three seconds.
            success = (Boolean)this.task.get(this.timeout, TimeUnit.MILLISECONDS);
            if (success) {
                code = 8000;
            }

            // The config is applied whenever one exists, even when the task returned false; an
            // exception from get skips this step.
            AuthConfig config = AuthManager.getInstance().getConfig();
            if (config != null) {
                VerifyInterfaceBase.applyConfig(this.owner, this.context, config.wifiSwitchTime);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            Logger.error("JVerificationInterface", "[configPreload] TimeoutException.");
            code = 8005;
        }

        // With a null callback the code and flag are discarded.
        if (this.callback != null) {
            this.callback.onResult(code, success);
        }

    }
}
