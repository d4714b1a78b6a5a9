/*
 * Single-method callback that receives a result code, a message and a detail string.
 */
package cn.jiguang.verifysdk.callback;

/**
 * 登录请求结束的回调
 */
public interface LoginCallback {
    void onResult(int code, String msg, String detail);
}
