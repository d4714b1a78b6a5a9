/*
 * A Runnable posted to the main handler by CtAuthHelper.preGetPhoneInfo; it passes the stored
 * settings and listener to the helper's SDK handle, so the SDK call runs on that handler's thread.
 */
package cn.jiguang.verifysdk.auth2;

import cn.com.chinatelecom.account.api.d_2;
import cn.com.chinatelecom.account.api.e_2;

class CtPreLoginTask implements Runnable {
    final d_2 config;
    final e_2 listener;
    final CtAuthHelper helper;

    CtPreLoginTask(CtAuthHelper helper, d_2 config, e_2 listener) {
        this.helper = helper;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.helper.ctSdk.a(this.config, this.listener);
    }
}
