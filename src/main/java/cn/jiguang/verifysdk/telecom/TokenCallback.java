package cn.jiguang.verifysdk.telecom;

/**
 * Answer of CtInfoProvider.fetchToken: onResult for a CT reply (code 0 with a token on success),
 * onFail when the reply can't be read.
 */
public interface TokenCallback {
    void onResult(int code, String token, String message, String operator);

    void onFail(int code, String msg);
}
