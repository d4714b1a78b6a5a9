/*
 * Handler that delivers session results on its Looper. Each message carries an AuthSession in obj
 * and a result code in arg1. Message 11 sets the code and calls notifyResult. Message 12 sets the
 * code and calls notifyLoginToken or notifyPreLogin depending on the owner's cacheKey.
 */
package cn.jiguang.verifysdk.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.verifysdk.core.AuthSession;

class LoginMessageHandler extends Handler {
    final VerifyInterfaceBase owner;

    LoginMessageHandler(VerifyInterfaceBase owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        AuthSession session = (AuthSession)message.obj;
        switch (message.what) {
            case 11:
                session.setResultCode(message.arg1);
                session.notifyResult();
                break;
            case 12:
                session.setResultCode(message.arg1);
                // If cacheKey matches neither string, or is null, message 12 sets the code but
                // notifies nothing.
                if ("logintoken_info".equals(this.owner.cacheKey)) {
                    session.notifyLoginToken();
                } else if ("prelogin_info".equals(this.owner.cacheKey)) {
                    session.notifyPreLogin();
                }
        }

    }
}
