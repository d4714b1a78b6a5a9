/*
 * Wraps one lazily created e.l.a.a.c_2 instance that the requests go through, each paired with a
 * callback that parses its JSON result. preGetPhoneInfo must succeed before getLoginToken, because
 * PreGetPhoneCallback stores the accessCode in token and getLoginToken sends that field. Until
 * then, token is null.
 */
package cn.jiguang.verifysdk.carrier;

import android.content.Context;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.AuthCallback;

public class CuClient {
    public e.l.a.a.c_2 sdk;
    public static String appId;
    public static String appKey;
    public String token;
    private static volatile CuClient instance;

    public static CuClient getInstance(Context ctx) {
        if (null == instance) {
            synchronized (CuClient.class) {
                if (null == instance) {
                    try {
                        e.l.a.a.c_2 sdk = e.l.a.a.c_2.a(ctx);
                        CuClient client = new CuClient();
                        client.sdk = sdk;
                        // Runs before the instance is published, so a failure here also leaves
                        // getInstance returning null. The default is 20000 ms.
                        client.setTimeout(20 * 1000);
                        CuClient.instance = client;
                    }catch (NoClassDefFoundError ec){
                        Logger.debug("CuAuthInterface", "init Did not find cucc sdk CU");
                    }catch (Throwable e) {
                        Logger.debug("CuAuthInterface", "init cucc sdk failed:", e);
                    }
                }
            }
        }
        return instance;
    }

    public static void setCredentials(String appId, String appKey) {
        CuClient.appId = appId;
        CuClient.appKey = appKey;
    }

    // 设置超时时间
    public void setTimeout(int timeoutMs) {
        // Passes the value twice and then doubled, together with a TraceLoggerAdapter; for
        // example, 20000 gives 20000, 20000 and 40000.
        sdk.a(timeoutMs, timeoutMs, timeoutMs * 2, new TraceLoggerAdapter(this));
    }

    // 一键登录
    // 获取accessCode
    public void getAccessCode(AuthCallback callback) {
        sdk.a(appId, appKey, new AccessCodeCallback(this, callback));
    }

    // 一键登录-预取号
    public void preGetPhoneInfo(AuthCallback callback) {
        sdk.b(appId, appKey, new PreGetPhoneCallback(this, callback));
    }

    // 一键登录-登录接口
    public void getLoginToken(AuthCallback callback) {
        sdk.a(appId, appKey, token, new LoginTokenCallback(this, callback));
    }

}
