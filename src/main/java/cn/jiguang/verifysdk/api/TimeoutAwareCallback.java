/*
 * Passes a token result through to the timeout task, first removing that task from the main
 * handler so that its delayed run cannot also deliver the preset timeout result.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.callback.TimeoutTask;

/**
 * 带超时感知的回调实现，用于处理带超时机制的异步操作结果
 */
final class TimeoutAwareCallback implements ResultCallback {
    final TimeoutTask timeoutTask; // 超时任务引用

    // 构造函数
    TimeoutAwareCallback(TimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    /**
     * 交付结果，同时取消相关的超时任务
     *
     * @param code   结果码
     * @param result 结果信息
     */
    public void deliverResult(int code, String result) {
        // 从主线程Handler中移除超时任务
        VerifySdk.mainHandler.removeCallbacks(timeoutTask);

        // 执行超时任务中的结果处理方法
        timeoutTask.deliverResult(code, result);
    }

    /**
     * Results must be of type String; any other type throws a ClassCastException here.
     */
    @Override
    public void onResult(int code, Object result) {
        // 调用交付结果方法，类型转换为String
        deliverResult(code, (String) result);
    }
}
