/*
 * Handles the CU login reply for the CuAuthHelper that owns it. It reads the owner's session,
 * handler, listener and channel info rather than holding its own copies. A reply always removes
 * the 2005 timeout. Unless there is no session or it is done, the reply marks the owner answered,
 * records a result, reports the reply code as the session status, and answers the owner's
 * listener. An error passed to reportError, or any exception, gives status 6001 when a session
 * exists.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.callback.AuthCallback;

class CuLoginCallback implements AuthCallback {
    final CuAuthHelper owner;

    CuLoginCallback(final CuAuthHelper owner) {
        this.owner = owner;
    }

    @Override
    public void reportError(final String channel, final Throwable error) {
        Logger.e("UICuAuthHelper", "cucc loginAuth e: " + error);
        if (this.owner.session != null) {
            this.owner.session.authInfo.channel = channel;
            this.owner.session.notifyStatus(6001);
        }

    }

    @Override
    public void report(String channel, String info, int code, String authOperator, int resultCode,
                       String resultMsg, String token, String mobile, String traceId) {
        try {
            Logger.i("UICuAuthHelper", "cu login=" + info);
            Logger.i("UICuAuthHelper", "cu login=:what: " + code + " authOperator:" + authOperator + " resultCode:" + resultCode + " resultMsg:" + resultMsg + " token:" + (token == null ? null : "***") + " mobile:" + mobile + " traceId:" + traceId);
            // Removed first, so even a reply that is then ignored stops the timeout from firing.
            this.owner.handler.removeMessages(2005);
            if (this.owner.session == null) {
                Logger.d("UICuAuthHelper", "[loginAuth] mVerifyCall == null. when got cu resp. " + info);
            } else if (this.owner.session.done) {
                Logger.d("UICuAuthHelper", "[loginAuth] is done. when got cu resp. " + info);
            } else {
                this.owner.session.authInfo.channel = channel;
                this.owner.answered = true;
                AuthResult2 result = new AuthResult2("CU");
                result.channel = channel;
                result.fill(authOperator, resultCode, resultMsg, token, traceId);
                String msg = null;
                String carrier = null;
                // For code 6000 the message is the access code and the carrier is CU, and on CU2
                // the device's cached prelogin entry is replaced by null. For other codes the
                // message is the result text and the carrier is null, and 6006 also releases the
                // owner.
                if (6000 == code) {
                    msg = result.accessCode;
                    if ("CU2".equals(this.owner.channelInfo.name)) {
                        String cacheKey = DeviceInfo.getDeviceKey(this.owner.context);
                        this.owner.preLoginCache.saveResult(cacheKey,  null);
                    }

                    carrier = "CU";
                } else {
                    msg = result.message;
                    if (6006 == code) {
                        this.owner.release();
                    }
                }

                if (this.owner.session != null) {
                    this.owner.session.message = msg;
                    this.owner.session.authInfo.channel = this.owner.channelInfo.name;
                    this.owner.session.carrier = carrier;
                    this.owner.session.authInfo.results.add(result);
                    this.owner.session.notifyStatus(code);
                }

                // The listener is answered with (0, "", "") for success and failure alike, and is
                // not cleared here.
                if (this.owner.listener != null) {
                    this.owner.listener.onResult(0, "", "");
                }
            }
        } catch (Throwable e) {
            Logger.e("UICuAuthHelper", "cucc loginAuth e: " + e);
            if (this.owner.session != null) {
                this.owner.session.notifyStatus(6001);
            }
        }

    }
}
