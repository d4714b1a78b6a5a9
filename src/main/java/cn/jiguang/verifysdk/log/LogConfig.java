/*
 * Global logging switches, volatile so a change made on one thread is seen on others.
 */
package cn.jiguang.verifysdk.log;

/**
 * 日志开关：enabled 为总开关，debug 打开调试级别输出
 */
public class LogConfig {
    public static volatile boolean enabled = true;
    public static volatile boolean debug = false;
}
