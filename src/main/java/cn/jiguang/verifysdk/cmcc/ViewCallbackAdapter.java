/*
 * Wraps a public ViewCustomizer as the CustomViewCallback that LoginInfo.Builder takes for custom
 * views, forwarding the context and view unchanged to customize.
 */
package cn.jiguang.verifysdk.cmcc;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.core.CustomViewCallback;

class ViewCallbackAdapter implements CustomViewCallback {

    final VerifyServiceImpl service;
    final cn.jiguang.verifysdk.api.ViewCustomizer callback;

    ViewCallbackAdapter(VerifyServiceImpl service, cn.jiguang.verifysdk.api.ViewCustomizer callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void customize(Context context, View view) {
        this.callback.customize(context, view);
    }
}
