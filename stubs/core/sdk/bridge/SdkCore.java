/*
 * Stand-in for the vendor core SDK that hosts the verify module. It uses the app key set in code
 * (setAppKey) or else the host app's manifest meta-data VERIFY_APPKEY, passes the integration
 * check only when one is set, and keeps reports in memory (reports) instead of sending them.
 */
package core.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkCore {
    public static final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private static volatile Context context;
    private static volatile boolean debug;
    private static volatile String appKey;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppKey() {
        String set = appKey;
        if (set != null && !set.trim().isEmpty()) return set.trim();
        Context ctx = context;
        if (ctx == null) return null;
        try {
            Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String key = meta == null ? null : meta.getString("VERIFY_APPKEY");
            return key == null || key.trim().isEmpty() ? null : key.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A user id derived from the app key and the device id.
     */
    public static long getUid() {
        String key = getAppKey();
        Context ctx = context;
        return ((key == null ? "" : key) + "|" + (ctx == null ? "" : getDeviceId(ctx))).hashCode() & 0xffffffffL;
    }

    public static String getDeviceId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True only when the host app configured an app key.
     */
    public static boolean checkIntegration(Context ctx, boolean strict) {
        context = ctx.getApplicationContext();
        return getAppKey() != null;
    }

    public static void reportInit(Context ctx) {
        try {
            report(ctx, new JSONObject().put("type", "core_init").put("appKey", getAppKey()));
        } catch (Exception ignored) {
        }
    }

    public static void report(Context ctx, JSONObject json) {
        reports.add(json);
    }
}
