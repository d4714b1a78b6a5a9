/*
 * Public static entry point of the verification SDK. Its static initializer runs once when the
 * class loads. It registers this module, the CU, CT and mobile helper factories, the config
 * manager and the config listener with VerifyInterfaceBase before any method here can run. Each
 * method then delegates to the VerifyInterfaceBase singleton, ContextHolder, ConfigManager,
 * SdkCore or AuthInitializer, and the class keeps no state of its own.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.verifysdk.api.AuthPageCallback;
import cn.jiguang.verifysdk.config.LoginInfo;
import cn.jiguang.verifysdk.api.LoginOptions;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.auth2.AuthInitializer;
import cn.jiguang.verifysdk.listener.AuthListener;
import cn.jiguang.verifysdk.login.JVerifyService;
import cn.jiguang.verifysdk.login.VerifyInterfaceBase;
import cn.jiguang.verifysdk.server.ContextHolder;
import core.sdk.bridge.SdkCore;

import java.util.Set;

public class VerifySdkApi {

    static {
        // The module name is passed to d_2.a first, then JVerifyService is passed with the
        // JVERIFICATION name, before any factory is registered.
        d.b.t.d_2.a("VERIFY");
        d.b.t.d_2.a(d.b.t.h_2.JVERIFICATION.name(), JVerifyService.class);
        // These registrations map the slots to this package's helpers: NetworkFactory builds
        // CuAuthHelper, DeviceInfoFactory builds CtAuthHelper and ProviderFactory builds
        // CmAuthHelper, while ManagerFactory returns CuAuthManager.getInstance().
        VerifyInterfaceBase.registerCuFactory(new NetworkFactory());
        VerifyInterfaceBase.registerCtFactory(new DeviceInfoFactory());
        VerifyInterfaceBase.registerMobileListener(new ProviderFactory());
        VerifyInterfaceBase.registerConfigManager(ConfigManager.getInstance());
        VerifyInterfaceBase.registerConfigListener(new ManagerFactory());
    }

    /**
     * Stores the timeout in the ContextHolder singleton; the value is not checked here.
     */
    public static void setRequestTimeout(long time) {
        ContextHolder.getInstance().setRequestTimeout(time);
    }

    public static void preInit(Context context) {
        // Runs init with no callback, so the caller gets no result.
        VerifyInterfaceBase.getInstance().init(context, null);
    }

    /**
     * A null listener leaves the adapter null, and that null adapter is still wrapped in an
     * AuthListener and passed to preLogin.
     */
    public static void preLoginWithListener(Context context, int timeout, PreLoginListener listener) {
        PreLoginListenerAdapter adapter = null;
        if (listener != null) {
            adapter = new PreLoginListenerAdapter(listener);
        }

        VerifyInterfaceBase.getInstance().preLogin(context, timeout, new AuthListener(adapter, AuthListener.ListenerType.PRELOGINLISTENERBASE));
    }

    public static void init(Context context, int timeout, ResultCallback<String> callback) {
        VerifyInterfaceBase.getInstance().init(context, timeout, callback);
    }

    public static void loginAuthWithListener(Context context, int timeout, VerifyListener listener) {
        // Routes to doPreLogin, not loginAuth, and wraps the listener as a VERIFYLISTENER.
        VerifyInterfaceBase.getInstance().doPreLogin(context, timeout, new AuthListener(listener, AuthListener.ListenerType.VERIFYLISTENER));
    }

    /**
     * A null options argument is replaced by a default LoginOptions, so loginAuth always receives
     * an options object.
     */
    public static void loginAuthWithConfig(Context context, LoginOptions options, VerifyListener listener) {
        LoginOptions loginOptions = options;
        if (options == null) {
            loginOptions = new LoginOptions();
        }

        VerifyInterfaceBase.getInstance().loginAuth(context, loginOptions, new AuthListener(listener, AuthListener.ListenerType.VERIFYLISTENER));
    }

    public static void getTokenWithParams(Context context, String appId, String appKey, String token, ResultCallback<String> callback) {
        ContextHolder.getInstance().requestToken(context, appId, appKey, token, callback);
    }

    public static void setBundleConfig(Bundle bundle) {
    }

    /**
     * Builds options from the given autoFinish flag and page callback with a fixed timeout of
     * 10000, then goes through loginAuthWithConfig like any caller-built options.
     */
    public static void loginAuthWithOptions(Context context, boolean autoFinish, VerifyListener listener, AuthPageCallback pageCallback) {
        LoginOptions options = new LoginOptions();
        options.setAutoFinish(autoFinish);
        options.setAuthPageCallback(pageCallback);
        options.setTimeout(10000);
        loginAuthWithConfig(context, options, listener);
    }

    public static void setCallbackConfig(LoginInfo loginInfo) {
        ConfigManager.getInstance().setCallbackConfig(loginInfo);
    }

    public static void setLogTag(String tag) {

    }

    public static void setAppKey(String appKey) {
        SdkCore.setAppKey(appKey);
    }

    public static void setPreloadSet(Set<String> set) {
        AuthInitializer.setPreloadSet(set);
    }

    public static void setDebugMode(boolean enabled) {
        // Debug mode is set in two places, first through d_2.a and then in VerifyInterfaceBase.
        d.b.t.d_2.a(enabled);
        VerifyInterfaceBase.setDebugMode(enabled);
    }

    public static boolean isInitialized() {
        return VerifyInterfaceBase.getInstance().isInitialized();
    }

    public static void release() {
        VerifyInterfaceBase.getInstance().release();
    }

    public static void setDataEnabled(boolean enabled) {
        VerifyInterfaceBase.getInstance().setDataEnabled(enabled);
    }

    public static boolean checkEnvironment(Context context) {
        // Always passes true as the second argument of checkVerifyEnable.
        return VerifyInterfaceBase.getInstance().checkVerifyEnable(context, true);
    }

    public static void preLoginAsync() {
        // Passes true and a null listener to requestPreLogin, so the caller receives no result.
        VerifyInterfaceBase.getInstance().requestPreLogin(true, null);
    }

    public static void setControlWifiSwitch(boolean enabled) {
        VerifyInterfaceBase.getInstance().setControlWifiSwitch(enabled);
    }
}
