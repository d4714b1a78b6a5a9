/*
 * Contract for closing the login page, optionally animated, with a string ResultCallback.
 */
package cn.jiguang.verifysdk;

import cn.jiguang.verifysdk.api.ResultCallback;

/**
 * 登录页回调：关闭登录页
 */
public interface AuthListener {
    void finishLogin(boolean withAnim, ResultCallback<String> callback);
}
