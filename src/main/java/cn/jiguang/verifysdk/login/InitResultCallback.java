/*
 * Last step of the init chain started by ConfigPreloadStep. It stores the init outcome in the
 * owner's initialized flag and picks a result code and message. It stops and reports the parent's
 * loginTimer, then passes the code and message to the parent's callback if there is one.
 */
package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.api.ResultCallback;

class InitResultCallback implements ResultCallback {
    final ConfigPreloadStep parent;

    InitResultCallback(ConfigPreloadStep parent) {
        this.parent = parent;
    }

    public void onResult(int code, Object result) {
        this.onInitResult(code, (Boolean)result);
    }

    public void onInitResult(int code, Boolean success) {
        int resultCode;
        String message;
        this.parent.owner.initialized.set(success);
        // Success needs both localInited and the new initialized value. For example, initialized
        // true with localInited false reports the incoming code with "init failed.", unless that
        // code is 8005, which gives "init timeout".
        if (this.parent.owner.localInited.get() && this.parent.owner.initialized.get()) {
            resultCode = 8000;
            message = "init success";
        } else {
            resultCode = code;
            if (code == 8005) {
                message = "init timeout";
            } else {
                resultCode = code;
                message = "init failed.";
            }
        }

        // The timer records the incoming code, not resultCode, so a result reported to the
        // callback as 8000 can carry a different code in the timer.
        this.parent.loginTimer.setCode(code);
        this.parent.loginTimer.stop();
        this.parent.loginTimer.report(this.parent.context);
        if (this.parent.callback != null) {
            this.parent.callback.onResult(resultCode, message);
        }

    }
}
