/*
 * Receives a channel library's pre-login report for CuAuthHelper and either falls back to another
 * channel or finishes the session. On a code other than 7000 it excludes the failed channel. If
 * autoChannel is 1 and another channel remains, it records the failed result and reruns
 * preGetPhoneInfo with itself as the callback. Otherwise it cancels the pending 2005 message and
 * reports the code. Success stores the access code on the helper, caches the result under the
 * device key and sets the expiry; failure copies the result message to the session.
 */
package cn.jiguang.verifysdk.auth2;

import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.model.ChannelConfig;

class CuPreLoginCallback implements AuthCallback {
    final CuAuthHelper helper;
    final AuthSession info;
    final String cacheKey;

    CuPreLoginCallback(CuAuthHelper helper, AuthSession info, String cacheKey) {
        this.helper = helper;
        this.info = info;
        this.cacheKey = cacheKey;
    }

    @Override
    public void report(String channel, String data, int code, String operator, int operCode, String operDesc, String token, String mobile, String traceId) {
        try {
            Logger.info("CuAuthHelper", "cu preGetPhoneInfo channel=" + channel);
            Logger.info("CuAuthHelper", "cu preGetPhoneInfo what=" + code);
            Logger.info("CuAuthHelper", "cu preGetPhoneInfo data=" + data);
            AuthResult2 result = new AuthResult2("");
            result.channel = channel;
            // The result is built from the report's separate fields, not by parsing data, which is
            // only logged.
            result.fill(operator, operCode, operDesc, token, mobile, traceId);
            if (7000 != code) {
                // Code 6006 clears the helper's cached results before any fallback is tried.
                if (6006 == code) {
                    helper.release();
                }
                // Excluding the channel before the lookup keeps findChannel from returning the one
                // that just failed, and the name comparison also prevents a retry on the same
                // channel.
                this.info.config.channels.exclude(channel);
                if (1 == this.info.config.channels.autoChannel) {
                    ChannelConfig.Channel cuInfo = this.info.config.channels.findChannel(null, false);
                    if (cuInfo != null && !channel.equals(cuInfo.name)) {
                        // A session that is already finished stops the fallback, and nothing more
                        // is reported.
                        if (this.info.done) {
                            Logger.warn("CuAuthHelper", "alreadyDone sendMsg1，cu preGetPhoneInfo=" + data);
                            return;
                        }
                        this.info.authInfo.results.add(result);
                        // The session channel moves to the fallback before the retry; the next
                        // report then sets it to the channel that answered.
                        this.info.authInfo.channel = cuInfo.name;
                        helper.preGetPhoneInfo(cuInfo, info, this);
                        return;
                    }
                    Logger.info("CuAuthHelper", "cu preGetPhoneInfo cuInfo no!");
                } else {
                    Logger.info("CuAuthHelper", "cu preGetPhoneInfo autoChannel != 1");
                }
            }
            // Reached on success, or when no fallback is possible; the 2005 message is removed
            // only here, not during fallbacks.
            this.info.removeMessages(2005);
            if (this.info.done) {
                Logger.warn("CuAuthHelper", "alreadyDone sendMsg，cu preGetPhoneInfo=" + data);
                return;
            }
            this.info.authInfo.channel = channel;
            this.info.authInfo.results.add(result);
            if (7000 == code) {
                helper.accessCode = result.accessCode;
                this.info.expiry = result.expiry;
                helper.preLoginCache.saveResult(cacheKey, result);
                this.info.token = "";
            } else {
                this.info.message = result.message;
            }
            // The library's code becomes the session status unchanged, so 7000 means success and,
            // for example, 6006 stays 6006.
            this.info.notifyStatus(code);
        } catch (Throwable e) {
            Logger.error("CuAuthHelper", "cucc getAccesscode e: " + e);
            this.info.notifyStatus(7001);
        }
    }

    @Override
    public void reportError(String channel, Throwable e) {
        Logger.error("CuAuthHelper", "cucc getAccesscode e1: " + e);
        if (this.info != null) {
            this.info.authInfo.channel = channel;
            this.info.notifyStatus(7001);
        }
    }
}
