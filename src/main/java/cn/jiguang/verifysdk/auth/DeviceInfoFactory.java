package cn.jiguang.verifysdk.auth;

import android.content.Context;

import cn.jiguang.verifysdk.auth2.CtAuthProvider;

/**
 * Registered when VerifySdkApi loads. Ignores the context and returns a new CtAuthHelper.
 */
final class DeviceInfoFactory implements CtAuthProvider.CtAuthFactory {
    DeviceInfoFactory() {
    }

    @Override
    public CtAuthProvider create(Context context) {
        return new CtAuthHelper();
    }
}
