package cn.jiguang.verifysdk.cmcc;

import cn.jiguang.verifysdk.api.ResultCallback;

/**
 * Adapts the internal ResultCallback to the public ResultCallback, passing code and value unchanged.
 * The service field is not read here.
 */
class StringResultAdapter implements ResultCallback<String> {

    final VerifyServiceImpl service;
    final cn.jiguang.verifysdk.api.ResultCallback callback;

    StringResultAdapter(VerifyServiceImpl service, cn.jiguang.verifysdk.api.ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String value) {
        this.callback.onResult(code, value);
    }
}
