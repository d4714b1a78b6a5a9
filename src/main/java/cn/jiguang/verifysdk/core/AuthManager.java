/*
 * Process-wide holder of the server config. preloadConfig builds a task that downloads and parses
 * the config. save keeps it in memory and in the "verify_config" preferences. getConfig falls back
 * to the saved copy when memory is empty. checkLimit is the per-request gate: it attaches the
 * config to an AuthSession, or ends the request with code 2006. The stored application context is
 * set only by preloadConfig or save, and until one of them runs, getConfig cannot read the saved
 * copy.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.FutureTask;

import cn.jiguang.verifysdk.server.ContextHolder;
import cn.jiguang.verifysdk.util.Logger;

import core.sdk.bridge.SdkCore;

/**
 * 下载并缓存服务端配置
 */
public class AuthManager {
    /**
     * Used once, when getInstance first creates the singleton; setting a listener afterwards does
     * not replace the existing instance.
     */
    public interface ConfigListener {
        AuthManager create();
    }

    private static final String TAG = "AuthManager";
    private static final String PREFS = "verify_config";
    private static ConfigListener configListener;
    private static volatile AuthManager instance;
    private volatile AuthConfig config;
    private Context context;

    protected AuthManager() {
    }

    public static void setConfigListener(ConfigListener listener) {
        configListener = listener;
    }

    /**
     * Double-checked locking on the volatile field makes concurrent first calls share a single
     * instance.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = configListener != null ? configListener.create() : new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 返回下载配置的任务，结果为是否取得配置
     */
    public FutureTask<Boolean> preloadConfig(final Context ctx) {
        // Stored before the task exists, so both the download and later getConfig calls can reach
        // preferences. Building the task downloads nothing; the caller must run it.
        context = ctx.getApplicationContext();
        return new FutureTask<>(() -> {
            try {
                String body = ContextHolder.getInstance().get("/config?appKey=" + SdkCore.getAppKey());
                AuthConfig downloaded = new AuthConfig(body);
                save(context, downloaded);
                return true;
            } catch (Exception e) {
                Logger.warn(TAG, "config download failed:" + e);
                // A failed download leaves any config already loaded or saved in place.
                return false;
            }
        });
    }

    public boolean hasConfig() {
        return getConfig() != null;
    }

    /**
     * 内存中没有时读取上次保存的配置
     */
    public AuthConfig getConfig() {
        // Parses the saved text only while memory is empty. A corrupt saved value leaves config
        // null, so the next call tries the parse again.
        if (config == null && context != null) {
            String raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", null);
            try {
                if (raw != null) config = new AuthConfig(raw);
            } catch (Exception e) {
                Logger.warn(TAG, "bad saved config:" + e);
            }
        }
        return config;
    }

    /**
     * 保存配置；null 清除已保存的配置
     */
    public void save(Context ctx, AuthConfig newConfig) {
        config = newConfig;
        // With a null context the change stays in memory only.
        if (ctx == null) return;
        context = ctx.getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (newConfig == null) {
            editor.remove("config");
        } else {
            editor.putString("config", newConfig.raw);
        }
        editor.apply();
    }

    /**
     * 为请求取得配置；没有配置时以 2006 结束请求
     */
    public boolean checkLimit(boolean preLogin, String feature, AuthSession session) {
        // preLogin and feature are not consulted; the only check is whether any config is
        // available.
        AuthConfig current = getConfig();
        if (current == null) {
            session.message = "fetch config failed";
            session.notifyStatus(2006);
            return false;
        }
        session.config = current;
        return true;
    }
}
