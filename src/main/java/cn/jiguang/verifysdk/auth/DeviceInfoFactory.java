/*
 * Factory registered as the CT helper factory; each create call returns a new CtAuthHelper from
 * this package and ignores the Context.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;


final class DeviceInfoFactory implements cn.jiguang.verifysdk.auth2.CtAuthHelper.CtAuthFactory {
    DeviceInfoFactory() {
    }

    @Override
    public cn.jiguang.verifysdk.auth2.CtAuthHelper create(Context context) {
        return new CtAuthHelper();
    }
}
