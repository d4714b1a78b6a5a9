/*
 * Decides which carrier SDKs may load, and loads them. A volatile preload set acts as a whitelist
 * that the helpers' getInstance consults; init creates all three helpers, and createHelper maps an
 * operator name to its helper.
 */
package cn.jiguang.verifysdk.auth2;

import android.content.Context;

import java.util.Set;

/**
 * 运营商 SDK 的启用范围与初始化
 */
public class AuthInitializer {
    private static volatile Set<String> preloadSet;

    /**
     * 未设置白名单时全部启用
     */
    public static boolean isEnabled(String carrier) {
        Set<String> set = preloadSet;
        // A null or empty set enables every carrier. With {"CT"}, only CT passes and
        // BaseAuthHelper.getInstance returns null.
        return set == null || set.isEmpty() || set.contains(carrier);
    }

    public static void setPreloadSet(Set<String> set) {
        preloadSet = set;
    }

    /**
     * 加载各运营商的帮助类
     */
    public static boolean init(Context context) {
        CtAuthHelper.getInstance(context);
        CuAuthHelper.getInstance(context);
        BaseAuthHelper.getInstance(context);
        // Returns true even when a helper failed to load.
        return true;
    }

    public static AuthHelperBase createHelper(Context context, String operatorName) {
        if ("CU".equals(operatorName)) {
            return CuAuthHelper.getInstance(context);
        } else if ("CT".equals(operatorName)) {
            return CtAuthHelper.getInstance(context);
        } else if ("CM".equals(operatorName)) {
            return BaseAuthHelper.getInstance(context);
        }
        // An unknown name gives null; a disabled CM also gives null through BaseAuthHelper.
        return null;
    }
}
