/*
 * Forwards login-page events to the AuthPageCallback stored by ConfigManager.setAuthPageCallback
 * unless the page is flagged closed; LoginHelper.show clears that flag.
 */
package cn.jiguang.verifysdk.auth2;

import cn.jiguang.verifysdk.api.AuthPageCallback;
import cn.jiguang.verifysdk.util.Logger;

/**
 * 登录页事件上报: 把 (code, msg) 交给应用设置的 AuthPageCallback。页面关闭后不再上报。
 */
public class AuthTrace {
    private static volatile AuthPageCallback callback;
    private static volatile boolean closed = false;

    public static void setCallback(AuthPageCallback pageCallback) {
        callback = pageCallback;
    }

    public static void setClosed(boolean isClosed) {
        closed = isClosed;
    }

    public static void trace(int code, String msg) {
        Logger.debug("AuthTrace", "code:" + code + ", msg:" + msg + ", closed:" + closed);
        // Copies the volatile once so a concurrent setCallback cannot null it between the check
        // and the call. Exceptions from the app's callback are logged, not thrown.
        AuthPageCallback c = callback;
        if (!closed && c != null) {
            try {
                c.onError(code, msg);
            } catch (Throwable t) {
                Logger.warn("AuthTrace", "page callback error:" + t);
            }
        }
    }
}
