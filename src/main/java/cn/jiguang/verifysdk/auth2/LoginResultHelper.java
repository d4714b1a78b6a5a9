package cn.jiguang.verifysdk.auth2;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.auth.CmSdk;

/**
 * State shared by the login pages, and the closing of the CM page (cmcc.AuthPage), which the CM
 * SDK shows and closes through its dismiss listener.
 */
public class LoginResultHelper {
    /**
     * True while a login page is showing.
     */
    public static final AtomicBoolean authPageShown = new AtomicBoolean(false);
    /**
     * Whether the CM page keeps its exit animation; false only while deliverResult closes it
     * without one.
     */
    public static volatile boolean closeWithAnim = true;

    /**
     * Closes the open CM page, if any.
     */
    public static void close() {
        CmSdk.closePage();
    }

    /**
     * The CM page keeps no callbacks here (it drops its dismiss listener itself when it closes),
     * so there is nothing to clear.
     */
    public static void clearCallbacks(Object pageListener, Object viewListener) {
    }

    /**
     * Closes the CM page, then answers the callback with 0, "dismiss finished.".
     */
    public static void deliverResult(boolean withAnim, ResultCallback<String> callback) {
        closeWithAnim = withAnim;
        close();
        closeWithAnim = true;
        if (callback != null) {
            callback.onResult(0, "dismiss finished.");
        }
    }
}
