package cn.jiguang.verifysdk.api;

/**
 * 错误回调抽象类，用于通知错误信息
 */
public abstract class ErrorCallback {
    /**
     * 发生错误时回调
     *
     * @param code  错误码
     * @param error 错误信息
     */
    public abstract void onError(final int code, final String error);
}
