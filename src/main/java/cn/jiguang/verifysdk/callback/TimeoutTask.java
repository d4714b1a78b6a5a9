/*
 * Wraps one string callback. run forwards the values stored by setTimeoutResult, and deliverResult
 * forwards a real result, both through the same one-shot gate.
 */
package cn.jiguang.verifysdk.callback;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.jiguang.verifysdk.api.ResultCallback;

/**
 * 超时任务：触发时交付当前设置的错误码与消息；无论超时还是真实结果，只交付一次
 */
public class TimeoutTask implements Runnable {
    private final ResultCallback<String> callback;
    private final AtomicBoolean delivered = new AtomicBoolean(false);
    private volatile int code;
    private volatile String message;

    public TimeoutTask(ResultCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * Call this before the task can run; otherwise run delivers code 0 and a null message.
     */
    public void setTimeoutResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        deliverResult(code, message);
    }

    public void deliverResult(int code, String message) {
        // The flag flips even when callback is null, so a later call is still dropped.
        if (delivered.compareAndSet(false, true) && callback != null) {
            callback.onResult(code, message);
        }
    }
}
