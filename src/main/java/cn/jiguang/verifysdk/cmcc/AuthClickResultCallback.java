/*
 * Receives the result of the second call in the chain AuthLoginTask starts before any click has
 * succeeded. While the step is active, it clears pending handler work, records in
 * page.clickSucceeded whether code "103000" came back, passes the result to
 * AuthPage.handleAuthResult, waits one second and posts message 13 to uiHandler.
 */
package cn.jiguang.verifysdk.cmcc;

import android.os.Bundle;

import org.json.JSONObject;

import e.d.a.a.a.n;
import e.d.a.a.d.h_2;

class AuthClickResultCallback implements n {

    final AuthPrecheckResultCallback parentCallback;

    AuthClickResultCallback(AuthPrecheckResultCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void a(String code, String message, Bundle bundle, JSONObject json) {
        if (parentCallback.task.step.isActive()) {
            parentCallback.task.page.handler.removeCallbacksAndMessages(null);

            if ("103000".equals(code)) {
                h_2.a("authClickSuccess");
                parentCallback.task.page.clickSucceeded = true;
            } else {
                parentCallback.task.page.clickSucceeded = false;
                h_2.a("authClickFailed");
            }

            AuthPage.handleAuthResult(parentCallback.task.page, code, message, bundle, json);

            try {
                // An interrupt only prints its stack trace; message 13 is still sent.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            parentCallback.task.page.uiHandler.sendEmptyMessage(13);
        }
    }
}
