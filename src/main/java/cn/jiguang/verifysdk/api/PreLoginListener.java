/*
 * Receives the outcome of a prelogin as a result code and message.
 */
package cn.jiguang.verifysdk.api;

/**
 * 预取号结果回调
 */
public interface PreLoginListener {
    void onResult(int code, String message);
}
