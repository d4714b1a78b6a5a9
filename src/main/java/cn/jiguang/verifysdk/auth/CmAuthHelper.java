/*
 * Runs a login flow through CmSdk. loginAuth either reuses a still-valid prelogin result cached
 * under the device key and goes straight to requestToken, or starts a fresh prelogin through
 * fetchPhoneInfo, whose callback carries the flow on. The session in progress is kept in
 * currentCall; startPageTimeout, setMobile, onCancelled and notifyResult act on it, and reset and
 * notifyResult drop it. loginAuth sets the answered flag to false, and if it is still false when
 * notifyResult runs, that call records a cancel. Timeouts are posted as message 2005 to a handler
 * on the main looper.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.verifysdk.AuthListener;
import cn.jiguang.verifysdk.auth2.BaseAuthHelper;
import cn.jiguang.verifysdk.auth2.LoginResultHelper;
import cn.jiguang.verifysdk.util.ActivityChecker;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.login.VerifyInterfaceBase;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.activity.OAuthActivity;

import ext.cmcc.sso.auth.api.TokenListener;

public class CmAuthHelper extends BaseAuthHelper {
    private String logo;
    /**
     * Cleared at the start of each loginAuth. While it stays false, notifyResult treats the login
     * as cancelled by the user.
     */
    boolean answered = false;
    /**
     * The session being handled. It is null when no login is in progress.
     */
    AuthSession currentCall;
    @Override
    public void setCallback(AuthListener callback) {

    }

    @Override
    public void clearCallback() {

    }

    @Override
    public void reset() {
        if (this.currentCall != null) {
            this.currentCall = null;
        }
    }

    @Override
    public void startPageTimeout() {
        AuthSession call = this.currentCall;
        if (call != null && call.authInfo != null) {
            call.prepare();
            // Arms the page timeout: message 2005 fires after the session's timeout, in
            // milliseconds, unless a reply removes it first.
            this.timeoutHandler.sendEmptyMessageDelayed(2005, this.currentCall.timeout);
            this.currentCall.authInfo.reset();
        }
    }

    /**
     * For a LoginAuth session that has no answer yet, this records a user-cancel result (code 6010)
     * and status 6002 before the result is delivered. It always ends by clearing CmSdk and
     * dropping the session, so a second call sees no session.
     */
    @Override
    public void notifyResult(boolean withAnim, ResultCallback<String> callback) {
        // Only LoginAuth sessions can get the cancel result. For other session types the result is
        // just delivered.
        if (this.currentCall != null && this.currentCall.sessionType == AuthSession.SessionType.LoginAuth) {
            // loginAuth resets answered to false at the start of every login.
            if (!this.answered) {
                this.currentCall.message = "用户取消登录";
                AuthResult2 res = new AuthResult2("CM");
                res.setError("CM", 6010, "用户取消登录", null);
                res.channel = "CM";
                this.currentCall.authInfo.results.add(res);
                this.currentCall.notifyStatus(6002);
            }
        }
        LoginResultHelper.deliverResult(withAnim, callback);

        CmSdk.clear();
        this.currentCall = null;
    }

    @Override
    public boolean isAvailable(Context context) {
        try {
            // Before initialization the activity check is skipped and the channel counts as
            // available. Once initialized, both OAuthActivity and LoginAuthActivity must be
            // declared.
            if (!isInitialized()) {
                return true;
            }

            if (!ActivityChecker.hasActivity(context, OAuthActivity.class)) {
                Logger.w("UICmAuthHelper", "AndroidManifest.xml missing required activity: " + OAuthActivity.class.getCanonicalName());
                return false;
            }
            if (!ActivityChecker.hasActivity(context, LoginAuthActivity.class)) {
                Logger.w("UICmAuthHelper", "AndroidManifest.xml missing required activity: " + LoginAuthActivity.class.getCanonicalName());
                return false;
            }

            return true;
        } catch (Throwable e) {
            Logger.e("UICmAuthHelper", "hasActivityResolves", e);
            return false;
        }
    }

    @Override
    public void handleResult(String logo) {
        this.logo = logo;
    }

    @Override
    public void setMobile(String mobile) {
        if (this.currentCall != null) {
            this.currentCall.mobile = mobile;
        }
    }

    @Override
    public void getPhoneInfo(final String appId, final String appKey, AuthSession session) {
        // Runs a prelogin only: fetchPhoneInfo gets false, and the reply goes to
        // CmPreloginCallback.
        fetchPhoneInfo(false, appId, appKey, session, new CmPreloginCallback(this, session, appId, appKey));
    }

    @Override
    public void onAuthError(int code) {

    }

    @Override
    public void onCancelled() {
        // Sets the current session's step to 1. Without a session nothing happens.
        if (currentCall !=null)
        currentCall.setStep(1);
    }

    @Override
    public void loginAuth(final String appId, final String appKey, final AuthSession session) {
        Logger.i("UICmAuthHelper", "start cm loginAuth");

        // The session is taken over and answered is cleared before any branch runs. Even an early
        // return below leaves currentCall set to this session.
        currentCall = session;
        CmSdk.setDataEnabled(false);
        answered = false;
        // Prelogin results are cached per device key. A valid cached entry lets login skip the
        // prelogin round trip.
        String cacheKey = DeviceInfo.getDeviceKey(context);
        AuthResult2 ar = preLoginCache.get(cacheKey);
        if (ar != null && preLoginCache.isValid(ar)) {
            // The pending timeout is removed before the done check, so a session that already finished (for
            // example by timeout) is left untouched.
            session.removeMessages(2005);
            if (session.done) {
                return;
            }

            // With a cached prelogin, channel and carrier are set to CM here because no prelogin
            // callback will run to set them.
            session.authInfo.channel = "CM";
            session.carrier = "CM";
            requestToken(appId, appKey, session);
        } else {
            // With no usable cache, CmSdk is prepared and a prelogin runs with true.
            // CmPhoneInfoCallback receives the cache key along with the app credentials.
            CmSdk.prepare();
            fetchPhoneInfo(true, appId, appKey, session, new CmPhoneInfoCallback(this, session, cacheKey, appId, appKey));
        }
    }

    @Override
    public void getPhoneInfo(String appId, String appKey, AuthSession session, TokenListener callback, String cacheKey) {

        // A null callback defaults to a CmLoginCallback bound to this session and cache key.
        if (callback == null) {
            callback = new CmLoginCallback(this, session, cacheKey);
        }

        CmSdk.requestToken(appId, appKey, 12000L, callback);
    }

    final void requestToken(final String appId, final String appKey, final AuthSession session) {
        // When verification is disabled for this context, status 2016 is reported and no login
        // request is made.
        if (!VerifyInterfaceBase.getInstance().checkVerifyEnable(context,false)) {
            session.notifyStatus(2016);
            return;
        }
        // Earlier results are cleared before the login request, so CmLoginAuthCallback starts from
        // an empty result list.
        session.authInfo.results.clear();
        CmSdk.loginAuth(appId, appKey, new CmLoginAuthCallback(this, session));
    }
    /**
     * Main-looper handler that receives the 2005 timeout posted by startPageTimeout.
     */
    Handler timeoutHandler = new UiAuthHandler(this, Looper.getMainLooper());
}
