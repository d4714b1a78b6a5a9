package cn.jiguang.verifysdk.auth2;

import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.model.ChannelConfig;

class CuPreLoginCallback implements AuthCallback {
    final CuAuthHelper helper;
    final AuthSession info;
    final String cachedInfo;

    CuPreLoginCallback(CuAuthHelper helper, AuthSession info, String cachedInfo) {
        this.helper = helper;
        this.info = info;
        this.cachedInfo = cachedInfo;
    }

    @Override
    public void report(String channel, String data, int code, String errorMsg, int errorCode, String t, String serverTime, String message, String r) {
        try {
            Logger.info("CuAuthHelper", "cu preGetPhoneInfo channel=" + channel);
            Logger.info("CuAuthHelper", "cu preGetPhoneInfo what=" + code);
            Logger.info("CuAuthHelper", "cu preGetPhoneInfo data=" + data);
            AuthResult2 result1 = new AuthResult2("");
            result1.channel = channel;
            result1.fill(errorMsg, errorCode, t, serverTime, message, r);
            if (7000 != code) {
                if (6006 == code) {
                    helper.release();
                }
                this.info.config.channels.exclude(channel);
                if (1 == this.info.config.channels.autoChannel) {
                    ChannelConfig.Channel cuInfo = this.info.config.channels.findChannel(null, false);
                    if (cuInfo != null && !channel.equals(cuInfo.name)) {
                        if (this.info.done) {
                            Logger.warn("CuAuthHelper", "alreadyDone sendMsg1，cu preGetPhoneInfo=" + data);
                            return;
                        }
                        this.info.authInfo.results.add(result1);
                        this.info.authInfo.channel = cuInfo.name;
                        helper.preGetPhoneInfo(cuInfo, info, this);
                        return;
                    }
                    Logger.info("CuAuthHelper", "cu preGetPhoneInfo cuInfo no!");
                } else {
                    Logger.info("CuAuthHelper", "cu preGetPhoneInfo autoChannel != 1");
                }
            }
            this.info.updateStatus(2005);
            if (this.info.done) {
                Logger.warn("CuAuthHelper", "alreadyDone sendMsg，cu preGetPhoneInfo=" + data);
                return;
            }
            this.info.authInfo.channel = channel;
            this.info.authInfo.results.add(result1);
            if (7000 == code) {
                helper.accessCode = result1.accessCode;
                this.info.expiry = result1.expiry;
                helper.callback.saveResult(cachedInfo, result1);
                this.info.token = "";
            } else {
                this.info.message = result1.message;
            }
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
