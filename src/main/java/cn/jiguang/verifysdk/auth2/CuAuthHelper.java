/*
 * Keeps one process-wide helper for one operator, backed by up to two client libraries, CuClient
 * and CuAuthManager. The pre-login phone-info request goes through whichever library the chosen
 * channel names. getInstance records each library that returns an instance and creates the helper
 * through the installed factory only if at least one did. preGetPhoneInfo answers from a
 * per-device cache, or picks a channel from the session config and calls the matching client,
 * reporting results as AuthSession status codes. Subclasses supply availability, config and result
 * handling.
 */
package cn.jiguang.verifysdk.auth2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.callback.AuthCallback;
import cn.jiguang.verifysdk.carrier.CuAuthManager;
import cn.jiguang.verifysdk.carrier.CuClient;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.LoginCallback;
import cn.jiguang.verifysdk.login.VerifyInterfaceBase;
import cn.jiguang.verifysdk.core.AuthResult2;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.model.ChannelConfig;

public abstract class CuAuthHelper implements AuthHelperBase {
    public interface CuAuthFactory {
        CuAuthHelper create(Context cxt);
    }

    /**
     * Shared channel list filled while the singleton is created; if it is still empty, no helper
     * is created.
     */
    private static ArrayList<String> loaded = new ArrayList<>(2);
    public Context context;
    /**
     * Set by CuPreLoginCallback from a successful pre-login result.
     */
    public String accessCode;
    public final Object lock = new Object();
    private static volatile CuAuthHelper instance;
    private static CuAuthFactory factory;
    /**
     * Per-device cache of successful pre-login results, emptied by release.
     */
    public ResultHolder<AuthResult2> preLoginCache = new DefaultCuResultHolder();

    public static void setFactory(CuAuthFactory fac) {
        CuAuthHelper.factory = fac;
    }

    /**
     * With no instance this returns true, so this helper does not block the caller; otherwise the
     * subclass decides.
     */
    public static boolean canPreGetPhone(Context cxt) {
        CuAuthHelper helper = getInstance(cxt);
        if (helper == null) {
            return true;
        }
        return helper.isAvailable(cxt);
    }

    public static CuAuthHelper getInstance(Context context) {
        // Both feature checks must fail for null to be returned; either one passing is enough to
        // continue.
        if (!AuthInitializer.isEnabled("") && !AuthInitializer.isEnabled("")) {
            Logger.info("CuAuthHelper", "isSupportLoacl CU false");
            return null;
        }
        if (instance == null) {
            synchronized (CuAuthHelper.class) {
                if (instance == null) {
                    try {
                        // Each library probe that returns non-null adds one entry; a probe that
                        // throws skips the rest, is logged below, and leaves instance null so a
                        // later call tries again.
                        if (CuClient.getInstance(context) != null) {
                            loaded.add("");
                        }
                        if (CuAuthManager.getInstance(context) != null) {
                            loaded.add("");
                        }
                        if (loaded.size() > 0) {
                            // setFactory must have been called; a null factory throws here and is
                            // caught below.
                            instance = factory.create(context);
                        } else {
                            Logger.info("CuAuthHelper", "init Did not find cucc sdk all");
                        }
                    } catch (Throwable e) {
                        Logger.info("CuAuthHelper", "init cucc sdk failed:", e);
                    }
                }
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public CuAuthHelper(Context context) {
        super();
        // Only the application context is kept, so no Activity is held; a null context leaves the
        // field null.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public List<String> getChannelNames() {
        return loaded;
    }

    public abstract boolean isAvailable(Context cxt);

    public abstract boolean hasVerifyCall();

    public abstract void applyConfig(LoginCallback response);

    public abstract void applyAuthInfo(AuthSession info);
    public abstract void handleResult(String data);

    @Override
    public void release() {
        preLoginCache.clear();
    }

    public abstract void preGetPhoneInfoAsync(ChannelConfig.Channel cuInfo, AuthSession info);

    public void preGetPhoneInfo(ChannelConfig.Channel cu, AuthSession info, AuthCallback callback) {
        Logger.debug("CuAuthHelper", "CU start preGetPhoneInfo");
        // The device key and the enable check both use the application context saved at
        // construction.
        String cacheKey = DeviceInfo.getDeviceKey(context);
        AuthResult2 result = this.preLoginCache.get(cacheKey);
        int code;
        // A valid cached result wins even before the enable check, reporting 7000 with the cached
        // expiry and channel.
        if (result != null && this.preLoginCache.isValid(result)) {
            info.expiry = result.expiry;
            info.authInfo.results.add(result);
            info.authInfo.channel = result.channel;
            info.token = "";
            code = 7000;
        } else if (!VerifyInterfaceBase.getInstance().checkVerifyEnable(context, false)) {
            code = 2016;
        } else {
            ChannelConfig.Channel cuInfo = cu;
            // When called with null, the session config chooses the channel; CuPreLoginCallback
            // passes an explicit next channel when it falls back.
            if (cuInfo == null) {
                cuInfo = info.config.channels.findChannel(null, true);
            }
            if (cuInfo != null) {
                // Reusing the callback passed in on fallbacks keeps a single CuPreLoginCallback,
                // with its cache key, across channel retries.
                if (callback == null) {
                    callback = new CuPreLoginCallback(this, info, cacheKey);
                }
                // Credentials are set statically on the matching library before its singleton is
                // asked for phone info; a name that matches neither library reports 7001.
                if ("".equals(cuInfo.name)) {
                    CuClient.setCredentials(cuInfo.appId, cuInfo.appSecret);
                    CuClient.getInstance(context).preGetPhoneInfo(callback);
                } else if ("".equals(cuInfo.name)) {
                    CuAuthManager.setCredentials(cuInfo.appId, cuInfo.appSecret);
                    CuAuthManager.getInstance(context).preGetPhoneInfo(callback);
                } else {
                    Logger.error("CuAuthHelper", "cucc preGetPhoneInfo no channel: " + cuInfo.name);
                    info.notifyStatus(7001);
                }
                // Returns without the shared notify below, because the client's callback reports
                // the outcome later.
                return;
            }
            // With no usable channel, a result with code 2006 is recorded and status 2017 is
            // reported.
            AuthResult2 configError = new AuthResult2("");
            configError.resultCode = 2006;
            configError.message = "fetch config failed";
            info.authInfo.results.add(configError);
            code = 2017;
        }
        info.notifyStatus(code);
    }

}
