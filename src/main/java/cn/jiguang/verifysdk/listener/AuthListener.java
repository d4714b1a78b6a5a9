/*
 * Adapter that lets one internal VerifyListener drive three kinds of public callback, chosen by
 * the ListenerType given at construction. onPreLoginResult and onVerifyResult use the richer
 * signature when the wrapped object supports it, and otherwise fall back step by step to onResult.
 */
package cn.jiguang.verifysdk.listener;

import cn.jiguang.verifysdk.api.AuthPageCallback;
import cn.jiguang.verifysdk.callback.PreLoginListenerBase;

/**
 * 包装对外回调，按类型分发结果；内部回调为 null 时不分发
 */
public class AuthListener<T> implements VerifyListener {
    public enum ListenerType {
        PRELOGINLISTENERBASE, VERIFYLISTENER, AUTHPAGEEVENTLISTENER
    }

    private final T listener;
    private final ListenerType type;

    public AuthListener(T listener, ListenerType type) {
        this.listener = listener;
        this.type = type;
    }

    public T getListener() {
        return listener;
    }

    public void onResult(int code, String msg) {
        // Casts by the declared type, not the runtime class, so the type must match the wrapped
        // object; a verify listener gets an empty operator on this path.
        if (listener == null) return;
        if (type == ListenerType.VERIFYLISTENER) {
            ((cn.jiguang.verifysdk.api.VerifyListener) listener).onResult(code, msg, "");
        } else if (type == ListenerType.PRELOGINLISTENERBASE) {
            ((PreLoginListenerBase) listener).onResult(code, msg);
        } else if (type == ListenerType.AUTHPAGEEVENTLISTENER) {
            ((AuthPageCallback) listener).onError(code, msg);
        }
    }

    @Override
    public void onVerifyResult(int code, String content, String operator) {
        // Checked by runtime class, so a verify listener receives the real operator whatever its
        // declared type.
        if (listener instanceof cn.jiguang.verifysdk.api.VerifyListener) {
            ((cn.jiguang.verifysdk.api.VerifyListener) listener).onResult(code, content, operator);
        } else {
            onResult(code, content);
        }
    }

    public void onPreLoginResult(int code, String content, String operator, Object extra) {
        // Other listener kinds drop extra and go through onVerifyResult.
        if (listener instanceof PreLoginListenerBase) {
            ((PreLoginListenerBase) listener).onResult(code, content, operator, extra);
        } else {
            onVerifyResult(code, content, operator);
        }
    }
}
