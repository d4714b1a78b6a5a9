/*
 * Starts one login run for the page; which call chain it takes depends on page.clickSucceeded.
 */
package cn.jiguang.verifysdk.cmcc;

import e.d.a.a.d.F;

class AuthLoginTask extends F.a_2 {

    final AuthPage page;
    final AuthPage.AuthStep step;

    AuthLoginTask(AuthPage page, AuthPage.AuthStep step) {
        this.page = page;
        this.step = step;
    }

    @Override
    protected void a() {
        // Before any success, the run first calls precheckService.a with "3" and lets
        // AuthPrecheckResultCallback continue; after a success it goes straight to the call
        // handled by AuthResultHandler.
        if (!page.clickSucceeded) {
            page.precheckService.a(page.appContext, "3", new AuthPrecheckResultCallback(this), true);
        } else {
            page.precheckService.a(page.appContext, new AuthResultHandler(this));
        }
    }
}
