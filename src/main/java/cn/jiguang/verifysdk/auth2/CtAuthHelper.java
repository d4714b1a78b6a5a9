/*
 * Keeps one process-wide helper that wraps an external SDK for one operator and runs the pre-login
 * step that fetches phone info. getInstance builds it lazily through the factory installed with
 * setFactory and attaches the provider, the SDK handle and the application context.
 * preGetPhoneInfo then either answers from a per-device result cache or starts the SDK call on the
 * main handler. Outcomes are reported as status codes on the AuthSession, and subclasses supply
 * the availability check, config and result handling.
 */
package cn.jiguang.verifysdk.auth2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.com.chinatelecom.account.api.c_2;
import cn.com.chinatelecom.account.api.d_2;
import cn.com.chinatelecom.account.api.e_2;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.LoginCallback;
import cn.jiguang.verifysdk.login.VerifyInterfaceBase;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.provider.CtInfoProvider;

public abstract class CtAuthHelper implements AuthHelperBase {

    public interface CtAuthFactory {
        CtAuthHelper create(Context cxt);
    }

    /**
     * Shared channel-name list returned by getChannelNames; an entry is added only when the
     * singleton is created successfully.
     */
    private static ArrayList<String> loaded = new ArrayList<>(1);
    public Context context;
    private static volatile CtAuthHelper instance;
    /**
     * Per-device cache of successful pre-login results, keyed by device key and emptied by
     * release.
     */
    public ResultHolder<AuthResult2> preLoginCache = new DefaultResultHolder();
    private static CtAuthFactory factory;
    public CtInfoProvider provider;
    /**
     * Result codes that CtPreLoginCallback reports as status 2017 instead of the generic 7001.
     */
    public static final List<Integer> retryCodes = new ErrorCodeList();

    public static void setFactory(CtAuthFactory fac) {
        CtAuthHelper.factory = fac;
    }

    /**
     * With no instance (feature switched off or SDK missing) this returns true, so this helper
     * does not block the caller; otherwise the subclass decides.
     */
    public static boolean canPreGetPhone(Context cxt) {
        CtAuthHelper helper = getInstance(cxt);
        if (helper == null) {
            return true;
        }
        return helper.isAvailable(cxt);
    }

    public static CtAuthHelper getInstance(Context cxt) {
        // When the feature switch is off, null is returned even if an instance already exists.
        if (!AuthInitializer.isEnabled("")) {
            Logger.info("CtAuthHelper", "isSupportLoacl CT false");
            return null;
        }
        // Double-checked locking on the volatile field: instance is assigned only after all fields
        // are set, so other threads never see a half-built helper.
        if (instance == null) {
            synchronized (CtAuthHelper.class) {
                if (instance == null) {
                    try {
                        CtInfoProvider provider = CtInfoProvider.getInstance();
                        c_2 ctSdk = c_2.a();
                        // setFactory must have been called first; a null factory throws here, the
                        // Throwable handler catches it, and instance stays null so the next call
                        // tries again.
                        CtAuthHelper auth = factory.create(cxt);
                        auth.provider = provider;
                        auth.ctSdk = ctSdk;
                        loaded.add("");
                        // Keeping the application context avoids holding on to an Activity; a null
                        // context leaves the field null.
                        if (cxt != null) {
                            auth.context = cxt.getApplicationContext();
                        }
                        instance = auth;
                    } catch (NoClassDefFoundError e) {
                        Logger.info("CtAuthHelper", "init Did not find ctcc sdk");
                    } catch (Throwable e) {
                        Logger.info("CtAuthHelper", "init ctcc sdk failed:", e);
                    }
                }
            }
        }
        return instance;
    }


    public abstract boolean isAvailable(Context cxt);
    /**
     * Set by getInstance right after the factory creates the helper; preGetPhoneInfo and
     * CtPreLoginTask call the SDK through it.
     */
    c_2 ctSdk;
    public abstract boolean hasVerifyCall();
    public abstract void applyConfig(LoginCallback response);
    public abstract void handleResult(String data);

    public abstract void fetchAccessCode(Context cxt, String appId, String appKey, AuthSession info);

    public static boolean isInitialized() {
        return instance != null;
    }

    public CtAuthHelper() {
    }

    public List<String> getChannelNames() {
        return loaded;
    }

    @Override
    public void release() {
        preLoginCache.clear();
    }

    public abstract void preGetPhoneInfoAsync(Context cxt, String appId, String appKey, AuthSession info);

    public void preGetPhoneInfo(Context cxt, String appId, String appKey, AuthSession info, e_2 callback) {
        Logger.debug("CtAuthHelper", "CT start preGetPhoneInfo");
        // The cache is checked before the enable check, so a valid cached result is reported as
        // 7000 even while verification is disabled.
        String cacheKey = DeviceInfo.getDeviceKey(cxt);
        AuthResult2 result = this.preLoginCache.get(cacheKey);
        if (result != null && this.preLoginCache.isValid(result)) {
            info.expiry = result.expiry;
            info.authInfo.results.add(result);
            info.token = "";
            info.authInfo.channel = result.channel;
            info.notifyStatus(7000);
        } else if (!VerifyInterfaceBase.getInstance().checkVerifyEnable(cxt, false)) {
            info.notifyStatus(2016);
        } else if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            // SDK initialisation is started with CtInitCallback, and without waiting for it the
            // pre-login request is posted to the main handler; a callback passed in by the caller
            // replaces the default CtPreLoginCallback.
            this.ctSdk.a(cxt, appId, appKey, new CtInitCallback(this));
            d_2 preLoginSetting = new d_2(10000, 10000, 20000);
            if (callback == null) {
                callback = new CtPreLoginCallback(this, info, cacheKey);
            }
            VerifyInterfaceBase.getInstance().mainHandler.post(new CtPreLoginTask(this, preLoginSetting, callback));
        } else {
            // A missing appId or appKey records a result with code 2006 and reports status 2017.
            AuthResult2 configError = new AuthResult2("");
            configError.channel = "";
            configError.resultCode = 2006;
            configError.message = "fetch config failed";
            info.authInfo.channel = "";
            info.authInfo.results.add(configError);
            info.notifyStatus(2017);
        }
    }
}
