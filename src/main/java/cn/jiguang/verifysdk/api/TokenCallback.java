package cn.jiguang.verifysdk.api;

/**
 * Token验证回调接口，用于接收Token验证的结果
 */
public interface TokenCallback {
    /**
     * Token验证结果回调
     * @param code 结果状态码
     * @param token Token
     */
    void onToken(final int code, final String token);
}
