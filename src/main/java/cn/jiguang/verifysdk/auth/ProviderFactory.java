/*
 * Mobile-auth factory registered by VerifySdkApi; each create call returns a new CmAuthHelper and
 * does not use the Context.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;

import cn.jiguang.verifysdk.auth2.BaseAuthHelper;

final class ProviderFactory implements BaseAuthHelper.MobileAuthListener {
    ProviderFactory() {
    }

    @Override
    public BaseAuthHelper create(Context context) {
        return new CmAuthHelper();
    }
}
