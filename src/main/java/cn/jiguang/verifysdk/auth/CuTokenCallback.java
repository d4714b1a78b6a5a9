/*
 * Receives the outcome of one CU token request for a given session and channel. Code 2000 records
 * the result, sets carrier and token on the session and notifies it. A failure excludes its
 * channel; when automatic switching is on and a different channel is found, the failure is
 * recorded and the helper restarts the request on that channel. Otherwise the failure is recorded
 * and notified with its own code.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.model.ChannelConfig;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.util.HashUtils;
import cn.jiguang.verifysdk.util.Logger;

class CuTokenCallback implements AuthCallback {
    final ChannelConfig.Channel channel;
    final AuthSession session;

    final CuAuthHelper helper;

    CuTokenCallback(CuAuthHelper helper, AuthSession session, ChannelConfig.Channel channel) {
        this.helper = helper;
        this.session = session;
        this.channel = channel;
    }

    @Override
    public void report(String channelName, String response, int what, String operator, int operCode, String operDesc, String token, String mobile, String traceId) {
        try {
            Logger.debug("UICuAuthHelper", "cu getToken channel=" + channelName);
            Logger.debug("UICuAuthHelper", "cu getToken what=" + what);

            AuthResult2 result = new AuthResult2("CU");
            result.channel = channelName;
            result.fill(operator, operCode, operDesc, token, traceId);

            if (2000 != what) {
                if (6006 == what) {
                    this.helper.release();
                }
                // Excluded before the lookup, so findChannel(null, false) can move on to another
                // channel.
                this.session.config.channels.exclude(channelName);

                // With automatic channel switching, retry on the next CU channel
                if (1 == this.session.config.channels.autoChannel) {
                    ChannelConfig.Channel next = this.session.config.channels.findChannel(null, false);
                    if (next == null || this.channel.name.equals(next.name)) {
                        Logger.debug("UICuAuthHelper", "cu getToken cuInfo no!");
                    } else if (this.session.done) {
                        Logger.warn("UICuAuthHelper", "alreadyDone sendMsg1\uff0ccu getToken=" + response);

                        return;
                    } else {
                        // Retry path: the failed attempt is recorded and a new request starts.
                        // Returning without notifyStatus keeps the session open for that request.
                        this.session.authInfo.results.add(result);
                        this.session.authInfo.channel = channelName;
                        this.helper.preGetPhoneInfoAsync(next, this.session);

                        return;
                    }
                } else {
                    Logger.debug("UICuAuthHelper", "cu getToken autoChannel != 1");
                }
            }
            // The timeout message is removed before the done check, so a result that arrives after
            // the session ended is logged and dropped.
            this.session.removeMessages(2005);

            if (this.session.done) {
                Logger.warn("UICuAuthHelper", "alreadyDone sendMsg\uff0ccu getToken=" + response);

                return;
            }

            this.session.authInfo.channel = channelName;
            this.session.authInfo.results.add(result);

            if (2000 == what) {
                // An empty operator falls back to "CU" as the session carrier.
                String carrier = HashUtils.isEmpty(result.operator) ? "CU" : result.operator;

                this.session.carrier = carrier;
                // On success the session message carries the token; on failure it carries the
                // result message.
                this.session.message = result.token;
            } else {
                this.session.message = result.message;
            }

            this.session.notifyStatus(what);
        } catch (Throwable e) {
            Logger.debugError("UICuAuthHelper", "cucc getAccessCode5 e: ", e);

            this.session.authInfo.channel = channelName;

            this.session.notifyStatus(2001);
        }
    }

    @Override
    public void reportError(String channelName, Throwable error) {
        Logger.debugError("UICuAuthHelper", "cucc getAccessCode1 e: ", error);
        if (this.session != null) {
            this.session.authInfo.channel = channelName;
            this.session.notifyStatus(2001);
        }
    }
}
