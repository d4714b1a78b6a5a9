/*
 * Callback that runs the main init work when its result arrives and ignores the code. It queues a
 * BackgroundTask on the owner's workExecutor, registers through SdkRegistrar and calls
 * VerifyInterfaceBase.startInit. It then runs owner.cleanup and reports a StatsEvent stamped with
 * the current time in seconds.
 */
package cn.jiguang.verifysdk.login;

import android.content.Context;

import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.registration.SdkRegistrar;
import cn.jiguang.verifysdk.report.StatsEvent;
import cn.jiguang.verifysdk.task.BackgroundTask;

class InitStep implements ResultCallback {
    final VerifyInterfaceBase owner;
    final Context context;

    InitStep(VerifyInterfaceBase owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onResult(int code, Object result) {
        this.onInitStep(code, (Void)result);
    }

    public void onInitStep(int code, Void unused) {
        // The background task is only handed to the executor; the calls after it run in order on
        // the thread that delivered this callback.
        this.owner.workExecutor.execute((new BackgroundTask()).build());
        SdkRegistrar.register(this.context);
        VerifyInterfaceBase.startInit(this.owner, this.context);
        this.owner.cleanup(this.context);
        (new StatsEvent(System.currentTimeMillis() / 1000L, 0, 1)).report(this.context);
    }
}
