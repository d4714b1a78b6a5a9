/*
 * Wraps android.util.Log so that each call checks the LogConfig flags when it runs, and toggling a
 * flag takes effect at once. The aliases in the second group add no logic: each forwards to one
 * gated method, and its level is that target's, not its name's. So fatal logs as warn, critical
 * and trace as error, and debugError as debug.
 */
package cn.jiguang.verifysdk.util;

import android.util.Log;

import cn.jiguang.verifysdk.log.LogConfig;

/**
 * 日志工具。debug/verbose 需要 LogConfig.debug，其余级别需要 LogConfig.enabled 或 LogConfig.debug。
 */
public class Logger {
    /**
     * Shared gate for info, warn and error. debug alone is enough to open it, so debug mode shows
     * every level.
     */
    private static boolean on() {
        return LogConfig.enabled || LogConfig.debug;
    }

    /**
     * Example: with enabled true and debug false, info through error print, but v and debug print
     * nothing.
     */
    public static void v(String tag, String msg) { if (LogConfig.debug) Log.v(tag, msg); }
    public static void v(String tag, String msg, Throwable t) { if (LogConfig.debug) Log.v(tag, msg, t); }
    public static void debug(String tag, String msg) { if (LogConfig.debug) Log.d(tag, msg); }
    public static void debug(String tag, String msg, Throwable t) { if (LogConfig.debug) Log.d(tag, msg, t); }
    public static void info(String tag, String msg) { if (on()) Log.i(tag, msg); }
    public static void info(String tag, String msg, Throwable t) { if (on()) Log.i(tag, msg, t); }
    public static void warn(String tag, String msg) { if (on()) Log.w(tag, msg); }
    public static void warn(String tag, String msg, Throwable t) { if (on()) Log.w(tag, msg, t); }
    public static void error(String tag, String msg) { if (on()) Log.e(tag, msg); }
    public static void error(String tag, String msg, Throwable t) { if (on()) Log.e(tag, msg, t); }

    public static void d(String tag, String msg) { debug(tag, msg); }
    public static void i(String tag, String msg) { info(tag, msg); }
    public static void i(String tag, String msg, Throwable t) { info(tag, msg, t); }
    public static void w(String tag, String msg) { warn(tag, msg); }
    public static void e(String tag, String msg) { error(tag, msg); }
    public static void e(String tag, String msg, Throwable t) { error(tag, msg, t); }
    public static void debugError(String tag, String msg, Throwable t) { debug(tag, msg, t); }
    public static void infoWithCause(String tag, String msg, Throwable t) { info(tag, msg, t); }
    public static void errorWithCause(String tag, String msg, Throwable t) { error(tag, msg, t); }
    public static void critical(String tag, String msg) { error(tag, msg); }
    public static void fatal(String tag, String msg) { warn(tag, msg); }
    public static void trace(String tag, String msg, Throwable t) { error(tag, msg, t); }
}
