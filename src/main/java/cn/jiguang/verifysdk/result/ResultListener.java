/*
 * A single-method callback, so callers can supply a lambda.
 */
package cn.jiguang.verifysdk.result;

/**
 * 登录页上自定义视图被点击后的结果回调。
 */
public interface ResultListener {
    void onResult(AuthResult result);
}
