/*
 * Runs the owner's VerifyCallable for a session on serialExecutor and waits up to timeout
 * milliseconds for it on the calling thread.
 */
package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.core.AuthSession;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class VerifyTimeoutTask implements Runnable {
    final VerifyInterfaceBase owner;
    final AuthSession session;
    final int timeout;

    VerifyTimeoutTask(VerifyInterfaceBase owner, AuthSession session, int timeout) {
        this.owner = owner;
        this.session = session;
        this.timeout = timeout;
    }

    public void run() {
        FutureTask task = new FutureTask(this.owner.new VerifyCallable(this.session));
        this.owner.serialExecutor.execute(task);

        try {
            task.get(this.timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            task.cancel(true);
        } catch (Throwable e) {
            // Any other failure, such as an exception thrown by the callable, a cancellation or an
            // interrupt while waiting, completes the session with 7001.
            this.session.notifyStatus(7001);
        }

    }
}
