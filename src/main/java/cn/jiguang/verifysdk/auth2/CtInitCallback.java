package cn.jiguang.verifysdk.auth2;

import cn.com.chinatelecom.account.api.b_2;
import cn.jiguang.verifysdk.util.Logger;

/**
 * Init answer of the CT SDK; it is only logged.
 */
class CtInitCallback implements b_2 {
    final CtAuthHelper helper;

    CtInitCallback(CtAuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(String msg) {
        Logger.debug("CtAuthHelper", "ct init: " + msg);
    }
}
