/*
 * Runs the token flow that skips the login page, closes that page, and holds its UI settings.
 * doPreLogin builds an AuthSession, checks preconditions, wraps the caller's listener, schedules a
 * 2005 message after the clamped timeout and hands a fetch to a worker. FetchTask routes a session
 * to the CT, CM or CU helper by network operator, and the helper answers through the session. A
 * 2017 status also queues a cache clear on the single-thread executor before the listener hears
 * it. setCallbackConfig and getUiConfig share one volatile LoginInfo.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jiguang.verifysdk.api.AuthPageCallback;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.auth2.AuthHelperBase;
import cn.jiguang.verifysdk.auth2.AuthTrace;
import cn.jiguang.verifysdk.auth2.BaseAuthHelper;
import cn.jiguang.verifysdk.auth2.CtAuthHelper;
import cn.jiguang.verifysdk.auth2.CuAuthHelper;
import cn.jiguang.verifysdk.auth2.LoginResultHelper;
import cn.jiguang.verifysdk.config.LoginInfo;
import cn.jiguang.verifysdk.core.AuthConfig;
import cn.jiguang.verifysdk.core.AuthInfo;
import cn.jiguang.verifysdk.core.AuthManager;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.listener.AuthListener;
import cn.jiguang.verifysdk.login.VerifyInterfaceBase;
import cn.jiguang.verifysdk.util.ActivityChecker;
import cn.jiguang.verifysdk.util.Logger;

/**
 * VerifyInterfaceBase 的实现：取号（不经登录页）、登录页配置与关闭
 */
public class ConfigManager extends VerifyInterfaceBase {
    private static final String TAG = "ConfigManager";
    /**
     * Eagerly built singleton; getInstance always returns this same object.
     */
    private static final ConfigManager instance = new ConfigManager();

    /**
     * 取号请求线程
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    volatile boolean authorizing = false;
    /**
     * Volatile, so a LoginInfo stored by setCallbackConfig on one thread is seen by getUiConfig on
     * another.
     */
    private volatile LoginInfo uiConfig;

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * 清除配置缓存时所用的会话
     */
    static class CacheHolder {
        final AuthSession owner;

        CacheHolder(AuthSession owner) {
            this.owner = owner;
        }
    }

    /**
     * 按运营商发起取号，结果经会话返回
     */
    class FetchTask implements Callable<Boolean> {
        final AuthSession session;

        FetchTask(AuthSession session) {
            this.session = session;
        }

        @Override
        public Boolean call() {
            // A refused limit check returns false, and this task sends no status.
            if (!AuthManager.getInstance().checkLimit(false, "logintoken_info", session)) {
                return false;
            }
            // With verification switched off, the session ends with 2016 and no carrier is
            // contacted.
            if (!checkVerifyEnable(session.context, false)) {
                session.notifyStatus(2016);
                return false;
            }
            AuthConfig config = session.config;
            String operator = ActivityChecker.getNetOperator(session.context);
            Logger.debug(TAG, "getToken operator=" + operator);
            // Each branch needs both the matching operator and a non-null helper. For example,
            // operator CM with a non-empty preload set that lacks CM gets a null BaseAuthHelper
            // and falls through to the unsupported branch.
            if ("CT".equals(operator) && CtAuthHelper.getInstance(appContext) != null) {
                CtAuthHelper.getInstance(appContext).preGetPhoneInfoAsync(appContext, config.carrierConfig.telecomAppId, config.carrierConfig.telecomAppKey, session);
            } else if ("CM".equals(operator) && BaseAuthHelper.getInstance(appContext) != null) {
                BaseAuthHelper.getInstance(appContext).getPhoneInfo(config.carrierConfig.mobileAppId, config.carrierConfig.mobileAppKey, session);
            } else if ("CU".equals(operator) && CuAuthHelper.getInstance(appContext) != null) {
                CuAuthHelper.getInstance(appContext).preGetPhoneInfoAsync(config.channels.findChannel(null, true), session);
            } else {
                session.message = "Local unsupported " + operator;
                // An undetected operator reports 2001; a known but unsupported or unavailable one
                // reports 2018, with the operator named in the message.
                session.notifyStatus(operator == null ? 2001 : 2018);
            }
            // True means a request or a status went out; the carrier result itself arrives later
            // through the session.
            return true;
        }
    }

    @Override
    public void doPreLogin(Context context, int timeout, final AuthListener listener) {
        try {
            int t = clampTimeout(timeout);
            // The start time is in seconds, not milliseconds.
            final AuthSession session = new AuthSession(context, getHandler(), AuthSession.SessionType.LoginAuth, System.currentTimeMillis() / 1000, t);
            session.authInfo = new AuthInfo(session.traceId, session.startTime, session.timeout, session.sessionType);
            // If the precondition check fails, nothing is scheduled and no worker runs.
            if (!checkLoginPrecondition(context, listener, session.authInfo)) {
                return;
            }
            authorizing = true;
            cacheKey = "logintoken_info";
            final LoginResultForwarder forwarder = new LoginResultForwarder(this, listener);
            session.setCallback((code, content, operator) -> {
                // A 2017 status queues the cache clear before the listener is called, so the clear
                // is already pending when the app sees the result.
                if (code == 2017) {
                    executor.execute(new ClearCacheTask(new CacheHolder(session)));
                }
                forwarder.onResult(code, content, operator);
            });
            // Fires after t unless a helper's reply removes it first, as
            // BaseAuthHelper.handleLoginResult and CmPreLoginCallback do.
            session.sendDelayed(2005, t);
            runOnWorker(new FetchWithTimeout(this, session, t));
        } catch (Throwable th) {
            // A throwable is only logged; this path gives the listener no result.
            Logger.error(TAG, "getToken error:" + th);
        }
    }

    @Override
    public boolean doLoginAuth(AuthListener action, AuthInfo info) {
        // Always reports success without doing anything.
        return true;
    }

    /**
     * 登录前取得配置；没有配置时会话以 2006 结束
     */
    @Override
    protected boolean doCarrierAuth(AuthSession info) {
        return AuthManager.getInstance().checkLimit(false, "logintoken_info", info);
    }

    @Override
    protected void setSdkDebug(boolean enabled) {
        Logger.debug(TAG, "setSdkDebug:" + enabled);
    }

    @Override
    public void cleanup(Context context) {
        Logger.debug(TAG, "init cleanup");
    }

    /**
     * 登录页正在显示时由登录页关闭时清除 authRunning
     */
    @Override
    protected boolean isSupported() {
        // True once LoginHelper.show has succeeded, until the flag is reset elsewhere.
        return LoginResultHelper.authPageShown.get();
    }

    @Override
    public void setTimeout(long t) {
        Logger.debug(TAG, "page timeout:" + t);
    }

    @Override
    protected void setAuthPageCallback(AuthPageCallback callback) {
        AuthTrace.setCallback(callback);
    }

    /**
     * 关闭正在显示的登录页
     */
    @Override
    public void requestPreLogin(boolean withAnim, ResultCallback<String> action) {
        // Without an app context no helper can be looked up, so the request is dropped.
        if (appContext == null) return;
        // The same callback goes to every helper that exists; null entries are skipped.
        AuthHelperBase[] helpers = {BaseAuthHelper.getInstance(appContext), CuAuthHelper.getInstance(appContext), CtAuthHelper.getInstance(appContext)};
        for (AuthHelperBase helper : helpers) {
            if (helper != null) helper.notifyResult(withAnim, action);
        }
    }

    public void setCallbackConfig(LoginInfo loginInfo) {
        this.uiConfig = loginInfo;
    }

    /**
     * 登录页配置；未设置时为默认配置
     */
    public LoginInfo getUiConfig(int orientation) {
        // Reads the volatile once so the null check and the return see the same object. When
        // nothing is stored, each call builds a fresh default.
        LoginInfo config = uiConfig;
        return config != null ? config : new LoginInfo.Builder().build();
    }
}
