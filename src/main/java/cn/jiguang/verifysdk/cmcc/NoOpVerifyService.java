/*
 * Implements AuthService with no SDK behind it: isInitialized is false, most setters only record
 * their value in PendingSettings, and the verify and login calls answer their callback at once
 * with a failure code. setUiConfig, setCarrierWhitelist, prefetch, dismiss, cleanup and
 * requestToken do nothing, and getCustomView returns null for every style.
 */
package cn.jiguang.verifysdk.cmcc;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;

import cn.jiguang.verifysdk.api.AuthCallback;
import cn.jiguang.verifysdk.api.AuthPageConfig;
import cn.jiguang.verifysdk.api.AuthService;
import cn.jiguang.verifysdk.api.ErrorCallback;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.api.TokenCallback;
import cn.jiguang.verifysdk.config.PendingSettings;
import cn.jiguang.verifysdk.login2.ActivityDelegate;

/*
 * Stand-in service: settings are kept in PendingSettings, requests fail as not initialized.
 */
public class NoOpVerifyService extends AuthService {

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void setBundleConfig(Bundle config) {
        // Each setter raises a flag next to its value, so a stored null, false or 0 still reads as
        // given.
        PendingSettings.bundleSet = true;
        PendingSettings.bundle = config;
    }

    @Override
    public void setUiConfig(AuthPageConfig pageConfig) {
    }

    @Override
    public void setAppKey(String appKey) {
        PendingSettings.appKeySet = true;
        PendingSettings.appKey = appKey;
    }

    @Override
    public void setTimeout(long timeoutMs) {
        PendingSettings.timeoutSet = true;
        PendingSettings.timeout = timeoutMs;
    }

    @Override
    public void setEnabled(boolean enabled) {
        PendingSettings.enabledSet = true;
        PendingSettings.enabled = enabled;
    }

    @Override
    public void setCacheEnabled(boolean enabled) {
        PendingSettings.cacheSet = true;
        PendingSettings.cacheEnabled = enabled;
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        PendingSettings.logEnabledSet = true;
        PendingSettings.logEnabled = enabled;
    }

    @Override
    public void setCarrierWhitelist(Set<String> carriers) {
    }

    @Override
    public void verify(Context context, int timeout, AuthCallback authCallback) {
        // The callback runs synchronously on the caller's thread with code 2002 and an empty third
        // argument; a null callback throws NullPointerException.
        authCallback.onAuth(2002, "sdk init failed", "");
    }

    @Override
    public void prefetch(Context context) {
    }

    @Override
    public void preVerify(Context context, int timeout, TokenCallback tokenCallback) {
        // Reports the same 2002 code through TokenCallback, which takes no third value.
        tokenCallback.onToken(2002, "sdk init failed");
    }

    @Override
    public boolean isSupported(Context context) {
        // Reports true without looking at the context, even though isInitialized is false.
        return true;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public ActivityDelegate getCustomView(int loginStyle) {
        return null;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void requestToken(Context context, int timeout, ResultCallback<String> callback) {
    }

    @Override
    public void loginAuth(Context context, boolean autoFinish, AuthCallback authCallback, ErrorCallback errorCallback) {
        authCallback.onAuth(2002, "sdk init failed", "");
    }

    @Override
    public void loginWithToken(Context context, String appId, String appKey, String token, ResultCallback<String> callback) {
        // Uses code 3001, not the 2002 that verify, preVerify and loginAuth report.
        callback.onResult(3001, "没有初始化");
    }
}
