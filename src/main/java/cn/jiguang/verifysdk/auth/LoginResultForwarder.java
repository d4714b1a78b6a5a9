/*
 * Adapts LoginCallback to a VerifyListener: each result clears the manager's authorizing flag,
 * then passes code, token and extra through unchanged.
 */
package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.callback.LoginCallback;
import cn.jiguang.verifysdk.listener.VerifyListener;

class LoginResultForwarder implements LoginCallback {
    final VerifyListener listener;

    final ConfigManager manager;
    LoginResultForwarder(ConfigManager manager, VerifyListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String token, String extra) {
        // Cleared before the listener runs, so the flag is false even if onVerifyResult throws.
        this.manager.authorizing = false;
        this.listener.onVerifyResult(code, token, extra);
    }
}
