/*
 * Reads SIM and device identifiers from TelephonyManager and Build. Each falls back to the
 * caller's default when the value is null or the read throws, for example without permission.
 * getDeviceKey passes getSubscriberId into buildKey, so the cache key is "sim_" plus the MD5 hex
 * of the subscriber id, with an empty id when none can be read.
 */
package cn.jiguang.verifysdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备与 SIM 卡标识
 */
public class DeviceInfo {

    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 预取号结果的缓存键，取自当前 SIM 卡
     */
    public static String getDeviceKey(Context ctx) {
        return buildKey(getSubscriberId(ctx, ""));
    }

    /**
     * 由 SIM 标识构造缓存键
     */
    public static String buildKey(String identity) {
        // Null and empty identities give the same key, so every SIM whose id can't be read shares
        // one cache entry.
        return "sim_" + HashUtils.hash(identity == null ? "" : identity);
    }

    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context ctx, String defaultValue) {
        try {
            String id = telephony(ctx).getSubscriberId();
            return id == null ? defaultValue : id;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @SuppressLint("MissingPermission")
    public static String getSimSerial(Context ctx, String defaultValue) {
        try {
            String id = telephony(ctx).getSimSerialNumber();
            return id == null ? defaultValue : id;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceSerial(Context ctx, String defaultValue) {
        try {
            // Build.getSerial can throw without phone-state permission; that case, like null,
            // returns defaultValue.
            String id = Build.getSerial();
            return id == null ? defaultValue : id;
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
