package com.cmic.sso.sdk.activity;

import cn.jiguang.verifysdk.core.VerifyManager;
import cn.jiguang.verifysdk.login2.ActivityDelegate;
import cn.jiguang.verifysdk.login2.ProxyActivity;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's second login page activity, drawn by
 * the delegate the project hands out for login style 3.
 */
public class OAuthActivity extends ProxyActivity {
    @Override
    public ActivityDelegate createDelegate() {
        return VerifyManager.getInstance().getCustomView(3);
    }
}
