/*
 * Handles the initialization outcome for a token request whose timeout task is already pending on
 * the main handler with a preset 8004 result. Only state 1 counts as success: the task then stays
 * pending and the token request runs. Any other state cancels the task and reports failure at
 * once.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

import cn.jiguang.verifysdk.callback.StateListener;
import cn.jiguang.verifysdk.callback.TimeoutTask;
import cn.jiguang.verifysdk.core.VerifyManager;

/**
 * 初始化超时监听器实现，用于处理SDK初始化过程中的超时情况
 */
final class InitTimeoutListener implements StateListener {
    final TimeoutTask timeoutTask; // 超时任务
    final Context context; // 上下文环境
    /**
     * The caller clamps this value, so an input of 0 or 40000 arrives here as 10000.
     */
    final int timeout; // 超时时间
    final ResultCallback callback; // 结果回调

    // 构造函数
    InitTimeoutListener(TimeoutTask timeoutTask, Context context, int timeout, ResultCallback callback) {
        this.timeoutTask = timeoutTask;
        this.context = context;
        this.timeout = timeout;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(int state) {
        // 状态为1表示初始化成功
        if (1 == state) {
            // 初始化成功，将超时时交付的错误码和消息改为初始化超时
            timeoutTask.setTimeoutResult(8005, "init timeout");

            // 请求验证token
            VerifyManager.getInstance().requestToken(context, timeout, callback);
        } else {
            // 初始化失败，取消超时任务并直接交付结果
            VerifySdk.mainHandler.removeCallbacks(timeoutTask);
            timeoutTask.deliverResult(8004, "init failed.");
        }
    }
}
