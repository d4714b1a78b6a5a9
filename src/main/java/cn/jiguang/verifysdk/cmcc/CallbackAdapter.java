/*
 * Wraps a public ErrorCallback as the AuthPageCallback that VerifySdkApi.loginAuthWithOptions
 * takes, forwarding the onError code and message unchanged.
 */
package cn.jiguang.verifysdk.cmcc;

import cn.jiguang.verifysdk.api.AuthPageCallback;

class CallbackAdapter extends AuthPageCallback {

    final VerifyServiceImpl service;
    final cn.jiguang.verifysdk.api.ErrorCallback callback;

    CallbackAdapter(VerifyServiceImpl service, cn.jiguang.verifysdk.api.ErrorCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // VerifyServiceImpl creates this adapter only for a non-null ErrorCallback, so this call
        // has a target there.
        this.callback.onError(code, message);
    }
}
