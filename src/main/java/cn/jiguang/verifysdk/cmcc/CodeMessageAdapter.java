package cn.jiguang.verifysdk.cmcc;

import cn.jiguang.verifysdk.api.PreLoginListener;

/**
 * Adapts PreLoginListener to the public TokenCallback, passing code and message unchanged. The
 * service field is not read here.
 */
class CodeMessageAdapter implements PreLoginListener {

    final VerifyServiceImpl service;
    final cn.jiguang.verifysdk.api.TokenCallback callback;

    CodeMessageAdapter(VerifyServiceImpl service, cn.jiguang.verifysdk.api.TokenCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String message) {
        this.callback.onToken(code, message);
    }
}
