package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.verifysdk.GlobalConfig;
import cn.jiguang.verifysdk.callback.TimeoutTask;
import cn.jiguang.verifysdk.core.VerifyManager;
import cn.jiguang.verifysdk.log.LogConfig;

/**
 * 验证SDK主类，提供核心功能接口
 */
public class VerifySdk {
    // 主线程Handler，用于切换到UI线程执行
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        // 类加载时关闭日志开关
        LogConfig.enabled = false;
    }

    /**
     * 设置请求超时时间
     *
     * @param timeout 超时时间
     */
    public static void setTimeout(long timeout) {
        // This takes a long, unlike the int timeouts of the other calls, and passes it on
        // unclamped.
        VerifyManager.getInstance().setTimeout(timeout);
    }

    /**
     * 预验证
     *
     * @param context  上下文
     * @param timeout  超时时间
     * @param callback 回调接口
     */
    public static void preVerify(Context context, final int timeout, TokenCallback callback) {
        VerifyManager.getInstance().preVerify(context, timeout, callback);
    }

    /**
     * 请求验证令牌
     *
     * @param context  上下文
     * @param timeout  超时时间(毫秒)
     * @param callback 回调接口
     */
    public static void requestToken(Context context, final int timeout, ResultCallback<String> callback) {
        // 创建超时任务
        final TimeoutTask timeoutTask = new TimeoutTask(callback);
        // The timer is posted before init is called, so removeCallbacks in the listener finds it
        // even if init reports back synchronously. One budget covers both init and the token
        // request. Timeouts outside 1..30000 become 10000: 45000 or 0 gives 10000, while 5000
        // stays 5000. Until init reports success, a timer that fires delivers 8004.
        timeoutTask.setTimeoutResult(8004, "init failed."); // 初始化失败错误码

        // 创建带超时感知的回调
        TimeoutAwareCallback timeoutAwareCallback = new TimeoutAwareCallback(timeoutTask);

        // 限制超时时间范围，默认10秒
        final int adjustedTimeout = timeout > 0 && timeout <= 30000 ? timeout : 10000;

        // 设置初始化超时任务
        mainHandler.postDelayed(timeoutTask, adjustedTimeout);

        // 注册初始化状态监听器，处理超时和结果
        VerifyManager.init(context, new InitTimeoutListener(timeoutTask, context, adjustedTimeout, timeoutAwareCallback));
    }

    /**
     * 执行验证操作
     *
     * @param context  上下文
     * @param timeout  超时时间
     * @param callback 回调接口
     */
    public static void verify(Context context, int timeout, AuthCallback callback) {
        VerifyManager.getInstance().verify(context, timeout, callback);
    }

    /**
     * 使用令牌登录
     *
     * @param context  上下文
     * @param appId    应用ID
     * @param appKey   应用密钥
     * @param token    验证令牌
     * @param callback 回调接口
     */
    public static void loginWithToken(Context context, String appId, String appKey, String token, ResultCallback<String> callback) {
        VerifyManager.getInstance().loginWithToken(context, appId, appKey, token, callback);
    }

    /**
     * 启动登录验证流程
     *
     * @param context  上下文
     * @param show     是否显示加载界面
     * @param callback 成功回调
     * @param error    错误回调
     */
    public static void loginAuth(Context context, boolean show, AuthCallback callback, ErrorCallback error) {
        VerifyManager.getInstance().loginAuth(context, show, callback, error);
    }

    /**
     * 设置UI配置
     *
     * @param config UI配置对象
     */
    public static void setUiConfig(AuthPageConfig config) {
        VerifyManager.getInstance().setUiConfig(config);
    }

    /**
     * 设置调试模式
     *
     * @param debug 是否开启调试
     */
    public static void setDebugMode(boolean debug) {
        // 设置日志调试模式
        LogConfig.debug = debug;

        // 设置全局调试模式
        GlobalConfig.debug = debug;

        // 通知验证管理器更新调试模式
        VerifyManager.getInstance().setCacheEnabled(debug);
    }

    /**
     * 检查是否支持当前环境
     *
     * @param context 上下文
     * @return 是否支持
     */
    public static boolean isSupported(Context context) {
        return VerifyManager.getInstance().isSupported(context);
    }

    /**
     * 关闭验证界面
     */
    public static void dismiss() {
        VerifyManager.getInstance().dismiss();
    }

    /**
     * 初始化后预取验证数据
     *
     * @param context 上下文
     */
    public static void prefetch(Context context) {
        // This does not prefetch directly. Prefetch runs from ReleaseListener once init reports
        // any state, whether or not init succeeded.
        VerifyManager.init(context, new ReleaseListener(context));
    }

    /**
     * 释放SDK资源
     */
    public static void release() {
        // 调用验证管理器的释放方法
        VerifyManager.getInstance().cleanup();
    }

    /**
     * 检查SDK是否已初始化
     *
     * @return 是否已初始化
     */
    public static boolean isInitialized() {
        return VerifyManager.getInstance().isInitialized();
    }
}
