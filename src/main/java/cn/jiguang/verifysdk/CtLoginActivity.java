/*
 * Login activity with no page logic of its own; createDelegate hands ProxyActivity whatever the
 * VerifyManager singleton returns from getCustomView(1).
 */
package cn.jiguang.verifysdk;

import cn.jiguang.verifysdk.core.VerifyManager;
import cn.jiguang.verifysdk.login2.ActivityDelegate;
import cn.jiguang.verifysdk.login2.ProxyActivity;

/**
 * 电信/联通登录页，页面逻辑由 AuthService.getCustomView(1) 给出的委托实现。
 */
public class CtLoginActivity extends ProxyActivity {

    @Override
    public ActivityDelegate createDelegate() {
        return VerifyManager.getInstance().getCustomView(1);
    }
}
