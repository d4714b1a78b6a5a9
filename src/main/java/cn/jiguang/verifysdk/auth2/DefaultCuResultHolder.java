package cn.jiguang.verifysdk.auth2;

/**
 * 联通的预取号结果缓存
 */
public class DefaultCuResultHolder extends DefaultResultHolder {
}
