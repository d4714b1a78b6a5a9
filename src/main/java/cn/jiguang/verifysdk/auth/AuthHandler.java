/*
 * Handles message 2005 on the looper it is given, for the CuAuthHelper that owns it. While that
 * helper has a session, it takes the helper's lock, answers the pending listener with (0, "", "")
 * and then drops it, and reports status 2005 on the session.
 */
package cn.jiguang.verifysdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AuthHandler extends Handler {
    final CuAuthHelper owner;

    AuthHandler(final CuAuthHelper owner, final Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // 2005: the login request timed out
        if (message.what == 2005 && this.owner.session != null) {
            synchronized (this.owner.lock) {
                if (this.owner.listener != null) {
                    this.owner.listener.onResult(0, "", "");
                    this.owner.listener = null;
                }
                // The session is checked again inside the lock because the first check ran before
                // the lock was taken.
                if (this.owner.session != null) {
                    this.owner.session.notifyStatus(2005);
                }
            }
        }

    }
}
