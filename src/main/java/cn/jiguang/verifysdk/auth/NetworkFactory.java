package cn.jiguang.verifysdk.auth;

import android.content.Context;

import cn.jiguang.verifysdk.auth2.CuAuthProvider;

/**
 * Registered when VerifySdkApi loads. Builds a new CuAuthHelper on each call.
 */
final class NetworkFactory implements CuAuthProvider.CuAuthFactory {
    NetworkFactory() {
    }

    @Override
    public CuAuthProvider create(Context context) {
        return new CuAuthHelper(context);
    }
}
