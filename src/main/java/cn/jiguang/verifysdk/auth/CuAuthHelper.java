/*
 * Drives the CU carrier's login flow for one AuthSession at a time. applyAuthInfo starts an
 * attempt: a valid cached pre-login result for this device opens CtLoginActivity at once;
 * otherwise a channel is chosen and a phone-info request is made. preGetPhoneInfoAsync asks
 * CuClient for channel "CU" or CuAuthManager for "CU2" and reports through CuTokenCallback.
 * applyConfig, which needs the session and channelInfo set by applyAuthInfo, requests the login
 * token and arms a 2005 timeout on the main-thread handler. The fields session, listener and
 * channelInfo are shared with the callbacks, and onAuthError and reset clear session and listener
 * under one lock.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.verifysdk.AuthListener;
import cn.jiguang.verifysdk.CtLoginActivity;
import cn.jiguang.verifysdk.callback.LoginCallback;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.model.ChannelConfig;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.carrier.CuAuthManager;
import cn.jiguang.verifysdk.carrier.CuClient;
import cn.jiguang.verifysdk.util.ActivityChecker;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;

import java.lang.ref.WeakReference;

public class CuAuthHelper extends cn.jiguang.verifysdk.auth2.CuAuthHelper {
    /**
     * Set by handleResult and passed to the login page as the "logo" extra only when non-null.
     */
    private String logo;
    AuthSession session;
    /**
     * Held weakly, so this helper does not keep the listener alive; notifyResult clears it after
     * one delivery.
     */
    private WeakReference<AuthListener> listenerRef;
    ChannelConfig.Channel channelInfo;
    LoginCallback listener;
    /**
     * Read by onAuthError to skip a session that already has its answer; applyAuthInfo resets it
     * for each attempt.
     */
    boolean answered = false;
    /**
     * AuthHandler bound to the main looper; applyConfig posts message 2005 to it, delayed by the
     * session timeout.
     */
    Handler handler;

    /**
     * Stores the mobile on the session and opens CtLoginActivity with the channel credentials.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. Any failure is
     * only logged, so the session gets no status from here.
     */
    void startLoginActivity(String appId, String appSecret, String mobile) {
        Intent intent;

        try {
            this.session.mobile = mobile;
            intent = new Intent();
            intent.setClass(this.context, CtLoginActivity.class);
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("mobile", mobile);
            intent.putExtra("operator", "CU");
            intent.putExtra("appId", appId);
            intent.putExtra("appSecret", appSecret);
            intent.putExtra("autoFinish", this.session.autoFinish);
            if (this.logo != null) {
                intent.putExtra("logo", this.logo);
            }
            // Emptied before launch, so results recorded from now on, for example by onAuthError,
            // belong only to this login page.
            this.session.authInfo.results.clear();
            this.context.startActivity(intent);
        } catch (Throwable e) {
            Logger.fatal("UICuAuthHelper", "CU startLoginActivity failed:" + e);
        }
    }

    @Override
    public void onAuthError(int error) {
        // Runs under lock with reset. Only a live, unanswered session gets a result, but session
        // and listener are cleared in every case. Codes other than 6002 and 6003 keep the existing
        // message. The recorded result is always 6010.
        synchronized (lock) {
            if (this.session != null && !this.answered) {
                if (error == 6002) {
                    this.session.message = "用户取消登录";
                } else if (error == 6003) {
                    this.session.message = "UI 资源加载异常";
                }
                this.session.authInfo.channel = channelInfo.name;
                this.session.carrier = "CU";
                AuthResult2 result = new AuthResult2("CU");
                result.setError("CU", 6010, "用户取消登录", null);
                result.channel = channelInfo.name;
                this.session.authInfo.results.add(result);
                this.session.notifyStatus(error);
            }
            this.session = null;
            this.listener = null;
        }
    }

    @Override
    public void setCallback(AuthListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public CuAuthHelper(Context context) {
        super(context);
        this.handler = new AuthHandler(this, Looper.getMainLooper());
    }

    /**
     * Arms the timeout before the request starts, so a request that never answers still ends with
     * message 2005. The channel name picks the client: "CU" calls CuClient.getLoginToken, "CU2"
     * calls CuAuthManager.getCachedToken, and any other name notifies 6001. The long timeout is
     * narrowed to int for both clients.
     */
    @Override
    public void applyConfig(LoginCallback listener) {
        this.session.prepare();
        this.handler.sendEmptyMessageDelayed(2005, this.session.timeout);
        this.listener = listener;
        this.session.authInfo.reset();
        CuLoginCallback callback = new CuLoginCallback(this);
        if ("CU".equals(this.channelInfo.name)) {
            CuClient.setCredentials(this.channelInfo.appId, this.channelInfo.appSecret);
            CuClient client = CuClient.getInstance(this.context);
            client.setTimeout(((int) this.session.timeout));
            client.getLoginToken(callback);
        } else {
            if ("CU2".equals(this.channelInfo.name)) {
                CuAuthManager.setCredentials(this.channelInfo.appId, this.channelInfo.appSecret);
                CuAuthManager client = CuAuthManager.getInstance(this.context);
                client.setTimeout(((int) this.session.timeout));
                client.getCachedToken(callback);
                return;
            }

            Logger.error("UICuAuthHelper", "cucc loginAuth no channel: " + this.channelInfo.name);
            if (this.session != null) {
                this.session.notifyStatus(6001);
            }
        }
    }

    @Override
    public void preGetPhoneInfoAsync(ChannelConfig.Channel channel, AuthSession session) {
        try {
            Logger.info("UICuAuthHelper", "start cu getAccessCode");
            if (channel == null) {
                AuthResult2 result = new AuthResult2("CU");
                result.resultCode = 2006;
                result.message = "fetch config failed";
                session.authInfo.results.add(result);
                session.notifyStatus(2017);
                return;
            }

            // One callback type serves both clients; it handles failures by switching channel and
            // calling back into this method.
            CuTokenCallback callback = new CuTokenCallback(this, session, channel);
            if ("CU".equals(channel.name)) {
                CuClient.setCredentials(channel.appId, channel.appSecret);
                CuClient.getInstance(this.context).getAccessCode(callback);
            } else if ("CU2".equals(channel.name)) {
                CuAuthManager.setCredentials(channel.appId, channel.appSecret);
                CuAuthManager.getInstance(this.context).getToken(callback);
            }
        } catch (Throwable e) {
            Logger.debugError("UICuAuthHelper", "cucc getAccessCode2 e:", e);
            session.notifyStatus(2001);
        }
    }

    @Override
    public void applyAuthInfo(AuthSession session) {
        Logger.info("UICuAuthHelper", "start cu loginAuth");
        // Clears the answered flag for this attempt. The cache is keyed by device id.
        this.answered = false;
        this.session = session;
        String key = DeviceInfo.getDeviceKey(this.context);
        AuthResult2 cached = this.preLoginCache.get(key);
        // A still valid cached result skips the token request and opens the login page directly
        if (cached != null && this.preLoginCache.isValid(cached)) {
            // No network wait is needed on the cached path, so the session's pending 2005 message
            // is removed.
            session.removeMessages(2005);

            // A session that already finished, for example by timeout, must not open a login page.
            if (session.done) {
                return;
            } else {
                // Looks up the channel that produced the cached result, so the page uses that
                // channel's appId and appSecret.
                this.channelInfo = session.config.channels.findChannel(cached.channel, true);
                this.startLoginActivity(this.channelInfo.appId, this.channelInfo.appSecret, cached.mobile);
            }
        } else {
            this.channelInfo = session.config.channels.findChannel(null, true);
            // Uncached path: the callback gets the session and the device key along with the
            // chosen channel.
            this.preGetPhoneInfo(this.channelInfo, session, new CuPreLoginCallback(this, session, key));
        }

    }

    @Override
    public void handleResult(String logo) {
        this.logo = logo;
    }

    @Override
    public void notifyResult(boolean withAnim, ResultCallback<String> callback) {
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            this.listenerRef.get().finishLogin(withAnim, callback);
            this.clearCallback();
        }
    }

    @Override
    public void clearCallback() {
        if (this.listenerRef != null) {
            this.listenerRef.clear();
            this.listenerRef = null;
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        try {
            if (!isInitialized()) {
                return true;
            } else if (!ActivityChecker.hasActivity(context, CtLoginActivity.class)) {
                Logger.fatal("UICuAuthHelper", "AndroidManifest.xml missing required activity: " + CtLoginActivity.class.getCanonicalName());
                return false;
            }
            return true;
        } catch (Throwable e) {
            Logger.trace("UICuAuthHelper", "hasActivityResolves", e);

            return false;
        }
    }

    @Override
    public void onCancelled() {
        if (this.session != null) {
            this.session.setStep(1);
        }
    }

    @Override
    public void reset() {
        synchronized (lock) {
            if (this.session != null) {
                this.session = null;
            }
            this.listener = null;
        }
    }

    @Override
    public void startPageTimeout() {

    }

    @Override
    public boolean hasVerifyCall() {
        return this.session != null;
    }
}
