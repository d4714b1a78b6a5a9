/*
 * Static probes of telephony, connectivity, global settings, the manifest, resources and the
 * current process. Each reads its system service or setting again on every call and caches
 * nothing. Most probes catch Throwable and fall back to a default, null, false or 0, so a missing
 * permission or service does not throw. isAirplaneMode and getProcessName do not catch, and
 * getDrawableId throws on purpose.
 */
package cn.jiguang.verifysdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 运行环境检查：SIM 卡、运营商、网络、进程与资源
 */
public class ActivityChecker {
    private static final String TAG = "ActivityChecker";

    /**
     * getSystemService may return null. The resulting NullPointerException is caught by each
     * caller's Throwable handler.
     */
    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * As with telephony, a null service fails inside the callers' catch blocks and gives false.
     */
    private static ConnectivityManager connectivity(Context ctx) {
        return (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 由 SIM 卡的 MCC+MNC 得到运营商："CM"、"CU"、"CT"，无法识别时为 null
     */
    public static String getNetOperator(Context ctx) {
        try {
            // getSimOperator returns the SIM's MCC+MNC digits, for example "46000"; an empty
            // string matches no case and gives null.
            String op = telephony(ctx).getSimOperator();
            // A switch on a null String would throw, so null is returned first.
            if (op == null) return null;
            switch (op) {
                // Each listed code maps to exactly one label, and any unlisted code falls to
                // default.
                case "46000": case "46002": case "46004": case "46007": case "46008": case "46013":
                    return "CM";
                case "46001": case "46006": case "46009": case "46010":
                    return "CU";
                case "46003": case "46005": case "46011": case "46012":
                    return "CT";
                default:
                    return null;
            }
        } catch (Throwable e) {
            Logger.warn(TAG, "getNetOperator error:" + e);
            return null;
        }
    }

    /**
     * 移动数据开关；无法读取时返回 defaultValue
     */
    public static boolean isMobileDataEnabled(Context ctx, boolean defaultValue) {
        try {
            // Any failure of this call, such as a missing permission, returns defaultValue instead
            // of guessing.
            return telephony(ctx).isDataEnabled();
        } catch (Throwable e) {
            Logger.warn(TAG, "isMobileDataEnabled error:" + e);
            return defaultValue;
        }
    }

    public static boolean isWifiConnected(Context ctx) {
        try {
            NetworkInfo info = connectivity(ctx).getActiveNetworkInfo();
            // True only for an active, connected Wi-Fi network; a connected mobile network gives
            // false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isNetworkReachable(Context ctx) {
        try {
            NetworkInfo info = connectivity(ctx).getActiveNetworkInfo();
            // Any connected active network counts, Wi-Fi or mobile. This does not check that a
            // server answers.
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 清单中是否声明了该 Activity
     */
    public static boolean hasActivity(Context ctx, Class<?> cls) {
        try {
            // getActivityInfo throws NameNotFoundException for an undeclared class, which becomes
            // false.
            ctx.getPackageManager().getActivityInfo(new ComponentName(ctx, cls), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 按名称查找 drawable；找不到时抛出 Resources.NotFoundException
     */
    public static int getDrawableId(Context ctx, String name) {
        // getIdentifier returns 0 when there is no match, and the search covers only the app's own
        // package.
        int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        // Throwing here means callers never receive id 0.
        if (id == 0) throw new Resources.NotFoundException("drawable " + name);
        return id;
    }

    public static String getSimState(Context ctx, String defaultValue) {
        try {
            // The numeric state is returned as text, for example "5" for SIM_STATE_READY.
            return String.valueOf(telephony(ctx).getSimState());
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean hasSimCard(Context ctx) {
        try {
            // Only a ready SIM counts; absent, locked or unknown states all give false.
            return telephony(ctx).getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isAirplaneMode(Context ctx) {
        // Not wrapped in try. The default of 0 makes a missing setting read as off.
        return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * 数据网络代数：0 未知，2 为 2G，3 为 3G，4 为 4G，5 为 5G
     */
    public static int getNetworkType(Context ctx) {
        int type;
        try {
            type = telephony(ctx).getDataNetworkType();
        } catch (Throwable e) {
            // A failed read, for example without permission, returns 0, the same as an unknown
            // type.
            return 0;
        }
        // Example: NETWORK_TYPE_HSPAP maps to 3 and NETWORK_TYPE_NR to 5, while IWLAN is grouped
        // with LTE as 4.
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS: case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A: case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA: case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA: case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE: case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                // Covers NETWORK_TYPE_UNKNOWN and any type not listed above.
                return 0;
        }
    }

    public static String getProcessName(Context ctx) {
        // API 28 and above read the name directly. Older versions search the running processes for
        // this pid.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // With no process list, or no entry matching this pid, the result is null.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) return p.processName;
            }
        }
        return null;
    }
}
