/*
 * Drives phone-number verification. It sets up the SDK locally, preloads configuration, and runs
 * pre-login and login-token requests through a per-carrier helper chosen by operator code (CT, CM
 * or CU). preLogin and loginAuth check preconditions, claim a busy flag, build an AuthSession
 * bound to the worker Handler from getHandler, schedule a 2005 timeout on it, and pass the work to
 * workExecutor. Status codes sent for a session arrive in LoginHandler, which sets the message,
 * builds and encrypts the result payload on 6000, cancels the pending timeout, and forwards a
 * what=12 message to mainHandler. localInit must succeed before checkLoginPrecondition lets a
 * request through, and the singleton must be registered before LoginHandler forwards a result,
 * because it reads mainHandler through getInstance().
 */
package cn.jiguang.verifysdk.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.verifysdk.GlobalConfig;
import cn.jiguang.verifysdk.registration.SdkRegistrar;
import cn.jiguang.verifysdk.auth2.AuthHelperBase;
import cn.jiguang.verifysdk.auth2.AuthInitializer;
import cn.jiguang.verifysdk.auth2.BaseAuthHelper;
import cn.jiguang.verifysdk.auth2.CtAuthHelper;
import cn.jiguang.verifysdk.auth2.CuAuthHelper;
import cn.jiguang.verifysdk.util.ActivityChecker;
import cn.jiguang.verifysdk.util.AesUtils;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.HashUtils;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.SdkInfo;
import cn.jiguang.verifysdk.listener.AuthListener;
import cn.jiguang.verifysdk.api.AuthPageCallback;
import cn.jiguang.verifysdk.api.LoginOptions;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.core.AppKeyManager;
import cn.jiguang.verifysdk.core.AuthConfig;
import cn.jiguang.verifysdk.core.AuthInfo;
import cn.jiguang.verifysdk.core.AuthManager;
import cn.jiguang.verifysdk.core.AuthSession;
import cn.jiguang.verifysdk.report.CheckTimer;
import cn.jiguang.verifysdk.report.LoginTimer;
import cn.jiguang.verifysdk.server.ContextHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import core.sdk.bridge.SdkCore;

public abstract class VerifyInterfaceBase {

    /**
     * Process-wide instance set once through setInstance or registerConfigManager; LoginHandler
     * reads mainHandler through it, so results cannot be forwarded while it is null.
     */
    private static volatile VerifyInterfaceBase instance;

    /**
     * Either "prelogin_info" or "logintoken_info", written by the most recent preLogin or
     * loginAuth call; LoginHandler reads it to decide how a 6001 result is reported.
     */
    public String cacheKey;
    /**
     * Application context stored by localInit; it stays null until localInit runs, which is why
     * setDataEnabled returns early on null.
     */
    public Context appContext;
    /**
     * Carrier app ids passed to each helper's handleResult in startCarrierAuth, separate from the
     * ids in AuthConfig.carrierConfig that are passed for the request itself.
     */
    public String mobileAppId;
    public String unicomAppId;
    public String telecomAppId;
    /**
     * Thread whose Looper backs workHandler; getHandler recreates it whenever it is null or no
     * longer alive.
     */
    public HandlerThread handlerThread;

    /**
     * Per-session Handler created lazily by getHandler; AuthSession objects post their status and
     * timeout messages to it.
     */
    private Handler workHandler;

    /**
     * While true (the default) resetWifi does nothing; setControlWifiSwitch(false) is the only way
     * to enable the Wi-Fi reconnect.
     */
    private boolean controlWifi = true;

    /**
     * Shared pool of five threads that runs prelogin timeout tasks, login runnables and anything
     * passed to runOnWorker, so at most five of these run at the same time.
     */
    public ExecutorService workExecutor = Executors.newFixedThreadPool(5);

    /**
     * 串行请求线程池
     */
    public ExecutorService serialExecutor = Executors.newSingleThreadExecutor();

    /**
     * 缓存线程池
     */
    private ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    /**
     * localInited is set only after the auth SDK initializes in localInit; isInitialized requires
     * both flags.
     */
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final AtomicBoolean localInited = new AtomicBoolean();
    /**
     * Busy flags that keep prelogin and login apart: each request refuses to start while the
     * other's flag is set, and claims its own flag with getAndSet so a second concurrent call of
     * the same kind is refused.
     */
    public AtomicBoolean preLoginRunning = new AtomicBoolean(false);
    public AtomicBoolean authRunning = new AtomicBoolean(false);

    /**
     * Receives the what=12 result messages that LoginHandler sends on the main looper, so final
     * callbacks run on the UI thread.
     */
    public Handler mainHandler = new LoginMessageHandler(this, Looper.getMainLooper());

    public static VerifyInterfaceBase getInstance() {
        return instance;
    }

    /**
     * Reconnects Wi-Fi so the device can switch networks. A non-zero time is required, and the
     * manufacturer must be "oppo" with an OS release whose first character parses to 6 through 9.
     * Release "8.1.0" gives 8 and qualifies; "10" gives 1 and returns. A non-digit first character
     * throws and is caught by the handler below.
     */
    @SuppressLint("MissingPermission")
    private void resetWifi(Context ctx, int time) {
        // resetWifi acts only after setControlWifiSwitch(false). controlWifi starts as true, so by
        // default this returns before any check.
        if (controlWifi) return;

        /*如配置为不改变，直接返回*/
        if (time == 0) return;
        try {
            String brand = android.os.Build.MANUFACTURER;
            int sdkVersion = Integer.parseInt(Build.VERSION.RELEASE.substring(0, 1));
            if (!(brand != null && brand.toLowerCase().equals("oppo") && sdkVersion >= 6 && sdkVersion <= 9)) {
                return;
            }

            // The reconnect happens only when AppKeyManager reports mobile data as not allowed
            // while mobile data is enabled and Wi-Fi is connected; any other combination leaves
            // Wi-Fi untouched.
            boolean mobileDataAllow = AppKeyManager.getInstance().isMobileDataAllowed(ctx);
            boolean mobileDataEnable = ActivityChecker.isMobileDataEnabled(ctx, true);
            boolean isWifiConnection = ActivityChecker.isWifiConnected(ctx);

            Logger.info("JVerificationInterface", "mobileDataAllow = " + mobileDataAllow + " mobileDataEnable " + mobileDataEnable + " isWifiConnected " + isWifiConnection);
            if (!mobileDataAllow && mobileDataEnable && isWifiConnection) {
                WifiManager wmg = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wmg.disconnect();
                wmg.reconnect();
            }
        } catch (Throwable e) {
            Logger.warn("JVerificationInterface", "change wifi error:" + e.getMessage());
        }

    }

    /**
     * 设置单例实例，仅在尚未设置时生效
     *
     * @param newInstance 要设置的实例
     */
    public static void setInstance(VerifyInterfaceBase newInstance) {
        // Double-checked locking on the class: the first non-null argument wins and later calls
        // are ignored. Passing null leaves the field unset, so a later call can still set it.
        if (null == instance) {
            synchronized (VerifyInterfaceBase.class) {
                if (instance == null) {
                    instance = newInstance;
                }
            }
        }
    }

    // 供同包任务类调用私有方法的入口
    static void startInit(VerifyInterfaceBase base, Context context) {
        // Runs the synchronized appKey comparison, which may clear stored config and re-register.
        base.checkAppKey(context);
    }

    /**
     * Forwards to resetWifi, so the OPPO and controlWifi conditions above still apply.
     */
    static void applyConfig(VerifyInterfaceBase base, Context context, int time) {
        base.resetWifi(context, time);
    }

    /**
     * Runs the config preload; the callback receives 8000 at once when config is already cached.
     */
    static void initWithTimeout(VerifyInterfaceBase base, Context context, int timeout, ResultCallback action) {
        base.startTokenTask(context, timeout, action);
    }

    /**
     * Forwards to startCarrierAuth; the outcome is reported only through the session's status
     * codes, not a return value.
     */
    static void startVerify(VerifyInterfaceBase base, AuthConfig constant, AuthSession info) {
        base.startCarrierAuth(constant, info);
    }

    /**
     * 真正的发起取号的方法
     *
     * @param constant 接口初始化的参数
     * @param info     登录操作的信息保存对象
     */
    private void startCarrierAuth(AuthConfig constant, AuthSession info) {
        // The operator code decides which helper performs the request. A helper that returns null
        // produces 2018 with a "Local unsupported" message. Any other code, including null,
        // produces 6001, which LoginHandler reports as a login-token or prelogin failure depending
        // on cacheKey.
        String netOperator = ActivityChecker.getNetOperator(info.context);
        Logger.debug("JVerificationInterface", "android get net operator=" + netOperator);
        if ("CT".equals(netOperator)) {
            // The telecom helper is looked up with the session's context, while the other two use
            // appContext.
            CtAuthHelper mCtAuthHelper = CtAuthHelper.getInstance(info.context);
            if (mCtAuthHelper != null) {
                mCtAuthHelper.handleResult(telecomAppId);
                mCtAuthHelper.fetchAccessCode(appContext, constant.carrierConfig.telecomAppId, constant.carrierConfig.telecomAppKey, info);
            } else {
                info.message = "Local unsupported " + netOperator;
                info.notifyStatus(2018);
            }

        } else if ("CM".equals(netOperator)) {
            BaseAuthHelper cmAuthHelper = BaseAuthHelper.getInstance(appContext);
            if (cmAuthHelper != null) {
                cmAuthHelper.handleResult(mobileAppId);
                cmAuthHelper.loginAuth(constant.carrierConfig.mobileAppId, constant.carrierConfig.mobileAppKey, info);
            } else {
                info.message = "Local unsupported " + netOperator;
                info.notifyStatus(2018);
            }

        } else if ("CU".equals(netOperator)) {
            CuAuthHelper mCuAuthHelper = CuAuthHelper.getInstance(appContext);
            if (mCuAuthHelper != null) {
                mCuAuthHelper.handleResult(unicomAppId);
                // The unicom path passes only the session; no app id or key from carrierConfig is
                // passed to it here.
                mCuAuthHelper.applyAuthInfo(info);
            } else {
                info.message = "Local unsupported " + netOperator;
                info.notifyStatus(2018);
            }
        } else {
            info.notifyStatus(6001);
        }
    }

    /**
     * Passes the manager to setInstance, so only the first registration takes effect.
     */
    public static void registerConfigManager(VerifyInterfaceBase manager) {
        setInstance(manager);
    }

    /**
     * These register methods only store the listener or factory in the target class's static
     * setter.
     */
    public static void registerConfigListener(AuthManager.ConfigListener listener) {
        AuthManager.setConfigListener(listener);
    }

    public static void registerMobileListener(BaseAuthHelper.MobileAuthListener listener) {
        BaseAuthHelper.setListener(listener);
    }

    public static void registerCtFactory(CtAuthHelper.CtAuthFactory factory) {
        CtAuthHelper.setFactory(factory);
    }

    public static void registerCuFactory(CuAuthHelper.CuAuthFactory factory) {
        CuAuthHelper.setFactory(factory);
    }

    /**
     * Keeps the core bridge and GlobalConfig.debug in step with a single call.
     */
    public static void setDebugMode(boolean debug) {
        SdkCore.setDebug(debug);
        GlobalConfig.debug = debug;
    }

    /**
     * Catches anything thrown from the looper loop and logs it instead of ending the process; the
     * thread still stops, and getHandler sees it is no longer alive and starts a new one.
     */
    public static class VerifyHandlerThread extends HandlerThread {
        public VerifyHandlerThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            try {
                super.run();
            } catch (Throwable throwable) {
                Logger.warn("JVerificationInterface", "handler thread run e:" + throwable);
            }
        }
    }

    /**
     * Prelogin job for an executor. call() returns true only after the request has been dispatched
     * to a carrier helper; the real result arrives later as a status code on the session.
     */
    class VerifyCallable implements Callable<Boolean> {

        private AuthSession loginInfo;

        public VerifyCallable(AuthSession info) {
            loginInfo = info;
        }

        public Boolean runPreLogin() {
            try {
                // The rate or limit check runs first and receives loginInfo before the null check
                // below; a false result ends the job without a status code from this method.
                boolean preLoginLimit = AuthManager.getInstance().checkLimit(true, "logintoken_info", loginInfo);
                if (!preLoginLimit) {
                    return false;
                }
                if (loginInfo == null) {
                    return false;
                }
                // If the config does not list "logintoken_info" as supported, the job reports 4033
                // and stops before any operator lookup.
                if (!loginInfo.config.supports("logintoken_info")) {
                    loginInfo.message = "appkey is not support login";
                    loginInfo.notifyStatus(4033);
                    return false;
                }
                String netOperator = ActivityChecker.getNetOperator(loginInfo.context);
                Logger.debug("JVerificationInterface", "android get net operator=" + netOperator);
                dispatchPreLogin(netOperator, loginInfo);
                return true;
            } catch (Throwable th) {
                // Any Throwable makes the job return false after logging, so executor callers
                // never see an exception from call().
                Logger.infoWithCause("JVerificationInterface", "run PreLoginTaskCallable error:", th);
                return false;
            }
        }

        @Override
        public Boolean call() throws Exception {
            return runPreLogin();
        }
    }


    /**
     * Routes a prelogin request to the helper for the operator. It mirrors startCarrierAuth,
     * except that an unknown operator reports 7001 ("preLogin failed" in LoginHandler) instead of
     * 6001.
     */
    private void dispatchPreLogin(String netOperator, AuthSession loginInfo) {
        Logger.debug("JVerificationInterface", "callPreLogin  ,operator is :" + netOperator);
        // A session without config reports 2006, which LoginHandler turns into "fetch config
        // failed".
        if (loginInfo.config == null) {
            loginInfo.notifyStatus(2006);
            return;
        }
        if ("CT".equals(netOperator)) {
            CtAuthHelper mCtAuthHelper = CtAuthHelper.getInstance(loginInfo.context);
            if (mCtAuthHelper != null) {
                mCtAuthHelper.preGetPhoneInfo(appContext, loginInfo.config.carrierConfig.telecomAppId, loginInfo.config.carrierConfig.telecomAppKey, loginInfo, null);
            } else {
                loginInfo.message = "Local unsupported " + netOperator;
                loginInfo.notifyStatus(2018);
            }
        } else if ("CM".equals(netOperator)) {
            BaseAuthHelper cmAuthHelper = BaseAuthHelper.getInstance(appContext);
            if (cmAuthHelper != null) {
                cmAuthHelper.fetchPhoneInfo(true, loginInfo.config.carrierConfig.mobileAppId,
                        loginInfo.config.carrierConfig.mobileAppKey, loginInfo, null);
            } else {
                loginInfo.message = "Local unsupported " + netOperator;
                loginInfo.notifyStatus(2018);
            }
        } else if ("CU".equals(netOperator)) {
            CuAuthHelper mCuAuthHelper = CuAuthHelper.getInstance(appContext);
            if (mCuAuthHelper != null) {
                mCuAuthHelper.preGetPhoneInfo(null, loginInfo, null);
            } else {
                loginInfo.message = "Local unsupported " + netOperator;
                loginInfo.notifyStatus(2018);
            }

        } else {
            loginInfo.notifyStatus(7001);
        }
    }

    /**
     * Runs on the handlerThread looper and turns raw status codes posted for an AuthSession into a
     * final result for mainHandler; msg.obj must be an AuthSession.
     */
    public class LoginHandler extends Handler {
        final VerifyInterfaceBase owner = VerifyInterfaceBase.this;

        LoginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {

            Logger.debug("JVerificationInterface", "login handler got msg:" + msg.what);
            AuthSession info = (AuthSession) msg.obj;
            // Only the first message for a session is handled: markDone below makes any later
            // result, or the 2005 timeout, return here.
            if (info.done) {
                Logger.debug("JVerificationInterface", "alreadyDone Login not send:" + msg.what);
                return;
            }

            boolean isCatch = false;
            int what = msg.what;

            // authInfo.code records the incoming code before any remapping, so for a prelogin 6001
            // the authInfo keeps 6001 while the forwarded arg1 becomes 7001.
            info.authInfo.code = what;
            switch (what) {
                case 7000:
                    AppKeyManager.getInstance().setAuthSucceeded(appContext, true);
                    info.message = "preLogin success";
                    break;
                case 7001:
                    info.message = "preLogin failed";
                    break;
                case 6001:
                    // cacheKey comes from the latest preLogin or loginAuth call, not from this
                    // session; any other value leaves the message unchanged and keeps code 6001.
                    if ("logintoken_info".equals(cacheKey)) {
                        info.message = "fetch loginToken failed";
                    } else if ("prelogin_info".equals(cacheKey)) {
                        info.message = "preLogin failed";
                        what = 7001;
                    }
                    break;
                case 6002:
                    info.message = "fetch loginToken canceled";
                    break;
                case 6005:
                    info.message = "login failed.Should invoke preLogin before loginAuth.";
                    break;
                case 6006:
                    info.message = "prelogin scrip expired.";
                    break;
                case 2005:
                    info.message = "request timeout";
                    break;
                case 2017:
                    info.message = "carrier config invalid.";
                    // Carrier config is invalid, so a cache-release task runs on the worker pool
                    // while the failure is still forwarded.
                    runOnWorker(new CacheReleaseTask(this));
                    break;
                case 2006:
                    info.message = "fetch config failed";
                    break;
                case 2016:
                    info.message = "network type not supported";
                    break;
                // On success the token in info.message is replaced with an encrypted payload. If
                // that cannot be built (no appkey, an encryption error, or empty ciphertext),
                // authInfo gets 2014 and isCatch makes the forwarded arg1 2014.
                case 6000:
                    AppKeyManager.getInstance().setAuthSucceeded(appContext, true);
                    String appkey = SdkCore.getAppKey();
                    long uid = SdkCore.getUid();
                    if (!TextUtils.isEmpty(appkey)) {
                        try {
                            JSONObject mData = new JSONObject();
                            mData.put("version", 4);
                            mData.put("uid", uid);
                            mData.put("token", info.message);
                            mData.put("carrier", info.authInfo.operator);
                            mData.put("gwAuth", info.token);
                            mData.put("platform", "a");
                            mData.put("time", System.currentTimeMillis() / 1000);
                            mData.put("type", "login");
                            mData.put("sdk_ver", SdkInfo.version);
                            String mImsi = DeviceInfo.getSubscriberId(appContext, "");
                            // SIM identifiers are never stored raw: a non-empty value is hashed
                            // and characters 8 to 23 are kept (16 chars), and an empty value is
                            // stored as "".
                            mData.put("si", !"".equals(mImsi) ? HashUtils.hash(mImsi).substring(8, 24) : mImsi);

                            String mIccid = DeviceInfo.getSimSerial(appContext, "");
                            mData.put("ci", !"".equals(mIccid) ? HashUtils.hash(mIccid).substring(8, 24) : mIccid);

                            // 掩码号码去掉 * 后的数字左移两位
                            int tp = 0;
                            String mMask = info.mobile;
                            try {
                                if (!TextUtils.isEmpty(mMask)) {
                                    // For mask "138****5678", removing the asterisks gives
                                    // "1385678", and 1385678 << 2 = 5542712. A mask that fails to
                                    // parse, for example one too long for an int, leaves tp at 0.
                                    tp = Integer.parseInt(mMask.replaceAll("\\*", "").trim()) << 2;
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            mData.put("tp", tp);
                            String di = SdkCore.getDeviceId(appContext);
                            mData.put("di", di == null ? "" : di);

                            String sm = ActivityChecker.getSimState(appContext, "");
                            mData.put("sm", sm);

                            String sd = DeviceInfo.getDeviceSerial(appContext, "");
                            mData.put("sd", sd);


                            Logger.debug("JVerificationInterface", "code_login_succeed dataJson built");
                            // The AES key is the same 16-character slice of the appkey's hash, so
                            // the receiving side needs the appkey to decrypt.
                            String key = HashUtils.hash(appkey).substring(8, 24);
                            String encrypted = AesUtils.encrypt(mData.toString(), key);
                            if (!TextUtils.isEmpty(encrypted)) {
                                info.message = encrypted;
                            } else {
                                info.authInfo.code = 2014;
                                info.authInfo.message = "internal error while requesting token";
                                isCatch = true;
                            }
                        } catch (Throwable th) {
                            Logger.debug("JVerificationInterface", "token encrypt error:" + th.getMessage());
                            info.authInfo.code = 2014;
                            info.authInfo.message = "internal error while requesting token";
                            isCatch = true;
                        }
                    } else {
                        Logger.debug("JVerificationInterface", "token not encrypted , appKey is:  " + appkey + " , uid is :  " + uid);
                        info.authInfo.code = 2014;
                        info.authInfo.message = "internal error while requesting token";
                        isCatch = true;
                    }
                    break;
                default:
                    break;
            }

            // Removes this session's pending 2005 timeout so it cannot fire after the result;
            // other sessions' timeouts are not affected.
            removeMessages(2005, info);

            info.markDone();

            // Forwarding goes through the singleton, not owner, so setInstance must have been
            // called. The message always uses what=12 and carries the final code in arg1.
            Message message = VerifyInterfaceBase.getInstance().mainHandler.obtainMessage();
            message.what = 12;
            message.obj = info;
            if (isCatch) {
                message.arg1 = 2014;
            } else {
                message.arg1 = what;
            }
            VerifyInterfaceBase.getInstance().mainHandler.sendMessage(message);
        }
    }


    /**
     * Calls action with code 0 only in the main process, where the process name equals the package
     * name; in any other process, or when either name is null, it only logs and the callback never
     * fires.
     */
    private synchronized void checkMainProcess(Context context, ResultCallback<Void> action) {
        String processName = ActivityChecker.getProcessName(context);

        String mainProcessName = context.getPackageName();
        if (processName == null || mainProcessName == null || !context.getPackageName().equals(processName)) {
            Logger.debug("JVerificationInterface", "need not do this in other process :" + processName);
        } else {
            action.onResult(0, null);
        }
    }

    /**
     * 本地保存的 appKey 与当前 appKey 不一致时清理并重新注册
     *
     * @param context context
     */
    private synchronized void checkAppKey(Context context) {
        // Re-registration happens when the saved key is empty, is the text "null", or differs from
        // the current key ignoring case; a null current key never matches, so that case goes
        // through this path on every call.
        String savedAppKey = AppKeyManager.getInstance().getAppKey(context);
        String currentAppKey = SdkCore.getAppKey();
        if (HashUtils.isEmpty(savedAppKey) || "null".equals(savedAppKey) || !savedAppKey.equalsIgnoreCase(currentAppKey)) {
            Logger.info("JVerificationInterface", "We found the appKey is changed, will re-register");
            AppKeyManager.getInstance().clearConfig(context);
            AppKeyManager.getInstance().saveAppKey(context, currentAppKey);
            SdkRegistrar.register(context);
        }
    }


    /**
     * Out-of-range values fall back to the default: 0 or 45000 become 10000, while 5000 and
     * exactly 30000 are kept.
     */
    protected int clampTimeout(int timeout) {
        if (timeout <= 0 || timeout > 30000)
            timeout = 10000; // default 10s
        return timeout;
    }

    /**
     * 预加载配置；配置已就绪时直接回调 8000，否则等待预加载结果
     */
    private void startTokenTask(Context ctx, int timeout, ResultCallback<Boolean> action) {
        // The preload task is created here but only starts when handed to runOnWorker.
        FutureTask aconfPreload = AuthManager.getInstance().preloadConfig(ctx);

        // With config already cached, the callback fires with 8000 before the refresh task even
        // starts, and the Wi-Fi step uses the cached wifiSwitchTime. Without config,
        // ConfigPreloadTask on the cached pool waits up to timeout for the preload and reports
        // through the callback.
        if (AuthManager.getInstance().hasConfig()) {
            action.onResult(8000, true);
            runOnWorker(aconfPreload);
            resetWifi(ctx, AuthManager.getInstance().getConfig().wifiSwitchTime);
        } else {
            runOnWorker(aconfPreload);
            cachedExecutor.execute(new ConfigPreloadTask(this, aconfPreload, timeout, ctx, action));
        }
    }


    public abstract void setTimeout(long t);

    public abstract void doPreLogin(Context context, int timeout, AuthListener listener);

    /**
     * Full initialization. It starts a LoginTimer and runs localInit; on failure the callback gets
     * 8004 and, if action is non-null, "init failed.". Otherwise the config preload is started
     * through ConfigPreloadStep, but only in the main process, so in other processes the callback
     * is never called.
     */
    public void init(final Context ctx, final int timeout, final ResultCallback<String> action) {
        LoginTimer loginTimer = new LoginTimer(System.currentTimeMillis() / 1000);
        loginTimer.start();

        boolean init = localInit(ctx);
        if (!init) {
            if (action != null)
                action.onResult(8004, "init failed.");
            return;
        }

        int clampedTimeout = clampTimeout(timeout);
        // appContext is used here because localInit has just set it to the application context.
        checkMainProcess(appContext, new ConfigPreloadStep(this, ctx, clampedTimeout, loginTimer, action));
    }

    /**
     * Same as the three-argument init with a 10000 ms timeout.
     */
    public void init(Context context, ResultCallback<String> action) {
        init(context, 10000, action);
    }

    /**
     * 设置授权页事件回调
     */
    protected abstract void setAuthPageCallback(AuthPageCallback callback);

    /**
     * Runs the task on the five-thread shared pool, so long tasks here delay prelogin timeout
     * tasks and login runnables.
     */
    public void runOnWorker(Runnable addTask) {
        workExecutor.execute(addTask);
    }

    /**
     * 对外提供的预取号
     *
     * @param action 预取号结果回调
     */
    public abstract void requestPreLogin(final boolean smsPreGetPhone, final ResultCallback<String> action);

    /**
     * 本地初始化
     *
     * @return true 本地初始化成功，false：初始化失败
     */
    public boolean localInit(Context context) {
        // Returns at once after a successful init. Because localInited is set only when
        // AuthInitializer succeeds, a failed attempt repeats every step, including ContextHolder
        // init and InitStep, on the next call.
        if (localInited.get()) return true;

        if (context == null) return false;
        Logger.info("JVerificationInterface", "JVerificationInterface localInit..."
                + "version:" + SdkInfo.version + " ,buildId:" + (SdkInfo.buildBase + SdkInfo.buildId));

        // appContext is assigned before the integration check, so it stays set even if a later
        // step fails.
        context = context.getApplicationContext();
        appContext = context;
        boolean checked = SdkCore.checkIntegration(context, true);
        if (!checked) {
            Logger.error("JVerificationInterface", "localInit failed, please check integration");
            return false;
        }

        /*ContextHolder初始化*/
        ContextHolder.getInstance().init(context);

        //子进程忽略掉
        InitStep initStep = new InitStep(this, context);
        // InitStep only runs in the main process; other processes continue straight to the auth
        // SDK init.
        checkMainProcess(context, initStep);

        // Auth SDK 初始化
        boolean authInited = AuthInitializer.init(context);
        if (!authInited) {
            Logger.info("JVerificationInterface", "localInit sdk failed: aut localInit failed");
            return false;
        } else {
            Logger.info("JVerificationInterface", "localInit sdk result:aut=" + authInited);
            localInited.set(true);
            Logger.info("JVerificationInterface", "localInit sdk done");
        }

        //初始化上报
        SdkCore.reportInit(context);
        return true;
    }

    /**
     * Lets a request through only if localInit already succeeded, since localInit is called only
     * when localInited is true, and the network is reachable. On failure it fills and reports info
     * with 2002 "sdk init failed" or 2003 "network not reachable", then calls the listener, and
     * returns false.
     */
    public boolean checkLoginPrecondition(Context ctx, AuthListener action, AuthInfo info) {

        boolean pass = false;
        int code = 0;
        String err = null;

        if (ctx != null && localInited.get()) {
            pass = localInit(ctx);
        }

        if (pass) {
            boolean isReachable = ActivityChecker.isNetworkReachable(ctx);
            if (isReachable) {
                pass = true;
                code = 0;
                err = "";
            } else {
                pass = false;
                code = 2003;
                err = "network not reachable";
            }
        } else {
            pass = false;
            err = "sdk init failed";
            code = 2002;
        }

        if (!pass) {
            if (ctx != null && info != null) {
                info.code = code;
                info.message = err;
                info.markFailed();
                info.report(ctx);
            }
            if (action != null) action.onResult(code, err);
        }

        return pass;
    }

    /**
     * Checks whether the device can use verification. It requires a SIM, airplane mode off and
     * mobile data enabled. When the operator and network type are both known, the type must reach
     * a per-operator minimum: CM 2, CU 3, CT 4. CU with type 2 therefore returns false, and an
     * unrecognized operator code returns false too.
     */
    public boolean checkVerifyEnable(Context ctx, boolean report) {
        CheckTimer checkInfo = new CheckTimer(System.currentTimeMillis() / 1000);
        if (ctx == null) {
            Logger.fatal("JVerificationInterface", "[checkVerifyEnable] - context is null!");
            return false;
        }

        boolean result = true;
        boolean hasSIM = ActivityChecker.hasSimCard(ctx);
        boolean isAirMode = ActivityChecker.isAirplaneMode(ctx);
        boolean dataEnabled = ActivityChecker.isMobileDataEnabled(ctx, false);
        int netType = ActivityChecker.getNetworkType(ctx);
        if (hasSIM && !isAirMode && dataEnabled) {
            String netOperator = ActivityChecker.getNetOperator(ctx);
            // A null operator or network type 0 skips the minimum check, leaving the result true.
            if (netOperator != null && netType != 0) {
                Logger.debug("JVerificationInterface", "check netOperator is :" + netOperator + ",  network type :" + netType);
                if (!(netOperator.equals("CM") && netType >= 2)
                        && !(netOperator.equals("CU") && netType >= 3)
                        && !(netOperator.equals("CT") && netType >= 4)) {
                    result = false;
                }
            }
        } else {
            Logger.info("JVerificationInterface", "has sim card = " + hasSIM + " air mode = " + isAirMode + " mobile network enable " + dataEnabled);
            result = false;
        }

        // The inputs and result are recorded whatever the outcome, but sent only when report is
        // true.
        checkInfo.setDataEnabled(dataEnabled);
        checkInfo.setWifiConnected(ActivityChecker.isWifiConnected(ctx));
        checkInfo.setNetworkType(netType);
        checkInfo.setResult(result);
        if (report) checkInfo.report(ctx);

        return result;
    }

    /**
     * 发起授权页登录取号逻辑前的判断
     *
     * @param action 回调
     * @param info   授权页登录取号信息
     */
    public abstract boolean doLoginAuth(AuthListener action, AuthInfo info);

    /**
     * 根据运营商自行判断以使用何种SDK
     *
     * @param info 取号前的信息
     * @return 是否发起了取号操作
     */
    protected abstract boolean doCarrierAuth(AuthSession info);

    protected abstract void setSdkDebug(boolean enabled);

    /**
     * Does nothing before a successful localInit. After that it calls release on each carrier
     * helper that getInstance returns.
     */
    public void release() {
        if (!localInited.get()) return;

        AuthHelperBase mCmAuthHelper = BaseAuthHelper.getInstance(appContext);
        if (mCmAuthHelper != null)
            mCmAuthHelper.release();

        AuthHelperBase mCuAuthHelper = CuAuthHelper.getInstance(appContext);
        if (mCuAuthHelper != null)
            mCuAuthHelper.release();

        CtAuthHelper mCtAuthHelper = CtAuthHelper.getInstance(appContext);
        if (mCtAuthHelper != null)
            mCtAuthHelper.release();
    }

    public abstract void cleanup(Context context);

    protected abstract boolean isSupported();


    /**
     * 对外提供的预取号
     */
    public void preLogin(Context context, int timeout, AuthListener listener) {
        // Prelogin entry point. The session posts to the worker Handler, and authInfo is marked as
        // prelogin before validation so failure reports carry that type. Each early return below
        // has already sent a code to the listener or through doLoginAuth, except when an exception
        // is caught, which is only logged.
        try {
            int clampedTimeout = clampTimeout(timeout);
            AuthSession preLoginInfo = new AuthSession(context, getHandler(), AuthSession.SessionType.PreLogin, System.currentTimeMillis() / 1000, clampedTimeout);
            preLoginInfo.authInfo = new AuthInfo(preLoginInfo.traceId, preLoginInfo.startTime, preLoginInfo.timeout, preLoginInfo.sessionType);
            preLoginInfo.authInfo.markPreLogin();


            boolean preCheck = checkLoginPrecondition(context, listener, preLoginInfo.authInfo);
            if (!preCheck) {
                return;
            }

            boolean allowed = doLoginAuth(listener, preLoginInfo.authInfo);
            if (!allowed) {
                return;
            }
            // A login in progress blocks prelogin with 6004. The flag is only read here, while
            // preLoginRunning is claimed atomically below.
            if (authRunning.get()) {
                preLoginInfo.authInfo.code = 6004;
                preLoginInfo.authInfo.message = "authorization requesting, please try again later";
                listener.onResult(preLoginInfo.authInfo.code, preLoginInfo.authInfo.message);
                preLoginInfo.authInfo.report(context);
                return;
            }

            // getAndSet both tests and claims the flag, so exactly one of several concurrent
            // prelogin calls proceeds and the others get 7002.
            if (preLoginRunning.getAndSet(true)) {
                preLoginInfo.authInfo.code = 7002;
                preLoginInfo.authInfo.message = "preLogin requesting, please try again later";
                listener.onResult(preLoginInfo.authInfo.code, preLoginInfo.authInfo.message);
                preLoginInfo.authInfo.report(context);
                return;
            }

            //开始调用
            cacheKey = "prelogin_info";

            // The session's callback is installed before the timeout is posted, so a 2005 arriving
            // through LoginHandler has a listener to reach.
            preLoginInfo.setCallback(new PreLoginVerifyCallback(this, preLoginInfo, listener));

            Logger.debug("JVerificationInterface", "preLogin verifyCall:" + preLoginInfo);
            //设置超时时间
            preLoginInfo.sendDelayed(2005, clampedTimeout);
            // The timeout task gets the same clamped timeout as the 2005 message posted above.
            workExecutor.execute(new VerifyTimeoutTask(this, preLoginInfo, clampedTimeout));
        } catch (Throwable th) {
            Logger.errorWithCause("JVerificationInterface", "preLogin unknown error :", th);
        }
    }


    /**
     * 发起一键登录操作
     */
    public void loginAuth(Context context, LoginOptions settings, AuthListener listener) {
        // Login entry point. It uses the same gates as preLogin in the opposite order: a running
        // prelogin gives 7002, and a second concurrent login gives 6004 when the atomic claim
        // fails. A null settings or listener throws, and the catch below only logs.
        try {
            int timeout = settings.getTimeout();
            boolean autoFinish = settings.isAutoFinish();
            // The page-event listener is wrapped so its inner object can be cast to
            // AuthPageCallback before the request starts.
            AuthListener authPageEventListener = new AuthListener<>(settings.getAuthPageListener(), AuthListener.ListenerType.AUTHPAGEEVENTLISTENER);
            int clampedTimeout = clampTimeout(timeout);
            AuthSession mLoginInfo = new AuthSession(context, getHandler(), AuthSession.SessionType.LoginAuth, System.currentTimeMillis() / 1000, clampedTimeout);
            mLoginInfo.authInfo = new AuthInfo(mLoginInfo.traceId, mLoginInfo.startTime, mLoginInfo.timeout, mLoginInfo.sessionType);
            boolean preCheck = checkLoginPrecondition(context, listener, mLoginInfo.authInfo);
            if (!preCheck) {
                return;
            }

            boolean allowed = doLoginAuth(listener, mLoginInfo.authInfo);
            if (!allowed) {
                return;
            }

            if (preLoginRunning.get()) {
                mLoginInfo.authInfo.code = 7002;
                mLoginInfo.authInfo.message = "preLogin requesting, please try again later";
                listener.onResult(mLoginInfo.authInfo.code, mLoginInfo.authInfo.message);
                mLoginInfo.authInfo.report(context);
                return;
            }

            if (authRunning.getAndSet(true)) {
                mLoginInfo.authInfo.code = 6004;
                mLoginInfo.authInfo.message = "authorization requesting, please try again later";
                listener.onResult(mLoginInfo.authInfo.code, mLoginInfo.authInfo.message);
                mLoginInfo.authInfo.report(context);
                return;
            }

            //开始调用
            cacheKey = "logintoken_info";
            // Only login sessions carry autoFinish; prelogin sessions never set it.
            mLoginInfo.autoFinish = autoFinish;

            Logger.debug("JVerificationInterface", "loginAuth verifyCall:" + mLoginInfo);
            //设置事件回调
            setAuthPageCallback((AuthPageCallback) authPageEventListener.getListener());
            // The callback is installed before the timeout is posted, then LoginRunnable performs
            // the carrier request on the shared worker pool.
            mLoginInfo.setCallback(new LoginAuthVerifyCallback(this, mLoginInfo, listener));
            //设置超时时间
            mLoginInfo.sendDelayed(2005, clampedTimeout);
            workExecutor.execute(new LoginRunnable(this, mLoginInfo));
        } catch (Throwable th) {
            Logger.debug("JVerificationInterface", "loginAuth error:" + th);
        }
    }

    /**
     * Passing false allows resetWifi to disconnect and reconnect Wi-Fi; true, the default,
     * disables it.
     */
    public void setControlWifiSwitch(boolean controlwifi) {
        Logger.debug("JVerificationInterface", "setControlWifiSwitch:" + controlwifi);
        this.controlWifi = controlwifi;
    }

    /**
     * Affects only the helper from BaseAuthHelper, and does nothing before localInit has set
     * appContext.
     */
    public void setDataEnabled(boolean enable) {
        if (appContext == null) return;

        BaseAuthHelper mCmAuthHelper = BaseAuthHelper.getInstance(appContext);
        if (mCmAuthHelper != null) mCmAuthHelper.setDataEnabled(enable);
    }

    /**
     * Requires both the local init flag and initialized; either one alone returns false.
     */
    public boolean isInitialized() {
        return (this.localInited.get()) && (this.initialized.get());
    }

    /**
     * Returns the worker Handler, rebuilding it when the handler is missing or the thread is
     * missing or dead. A new VerifyHandlerThread is started only in the last two cases, and every
     * rebuild creates a new LoginHandler.
     */
    public Handler getHandler() {

        if ((workHandler == null) || (handlerThread == null) || (!this.handlerThread.isAlive())) {

            if ((handlerThread == null) || (!this.handlerThread.isAlive())) {
                handlerThread = new VerifyHandlerThread("VERIFY_HANDLE");
                handlerThread.start();
            }

            // getLooper blocks until the started thread has prepared its looper and returns null
            // if the thread has already died, in which case the main looper is used instead.
            Looper looper = this.handlerThread.getLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            workHandler = new LoginHandler(looper);
        }
        return workHandler;
    }

}
