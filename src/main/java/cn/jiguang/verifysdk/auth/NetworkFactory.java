/*
 * Factory registered for CU helpers; each create call builds a new CuAuthHelper from this package
 * with the given Context.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;


final class NetworkFactory implements cn.jiguang.verifysdk.auth2.CuAuthHelper.CuAuthFactory {
    NetworkFactory() {
    }

    @Override
    public cn.jiguang.verifysdk.auth2.CuAuthHelper create(Context context) {
        return new CuAuthHelper(context);
    }
}
