/*
 * Handler on the given Looper that turns message 2005 into a 2005 status on the helper's current
 * call. It closes LoginResultHelper first and clears callbacks when that call has autoFinish set.
 * Other message codes are ignored, and so is 2005 when no call is current.
 */
package cn.jiguang.verifysdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.verifysdk.auth2.LoginResultHelper;

class UiAuthHandler extends Handler {
    final CmAuthHelper helper;

    UiAuthHandler(CmAuthHelper helper, Looper looper) {
        super(looper);
        this.helper = helper;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2005:
                if (this.helper.currentCall != null) {
                    LoginResultHelper.close();
                    this.helper.currentCall.notifyStatus(2005);
                    if (this.helper.currentCall.autoFinish) {
                        LoginResultHelper.clearCallbacks(null, null);
                    }
                }
        }

    }
}
