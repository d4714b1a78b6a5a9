/*
 * Receives login-page event codes and messages; AuthTrace forwards them while the page is open.
 */
package cn.jiguang.verifysdk.api;

/**
 * 授权页事件回调
 */
public abstract class AuthPageCallback {
    public abstract void onError(int code, String msg);
}
