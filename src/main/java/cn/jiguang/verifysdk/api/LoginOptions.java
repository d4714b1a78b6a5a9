/*
 * Mutable holder of one-key login options: whether to close the page automatically, a timeout, and
 * an AuthPageCallback. Fields start as false, 0 and null, and getAuthPageListener returns whatever
 * setAuthPageCallback stored last.
 */
package cn.jiguang.verifysdk.api;

/**
 * 一键登录参数
 */
public class LoginOptions {
    private boolean autoFinish;
    private int timeout;
    private AuthPageCallback authPageCallback;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setAuthPageCallback(AuthPageCallback callback) {
        this.authPageCallback = callback;
    }

    public AuthPageCallback getAuthPageListener() {
        return authPageCallback;
    }
}
