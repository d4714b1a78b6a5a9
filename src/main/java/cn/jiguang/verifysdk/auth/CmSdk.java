package cn.jiguang.verifysdk.auth;

import android.content.Context;

import e.d.a.a.a.h_2;
import e.d.a.a.a.j_2;
import ext.cmcc.sso.auth.api.TokenListener;

/**
 * Thin wrapper over the CM carrier SDK's auth helper. init is called once, when the CM helper is
 * created (BaseAuthHelper.getInstance); the other members forward to the helper it returned.
 */
public class CmSdk {
    private static h_2 sdk;

    public static h_2 init(Context context) {
        sdk = h_2.a(context);
        return sdk;
    }

    /**
     * Drops a login that is still waiting for the page, so it is never answered.
     */
    public static void clear() {
        if (sdk != null) {
            sdk.reset();
        }
    }

    public static void setDataEnabled(boolean enabled) {
        sdk.setDataEnabled(enabled);
    }

    /**
     * Called before a page login that needs phone info first: a login left pending by an earlier
     * page is dropped.
     */
    public static void prepare() {
        sdk.reset();
    }

    /**
     * Token without the page. The SDK answers at once, so timeoutMs is not passed on.
     */
    public static void requestToken(String appId, String appKey, long timeoutMs, TokenListener listener) {
        sdk.b(appId, appKey, listener);
    }

    /**
     * Login with the CM page; the listener is answered when the page reports a result.
     */
    public static void loginAuth(String appId, String appKey, j_2 listener) {
        sdk.loginAuth(appId, appKey, listener);
    }

    /**
     * Closes the open CM login page, if any.
     */
    public static void closePage() {
        if (sdk != null) {
            sdk.quitAuthActivity();
        }
    }
}
