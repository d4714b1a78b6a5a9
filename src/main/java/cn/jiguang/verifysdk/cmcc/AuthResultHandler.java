/*
 * Handles the single call AuthLoginTask makes once a click has already succeeded; it follows the
 * same steps as AuthClickResultCallback, except that it does not clear page.handler first.
 */
package cn.jiguang.verifysdk.cmcc;

import android.os.Bundle;

import org.json.JSONObject;

import e.d.a.a.a.n;
import e.d.a.a.d.h_2;

class AuthResultHandler implements n {

    final AuthLoginTask task;

    AuthResultHandler(AuthLoginTask task) {
        this.task = task;
    }

    @Override
    public void a(String code, String message, Bundle bundle, JSONObject json) {
        if (task.step.isActive()) {
            // Any code other than "103000" clears clickSucceeded, so the next run goes back
            // through the two-call chain.
            if ("103000".equals(code)) {
                h_2.a("authClickSuccess");
                task.page.clickSucceeded = true;
            } else {
                task.page.clickSucceeded = false;
                h_2.a("authClickFailed");
            }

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
