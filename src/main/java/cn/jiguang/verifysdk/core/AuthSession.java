/*
 * State of one pre-login or login request, shared between the carrier code and a Handler.
 * notifyStatus and sendDelayed post Messages whose what is a status code and whose obj is this
 * session. removeMessages cancels only this session's pending messages. Results build up in the
 * public fields, then notifyResult reports the AuthInfo statistics and hands resultCode, message
 * and carrier to the callback.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;
import android.os.Handler;

import java.util.UUID;

import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * 一次取号/登录请求。状态码以自身为 obj 发往创建时给定的 Handler，由其统一处理。
 */
public class AuthSession {
    public enum SessionType {
        PreLogin, LoginAuth
    }

    public final Context context;
    private final Handler handler;
    public final SessionType sessionType;
    /**
     * A fresh random UUID per session, so concurrent requests carry different trace ids.
     */
    public final String traceId = UUID.randomUUID().toString();
    public long startTime;
    public final long timeout;
    public volatile boolean done;
    public AuthInfo authInfo;
    public AuthConfig config;
    // 成功时为 token，失败时为错误描述
    public String message;
    public String details;
    public String carrier;
    // 掩码号码
    public String mobile;
    public String token;
    public long expiry;
    public boolean autoFinish;
    /**
     * Set through setStep.
     */
    public int step;
    private int resultCode;
    private VerifyListener callback;

    public AuthSession(Context context, Handler handler, SessionType sessionType, long startTime, int timeout) {
        this.context = context;
        this.handler = handler;
        this.sessionType = sessionType;
        this.startTime = startTime;
        this.timeout = timeout;
    }

    public void notifyStatus(int code) {
        handler.sendMessage(handler.obtainMessage(code, this));
    }

    public void sendDelayed(int what, long delayMs) {
        handler.sendMessageDelayed(handler.obtainMessage(what, this), delayMs);
    }

    /**
     * 移除尚未处理的 what 消息
     */
    public void removeMessages(int what) {
        // Passing this as the object limits removal to this session's messages; another session's
        // message with the same code stays queued.
        handler.removeMessages(what, this);
    }

    public void markDone() {
        done = true;
    }

    /**
     * 登录页发起登录前重新计时
     */
    public void prepare() {
        // Uses whole seconds since the epoch, the same unit AuthInfo uses for startTime.
        startTime = System.currentTimeMillis() / 1000;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCallback(VerifyListener callback) {
        this.callback = callback;
    }

    public void setResultCode(int code) {
        this.resultCode = code;
    }

    /**
     * Statistics are reported before the callback runs.
     */
    public void notifyResult() {
        if (authInfo != null) authInfo.report(context);
        if (callback != null) {
            // The operator falls back to authInfo.operator when carrier is null, and is null when
            // both are missing.
            callback.onResult(resultCode, message, carrier != null ? carrier : (authInfo != null ? authInfo.operator : null));
        }
    }

    public void notifyLoginToken() {
        // notifyLoginToken and notifyPreLogin both simply call notifyResult.
        notifyResult();
    }

    public void notifyPreLogin() {
        notifyResult();
    }

    @Override
    public String toString() {
        return "AuthSession{type=" + sessionType + ", traceId=" + traceId + ", timeout=" + timeout + ", done=" + done
                + ", carrier=" + carrier + ", mobile=" + mobile + "}";
    }
}
