/*
 * Singleton over the private "verify_sdk" SharedPreferences, storing the app key, a mobile-data
 * flag and an auth-succeeded flag. clearConfig also drops the server config that AuthManager
 * caches.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的 appKey 与状态
 */
public class AppKeyManager {
    private static final AppKeyManager instance = new AppKeyManager();

    public static AppKeyManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("verify_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Returns true when the flag has never been stored, which includes the state after
     * clearConfig.
     */
    public boolean isMobileDataAllowed(Context ctx) {
        return prefs(ctx).getBoolean("mobile_data_allowed", true);
    }

    public void setAuthSucceeded(Context ctx, boolean succeeded) {
        prefs(ctx).edit().putBoolean("auth_succeeded", succeeded).apply();
    }

    public String getAppKey(Context ctx) {
        return prefs(ctx).getString("app_key", null);
    }

    public void saveAppKey(Context ctx, String appKey) {
        prefs(ctx).edit().putString("app_key", appKey).apply();
    }

    /**
     * 清除本地状态与缓存的服务端配置
     */
    public void clearConfig(Context ctx) {
        prefs(ctx).edit().clear().apply();
        // Passing null makes AuthManager clear both its in-memory config and the saved
        // "verify_config" entry.
        AuthManager.getInstance().save(ctx, null);
    }
}
