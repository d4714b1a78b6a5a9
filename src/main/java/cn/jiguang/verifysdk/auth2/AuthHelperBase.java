/*
 * Operations a carrier helper offers the login page; ConfigManager.requestPreLogin calls
 * notifyResult on each available helper to close the page.
 */
package cn.jiguang.verifysdk.auth2;

import cn.jiguang.verifysdk.AuthListener;
import cn.jiguang.verifysdk.api.ResultCallback;

/**
 * 登录页与运营商帮助类之间的接口
 */
public interface AuthHelperBase {
    void release();

    void setCallback(AuthListener listener);

    void onAuthError(int code);

    void notifyResult(boolean withAnim, ResultCallback<String> callback);

    void clearCallback();

    void reset();

    void onCancelled();

    void startPageTimeout();

    void handleResult(String logo);
}
