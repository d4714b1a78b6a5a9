/*
 * Handles the first call of the chain AuthLoginTask starts before any click has succeeded. Only
 * while the step is active: code "103000" goes on to the second call, answered by
 * AuthClickResultCallback, and any other code ends the run like a failed click.
 */
package cn.jiguang.verifysdk.cmcc;

import android.os.Bundle;

import org.json.JSONObject;

import e.d.a.a.a.n;

class AuthPrecheckResultCallback implements n {

    final AuthLoginTask task;

    AuthPrecheckResultCallback(AuthLoginTask task) {
        this.task = task;
    }

    @Override
    public void a(String code, String message, Bundle bundle, JSONObject json) {
        if (task.step.isActive()) {
            if ("103000".equals(code)) {
                task.page.precheckService.a(task.page.appContext, new AuthClickResultCallback(this));
            } else {
                task.page.handler.removeCallbacksAndMessages(null);
                // Failure resets clickSucceeded, so the next AuthLoginTask run starts from the
                // first call again.
                task.page.clickSucceeded = false;

                AuthPage.handleAuthResult(task.page, code, message, bundle, json);

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                task.page.uiHandler.sendEmptyMessage(13);
            }
        }
    }
}
