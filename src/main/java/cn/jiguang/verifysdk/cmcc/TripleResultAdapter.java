package cn.jiguang.verifysdk.cmcc;

import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * Adapts VerifyListener to the public AuthCallback, passing code, token and operator unchanged.
 * The service field is not read.
 */
class TripleResultAdapter implements VerifyListener {

    final VerifyServiceImpl service;
    final cn.jiguang.verifysdk.api.AuthCallback callback;

    TripleResultAdapter(VerifyServiceImpl service, cn.jiguang.verifysdk.api.AuthCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String token, String operator) {
        this.callback.onAuth(code, token, operator);
    }
}
