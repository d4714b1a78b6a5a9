/*
 * Handles the CU prelogin reply for one session. A code other than 7000 first excludes the failing
 * channel. When automatic switching is on and a different channel is found, the prelogin restarts
 * there with this same callback, so channels can be tried one after another. Otherwise the 2005
 * timeout is removed and, unless the session is done, the reply is settled. A 7000 result is
 * cached, its access code is kept on the owner and the login screen is started. Any other code is
 * reported as the status, with 7001 mapped to 6001.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.model.ChannelConfig;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.callback.AuthCallback;

class CuPreLoginCallback implements AuthCallback {
    final CuAuthHelper owner;
    final AuthSession session;
    final String cacheKey;

    CuPreLoginCallback(final CuAuthHelper owner, final AuthSession session, final String cacheKey) {
        this.owner = owner;
        this.session = session;
        this.cacheKey = cacheKey;
    }

    @Override
    public void report(final String channel, final String info, final int code, final String authOperator, final int resultCode, final String resultMsg, final String token, final String mobile, final String traceId) {
        try {
            Logger.i("UICuAuthHelper", "cu loginAuth preGetPhoneInfo=" + info);
            this.session.authInfo.channel = channel;
            AuthResult2 result = new AuthResult2("CU");
            result.channel = channel;
            result.fill(authOperator, resultCode, resultMsg, token, mobile, traceId);
            if (7000 != code) {
                // 6006 releases the owner before any other channel is tried.
                if (6006 == code) {
                    this.owner.release();
                }

                // With automatic channel switching, retry the prelogin on the next channel
                this.session.config.channels.exclude(channel);
                if (1 == this.session.config.channels.autoChannel) {
                    ChannelConfig.Channel next = this.session.config.channels.findChannel(null, false);
                    // A returned channel with the same name as the one that failed is not retried.
                    // For example, a failure on CU2 that gets CU2 back falls through to report the
                    // failure.
                    if (next != null && !channel.equals(next.name)) {
                        if (this.session.done) {
                            Logger.v("UICuAuthHelper", "alreadyDone sendMsg1，cu loginAuth preGetPhoneInfo=" + info);
                            return;
                        }

                        // The failed result stays on the session before switching, so earlier
                        // attempts remain in the results list.
                        this.session.authInfo.results.add(result);
                        this.owner.channelInfo = next;
                        // This callback is reused, so the next reply comes back here with the new
                        // channel and the same cacheKey.
                        this.owner.preGetPhoneInfo(next, this.session, this);
                        return;
                    }
                }
            }

            // The pending timeout is removed before the done check, so a late reply after the session
            // finished is dropped.
            this.session.removeMessages(2005);
            if (this.session.done) {
                Logger.v("UICuAuthHelper", "alreadyDone sendMsg，cu loginAuth preGetPhoneInfo=" + info);
                return;
            }

            // A 7000 result is not added to results here. The cached result and the owner's
            // accessCode carry it to the login screen.
            if (7000 == code) {
                this.owner.preLoginCache.saveResult(this.cacheKey, result);
                this.owner.accessCode = result.accessCode;
                this.session.carrier = "CU";
                this.owner.startLoginActivity(this.owner.channelInfo.appId, this.owner.channelInfo.appSecret, result.mobile);
            } else {
                this.session.message = result.message;
                this.session.authInfo.results.add(result);

                int status;
                // Only 7001 is remapped. Any other code passes through; for example, 6006 after
                // the release above is reported as 6006.
                if (7001 == code) {
                    status = 6001;
                } else {
                    status = code;
                }

                this.session.notifyStatus(status);
            }
        } catch (Throwable e) {
            Logger.i("UICuAuthHelper", "cucc getAccesscode3 e: ", e);
            this.session.notifyStatus(6001);
        }

    }

    @Override
    public void reportError(final String channel, final Throwable error) {
        Logger.i("UICuAuthHelper", "cucc getAccesscode4 e: ", error);
        if (this.session != null) {
            this.session.authInfo.channel = channel;
            this.session.notifyStatus(6001);
        }

    }
}
