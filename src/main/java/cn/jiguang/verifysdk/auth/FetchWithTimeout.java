/*
 * Runs a ConfigManager FetchTask for the session on the manager's executor and blocks the calling
 * thread for up to timeoutMs waiting for it.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.core.AuthSession;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class FetchWithTimeout implements Runnable {
    final AuthSession session;

    final ConfigManager manager;
    final int timeoutMs;

    FetchWithTimeout(ConfigManager manager, AuthSession session, int timeout) {
        this.manager = manager;
        this.session = session;
        this.timeoutMs = timeout;
    }

    @Override
    public void run() {
        FutureTask task = new FutureTask(this.manager.new FetchTask(this.session));

        try {
            this.manager.executor.execute(task);
            task.get(this.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // On timeout the task is cancelled with interruption and no status is sent; any other
            // failure, including an interrupted wait, notifies 2001.
            task.cancel(true);
        } catch (Throwable e) {
            this.session.notifyStatus(2001);
        }
    }
}
