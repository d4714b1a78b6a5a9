package cn.jiguang.verifysdk.cmcc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The page's main-thread handler. Message 13, sent after a login attempt has been reported,
 * closes the page without a further answer to the SDK.
 */
class AuthPageHandler extends Handler {
    final AuthPage page;

    AuthPageHandler(AuthPage page, Looper looper) {
        super(looper);
        this.page = page;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 13) {
            AuthPage.closeAuthPage(page, true);
        }
    }
}
