package cn.jiguang.verifysdk.api;

/**
 * 授权回调接口，用于接收授权操作的结果
 */
public interface AuthCallback {
    /**
     * 授权结果回调
     * @param code 结果状态码
     * @param token 授权后的Token
     * @param message 结果描述信息
     */
    void onAuth(final int code, final String token, final String message);
}
