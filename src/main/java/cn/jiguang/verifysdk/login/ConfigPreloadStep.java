/*
 * First callback of an init chain. When it is called, it ignores the code and runs
 * VerifyInterfaceBase.initWithTimeout with the stored context and timeout. It passes an
 * InitResultCallback that later reads this step's owner, loginTimer, context and callback, so the
 * final init result reaches callback only through InitResultCallback.
 */
package cn.jiguang.verifysdk.login;

import android.content.Context;

import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.report.LoginTimer;

class ConfigPreloadStep implements ResultCallback {
    final VerifyInterfaceBase owner;
    final Context context;
    final int timeout;
    final LoginTimer loginTimer;
    final ResultCallback callback;

    ConfigPreloadStep(VerifyInterfaceBase owner, Context context, int timeout, LoginTimer loginTimer, ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.timeout = timeout;
        this.loginTimer = loginTimer;
        this.callback = callback;
    }

    public void onResult(int code, Object result) {
        this.onPreloadDone(code, (Void)result);
    }

    public void onPreloadDone(int code, Void unused) {
        VerifyInterfaceBase.initWithTimeout(this.owner, this.context, this.timeout, new InitResultCallback(this));
    }
}
