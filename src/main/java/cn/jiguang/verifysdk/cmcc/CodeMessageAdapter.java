package cn.jiguang.verifysdk.cmcc;

import cn.jiguang.verifysdk.core.TokenResultCallback;

/**
 * Adapts TokenResultCallback to the public TokenCallback, passing code and message unchanged. The
 * service field is not read here.
 */
class CodeMessageAdapter implements TokenResultCallback {

    final VerifyServiceImpl service;
    final cn.jiguang.verifysdk.api.TokenCallback callback;

    CodeMessageAdapter(VerifyServiceImpl service, cn.jiguang.verifysdk.api.TokenCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onToken(int code, String message) {
        this.callback.onToken(code, message);
    }
}
