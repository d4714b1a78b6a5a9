/*
 * Receives each request outcome, either as a report of codes, token and phone, or an error.
 */
package cn.jiguang.verifysdk.callback;

/**
 * 认证结果回调
 */
public interface AuthCallback {
    void report(String sdk, String raw, int cltErrCode, String operator, int operCode, String operDesc, String token, String phone, String traceId);
    void reportError(String sdk, Throwable throwable);
}
