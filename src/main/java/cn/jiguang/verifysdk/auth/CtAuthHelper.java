/*
 * Runs the CT login flow on top of the base CT helper. fetchAccessCode either opens
 * CtLoginActivity with a valid cached prelogin result, or runs a prelogin whose CtPreLoginCallback
 * caches the result and then opens the activity. preGetPhoneInfoAsync asks provider for a token
 * and passes the reply to CtTokenCallback. applyConfig reports the cached access code and token,
 * or a failure, on the session and then replaces the cache entry with null. onAuthError reports a
 * cancel or load error. The current session and login listener are shared state, changed under
 * lock by reset and onAuthError, and the AuthListener from setCallback is held only weakly.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.verifysdk.AuthListener;
import cn.jiguang.verifysdk.CtLoginActivity;
import cn.jiguang.verifysdk.util.ActivityChecker;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.LoginCallback;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;

import java.lang.ref.WeakReference;

public class CtAuthHelper extends cn.jiguang.verifysdk.auth2.CtAuthHelper {

    private AuthSession currentCall;
    /**
     * Weak, so holding it here does not keep the listener from being garbage-collected.
     */
    private WeakReference<AuthListener> callbackRef;
    private LoginCallback listener;

    /**
     * Guards currentCall and listener inside reset and onAuthError.
     */
    private final   Object lock =  new Object();
    /**
     * Set to false by each fetchAccessCode. onAuthError reports only while it is false.
     */
    private boolean finished = false;
    private String logo;

    @Override
    public void handleResult(String logo) {
        this.logo = logo;
    }

    @Override
    public void setCallback(AuthListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void notifyResult(boolean withAnim, ResultCallback<String> callback) {
        // If no listener was set, or it has been collected, nothing is delivered and the callback
        // is not passed on.
        AuthListener authListener = this.callbackRef != null ? this.callbackRef.get() : null;
        if (authListener != null) {
            authListener.finishLogin(withAnim, callback);
            // The listener is released after one delivery, so a second notifyResult does nothing
            // until setCallback runs again.
            this.clearCallback();
        }

    }

    @Override
    public void clearCallback() {
        if (this.callbackRef != null) {
            this.callbackRef.clear();
            this.callbackRef = null;
        }

    }

    @Override
    public boolean isAvailable(final Context context) {
        try {
            // Before initialization the activity check is skipped and the channel counts as
            // available.
            if (!isInitialized()) {
                return true;
            }
            if (!ActivityChecker.hasActivity(context, CtLoginActivity.class)) {
                Logger.w("UICtAuthHelper", "AndroidManifest.xml missing required activity: " + CtLoginActivity.class.getCanonicalName());
                return false;
            }

            return true;
        } catch (Throwable e) {
            Logger.e("UICtAuthHelper", "hasActivityResolves", e);
            return false;
        }
    }

    @Override
    public void reset() {
        // Held so that clearing the fields cannot interleave with onAuthError, which reads and
        // clears the same fields.
        synchronized (this.lock) {
            if (this.currentCall != null) {
                this.currentCall = null;
            }
            this.listener = null;
        }
    }

    @Override
    public void onCancelled() {
        // Sets the current session's step to 1. Without a session nothing happens.
        if (currentCall!=null)
        currentCall.setStep(1);
    }

    @Override
    public void startPageTimeout() {

    }

    @Override
    public void fetchAccessCode(final Context context, final String appId, final String appSecret, final AuthSession session) {

        Logger.d("UICtAuthHelper", "CT start loginAuth");
        // A new attempt clears finished and takes over the session before the cache is checked, so
        // onAuthError can report for this attempt.
        this.finished = false;
        this.currentCall = session;
        String cacheKey = DeviceInfo.getDeviceKey(context);
        AuthResult2 cache = this.preLoginCache.get(cacheKey);
        // A valid prelogin result cached under this device key skips the prelogin and opens the
        // login screen directly.
        if (cache != null && this.preLoginCache.isValid(cache)) {
            // The 2005 timeout is removed before the done check, so a session that already
            // finished is left alone.
            session.removeMessages(2005);
            if (session.done) {
                return;
            }

            this.startLoginActivity(context, appId, appSecret, cache);
        } else {
            // Otherwise a prelogin runs. CtPreLoginCallback saves its result under cacheKey and
            // opens the login screen itself.
            this.preGetPhoneInfo(context, appId, appSecret, session, new CtPreLoginCallback(this, session, cacheKey, context, appId, appSecret));
        }
    }

    /**
     * Reports only while a session exists and finished is false. Codes 6002 and 6003 set a
     * message; any other code leaves session.message unchanged. The session and listener are always
     * dropped afterwards, so only the first call can report.
     */
    @Override
    public void onAuthError(final int code) {
        synchronized (this.lock) {
            if (this.currentCall != null && !this.finished) {
                if (code == 6002) {
                    this.currentCall.message = "用户取消登录";
                } else if (code == 6003) {
                    this.currentCall.message = "UI 资源加载异常";
                }

                // Every error reported here is recorded as a CT2 result with code 6010, whatever
                // code came in. The incoming code goes only to notifyStatus.
                this.currentCall.authInfo.channel = "CT2";
                this.currentCall.carrier = "CT";
                AuthResult2 result = new AuthResult2("CT");
                result.setError("CT", 6010, "用户取消登录", null);
                result.channel = "CT2";
                this.currentCall.authInfo.results.add(result);
                this.currentCall.notifyStatus(code);
            }

            this.currentCall = null;
            this.listener = null;
        }
    }

    @Override
    public boolean hasVerifyCall() {
        // True from fetchAccessCode until reset or onAuthError clears the session.
        return currentCall != null;
    }

    @Override
    public void applyConfig(final LoginCallback listener) {
        try {
            String cacheKey = DeviceInfo.getDeviceKey(this.context);
            // Without a session nothing is reported, but the listener is still answered and the
            // cache entry still cleared below.
            if (this.currentCall != null) {
                this.currentCall.prepare();
                // authInfo is reset before the cached result is added, so that result is what this
                // report carries.
                this.currentCall.authInfo.reset();
                this.currentCall.authInfo.channel = "CT2";
                AuthResult2 cached = this.preLoginCache.get(cacheKey);
                // Success needs both a non-empty access code and a non-empty token in the cache.
                // For example, a cached result with a token but a null accessCode leads to status
                // 6006.
                if (cached != null && !TextUtils.isEmpty(cached.accessCode) && !TextUtils.isEmpty(cached.token)) {
                    this.currentCall.authInfo.results.add(cached);
                    // On success the session message carries the access code, not readable text.
                    this.currentCall.message = cached.accessCode;
                    this.currentCall.token = cached.token;
                    this.currentCall.carrier = cached.operator;
                    this.currentCall.notifyStatus(6000);
                } else {
                    Logger.e("UICtAuthHelper", "ct login e . prelogin result invalid . " + cached);
                    this.currentCall.notifyStatus(6006);
                }
            } else {
                Logger.w("UICtAuthHelper", "ct login . verifyCall is null . give up to login");
            }

            this.listener = listener;
            if (this.listener != null) {
                // The listener is answered with (0, "", "") whichever status was reported above.
                this.listener.onResult(0, "", "");
            }

            // The cached prelogin result is single-use
            this.preLoginCache.saveResult(cacheKey, null);
        } catch (Throwable e) {
            Logger.e("UICtAuthHelper", "ct login e: " + e);
            // An exception thrown before the listener step leaves the listener unanswered and the
            // cache entry in place. Only status 6001 is reported, and only when a session exists.
            if (this.currentCall != null) {
                this.currentCall.notifyStatus(6001);
            }
        }

    }

    @Override
    public void preGetPhoneInfoAsync(final Context context, final String appId, final String appSecret, final AuthSession session) {
        try {
            // Both appId and appSecret must be non-empty. Otherwise no provider call is made, and
            // a CT2 result with code 2006 is recorded and reported as status 2017.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {

                Logger.i("UICtAuthHelper", "start ct getToken");
                // The provider is initialized with the credentials on every call before the token
                // is requested. CtTokenCallback reports the reply on this session.
                this.provider.init(context, appId, appSecret);
                this.provider.fetchToken(new CtTokenCallback(this, session));
            } else {
                AuthResult2 result = new AuthResult2("CT");
                result.channel = "CT2";
                result.resultCode = 2006;
                result.message = "fetch config failed";
                session.authInfo.channel = "CT2";
                session.authInfo.results.add(result);
                session.notifyStatus(2017);
            }
        } catch (Throwable e) {
            // Any exception here records a CT2 result holding the exception text and reports
            // status 2001.
            Logger.e("UICtAuthHelper", "ct getToken e:" + e);
            AuthResult2 result = new AuthResult2("CT");
            result.channel = "CT2";
            result.message = e.toString();
            session.authInfo.channel = "CT2";
            session.authInfo.results.add(result);
            session.notifyStatus(2001);
        }

    }

    void startLoginActivity(final Context context, final String appId, final String appSecret, final AuthResult2 ar) {
        try {
            currentCall.mobile = ar.mobile;
            Intent intent = new Intent();
            intent.setClass(context, CtLoginActivity.class);
            // startActivity requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity receives the prelogin mobile, operator and access code together with
            // the app credentials. A logo is added only when handleResult stored one.
            intent.putExtra("mobile", ar.mobile);
            intent.putExtra("operator", ar.operator);
            intent.putExtra("appId", appId);
            intent.putExtra("accessCode", ar.accessCode);
            intent.putExtra("appSecret", appSecret);
            intent.putExtra("autoFinish", this.currentCall.autoFinish);
            if (this.logo != null) {
                intent.putExtra("logo", this.logo);
            }

            // Results are cleared just before the screen opens, so the prelogin result that
            // CtPreLoginCallback added does not stay in the session.
            this.currentCall.authInfo.results.clear();
            context.startActivity(intent);
        } catch (Throwable e) {
            Logger.w("UICtAuthHelper", "CT startLoginActivity failed:" + e);
        }

    }
}
