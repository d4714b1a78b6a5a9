package cn.jiguang.verifysdk;

/**
 * 全局配置
 */
public class GlobalConfig {
    // 调试模式，由 VerifySdk.setDebugMode 设置
    public static volatile boolean debug = false;
}
