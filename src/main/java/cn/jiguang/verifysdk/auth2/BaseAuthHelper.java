/*
 * Holds the single CM carrier helper and its cached prelogin results. getInstance builds it once
 * through a factory that must be registered with setListener, and wires in the SDK object from
 * CmSdk.init. fetchPhoneInfo serves a cached result, or checks the switch and the keys before
 * calling the SDK with a CmPreLoginCallback, which stores successes in preLoginCache.
 * handleLoginResult turns a token reply into 6000 or 6001 on the session. Both reply paths remove
 * the session's pending 2005 message and skip a session already done.
 */
package cn.jiguang.verifysdk.auth2;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import cn.jiguang.verifysdk.auth.CmSdk;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.login.VerifyInterfaceBase;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;

import e.d.a.a.a.h_2;
import e.d.a.a.a.j_2;
import ext.cmcc.sso.auth.api.TokenListener;

public abstract class BaseAuthHelper implements AuthHelperBase {

    /**
     * Factory for the concrete subclass; getInstance calls it once, under the class lock.
     */
    public interface MobileAuthListener {
        BaseAuthHelper create(Context cxt);
    }

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile BaseAuthHelper instance;
    private static MobileAuthListener factory;
    /**
     * SIM identity of the last phone-info request; DeviceInfo.buildKey(subscriberId) is the key its
     * result is cached under (the same as DeviceInfo.getDeviceKey for that SIM).
     */
    public static String subscriberId;
    public Context context;
    /**
     * Keyed by DeviceInfo.buildKey of the SIM identity; release empties it.
     */
    public ResultHolder<AuthResult2> preLoginCache = new DefaultResultHolder();
    /**
     * Set from CmSdk.init in getInstance; fetchPhoneInfo sends its requests through it.
     */
    public h_2 authnHelper;

    public static void setListener(MobileAuthListener factory) {
        BaseAuthHelper.factory = factory;
    }

    public static BaseAuthHelper getInstance(Context cxt) {
        // The whitelist is checked on every call, so removing CM later also hides an instance that
        // already exists.
        if (!AuthInitializer.isEnabled("CM")) {
            Logger.info("CmAuthHelper", "isSupportLoacl CM false");
            return null;
        }
        if (instance == null) {
            synchronized (BaseAuthHelper.class) {
                if (instance == null) {
                    try {
                        h_2 cmSdk = CmSdk.init(cxt);
                        // Without a registered factory this throws; the catch below logs it,
                        // instance stays null, and the next call tries again.
                        BaseAuthHelper auth = factory.create(cxt);
                        auth.authnHelper = cmSdk;
                        // A null context leaves the helper's context null.
                        if (cxt != null) {
                            auth.context = cxt.getApplicationContext();
                        }
                        instance = auth;
                    } catch (NoClassDefFoundError e) {
                        Logger.info("CmAuthHelper", "init Did not find cmcc sdk");
                    } catch (Throwable e) {
                        Logger.info("CmAuthHelper", "init cmcc sdk failed:", e);
                    }
                }
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public abstract boolean isAvailable(Context cxt);

    public abstract void setMobile(String mobile);

    public abstract void getPhoneInfo(String appId, String appKey, AuthSession info);

    public abstract void getPhoneInfo(String appId, String appKey, AuthSession info, TokenListener listener, String cacheKey);

    public abstract void loginAuth(String appId, String appKey, AuthSession info);

    @Override
    public void release() {
        // Only the cache is dropped; the singleton and the SDK object stay.
        preLoginCache.clear();
    }

    public void setDataEnabled(boolean enable) {
        CmSdk.setDataEnabled(enable);
    }

    /**
     * Asks the CM SDK for phone info. A null callback is the prelogin: a valid cached result
     * answers 7000 without a request, and the verify switch and the app id/key are checked first.
     */
    public void fetchPhoneInfo(boolean forLogin, String appId, String appKey, AuthSession info, j_2 callback) {
        Logger.debug("CmAuthHelper", "CM start getPhoneInfo, forLogin=" + forLogin);
        // Refreshed on every call, so the static holds the identity of the latest request.
        subscriberId = DeviceInfo.getSubscriberId(context, "");
        // A caller-supplied callback skips the cache, the switch check and the key check entirely.
        if (callback == null) {
            String cacheKey = DeviceInfo.buildKey(subscriberId);
            AuthResult2 result = this.preLoginCache.get(cacheKey);
            // An expired or missing entry falls through to a fresh request. A valid one copies its
            // expiry and channel into the session and clears the token.
            if (result != null && this.preLoginCache.isValid(result)) {
                info.expiry = result.expiry;
                info.authInfo.results.add(result);
                info.token = "";
                info.authInfo.channel = result.channel;
                info.notifyStatus(7000);
                return;
            } else if (!VerifyInterfaceBase.getInstance().checkVerifyEnable(context, false)) {
                info.notifyStatus(2016);
                return;
            } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                AuthResult2 configError = new AuthResult2("CM");
                configError.channel = "CM";
                configError.resultCode = 2006;
                configError.message = "fetch config failed";
                info.authInfo.channel = "CM";
                info.authInfo.results.add(configError);
                info.notifyStatus(2017);
                return;
            }
            // The callback keeps the cache key so a successful reply is stored under the same SIM
            // key.
            callback = new CmPreLoginCallback(this, info, cacheKey);
        }
        // forLogin only affects the log line above.
        authnHelper.getPhoneInfo(appId, appKey, callback);
    }

    /**
     * Token reply for a session: a parsed token completes with 6000 and the token as the
     * session's message, anything else with 6001.
     */
    public void handleLoginResult(boolean fromLogin, JSONObject response, AuthSession session, String key) {
        try {
            Logger.debug("CmAuthHelper", "cm token result=" + response + ", fromLogin=" + fromLogin + ", key=" + key);
            // Removed before the done check so the pending 2005 message cannot fire after any
            // reply, even a late one.
            session.removeMessages(2005);
            // For a session that is already finished, this reply sends no second status.
            if (session.done) {
                Logger.warn("CmAuthHelper", "alreadyDone sendMsg，cm token result=" + response);
                return;
            }
            session.authInfo.operator = "CM";
            AuthResult2 result = new AuthResult2("CM");
            result.operator = "CM";
            session.authInfo.results.add(result);
            // The result is added to the session before parsing, so failed replies are recorded
            // too.
            if (result.parseLogin(response)) {
                session.message = result.content;
                session.details = result.details;
                session.notifyStatus(6000);
            } else {
                session.details = result.details;
                session.notifyStatus(6001);
            }
        } catch (Throwable e) {
            Logger.error("CmAuthHelper", "cmcc token e:" + e);
            // Any throw, including one from parsing, still ends the session with 6001.
            session.notifyStatus(6001);
        }
    }
}
