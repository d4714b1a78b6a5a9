/*
 * Constants identifying the SDK; SdkRegistrar sends the name and version together.
 */
package cn.jiguang.verifysdk.util;

public class SdkInfo {
    public static final String SDK_NAME = "VERIFY";
    public static final String version = "2.6.2";
    public static final int buildBase = 260;
    public static final int buildId = 2;
}
