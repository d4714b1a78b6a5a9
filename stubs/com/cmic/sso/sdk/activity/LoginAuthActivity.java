package com.cmic.sso.sdk.activity;

import cn.jiguang.verifysdk.core.VerifyManager;
import cn.jiguang.verifysdk.login2.ActivityDelegate;
import cn.jiguang.verifysdk.login2.ProxyActivity;

import e.d.a.a.a.h_2;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's login page activity. The page itself is
 * drawn by the delegate the project hands out for login style 2 (cmcc.AuthPage). Without one the
 * page cannot be built: the pending login is answered with 200040 and the activity finishes.
 */
public class LoginAuthActivity extends ProxyActivity {
    @Override
    public ActivityDelegate createDelegate() {
        ActivityDelegate delegate = VerifyManager.getInstance().getCustomView(2);
        if (delegate == null) {
            h_2.a(this).pageFailed();
            finish();
        }
        return delegate;
    }
}
