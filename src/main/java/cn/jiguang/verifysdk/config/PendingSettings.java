/*
 * Holds settings made before initialization as static volatile fields; VerifyManager.init copies a
 * value into the new service only when its paired ...Set flag is true.
 */
package cn.jiguang.verifysdk.config;

import android.os.Bundle;

/**
 * 初始化前的设置，初始化时交给真实服务；xxxSet 表示调用方设置过该项
 */
public class PendingSettings {
    public static volatile boolean bundleSet;
    public static volatile Bundle bundle;
    public static volatile boolean appKeySet;
    public static volatile String appKey;
    public static volatile boolean timeoutSet;
    public static volatile long timeout;
    public static volatile boolean enabledSet;
    public static volatile boolean enabled;
    public static volatile boolean cacheSet;
    public static volatile boolean cacheEnabled;
    public static volatile boolean logEnabledSet;
    public static volatile boolean logEnabled;
}
