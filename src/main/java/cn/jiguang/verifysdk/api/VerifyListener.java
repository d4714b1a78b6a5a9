/*
 * Receives a token or login outcome: result code, content and operator name.
 */
package cn.jiguang.verifysdk.api;

/**
 * 取号/登录结果回调
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
