/*
 * Lazily creates one shared manager that initializes SDKManager with static credentials and
 * forwards token and phone-info requests. The callbacks for those requests write preGetToken back
 * here. setCredentials must run before getToken or preGetPhoneInfo, since both pass appId and
 * appKey to SDKManager.init on every call. getCachedToken then hands a stored token out at most
 * once.
 */
package cn.jiguang.verifysdk.carrier;

import android.content.Context;

import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.callback.AuthCallback;

import com.sdk.base.module.manager.SDKManager;

public class CuAuthManager {
    
    private static volatile CuAuthManager instance;
    
    protected static Context context;
    
    public static String appId;
    public static String appKey;
    
    public String preGetToken;
    
    /**
     * Stays 0 unless setTimeout is called before a request.
     */
    protected int timeout;
    
    public static CuAuthManager getInstance (Context ctx) {
        // Double-checked locking over the volatile field. If construction throws, instance stays
        // null, getInstance returns null and the next call retries.
        if (instance == null) {
            synchronized (CuAuthManager.class) {
                if (instance == null) {
                    try {
                        SDKManager.a(false);
                        CuAuthManager auth = new CuAuthManager();
                        // The application context is kept so the static field does not hold on to
                        // an Activity.
                        context = ctx.getApplicationContext();
                        instance = auth;
                    } catch (NoClassDefFoundError noClassDefFoundError) {
                        Logger.debug("CuAuthInterface", "init Did not find cucc sdk CU2");
                    } catch (Throwable throwable) {
                        Logger.debug("CuAuthInterface", "init cucc sdk failed:", throwable);
                    }
                }
            }
        }
        return instance;
    }
    
    public static void setCredentials (String appId, String appKey) {
        CuAuthManager.appId = appId;
        CuAuthManager.appKey = appKey;
    }
    
    public void setTimeout (int timeoutMs) {
        timeout = timeoutMs;
    }
    
    public void getToken (AuthCallback callback) {
        SDKManager.init(context, appId, appKey);
        e.i.b.e.b.a.a_2.a(context).a(timeout, new GetTokenCallback(this, callback));
    }
    
    public void preGetPhoneInfo (AuthCallback callback) {
        SDKManager.init(context, appId, appKey);
        e.i.b.e.a.a.a_2
        .a(context)
        .a(timeout, new SdkPreGetPhoneCallback(this, callback));
    }
    
    public void getCachedToken(AuthCallback callback) {
        String cachedToken = preGetToken;
        if (cachedToken != null && !"".equals(cachedToken)) {
            // Clearing before reporting means a second call reports 6006 until a callback stores a
            // new value.
            preGetToken = null;
            callback.report("CU2", "", 6000, "CU", 100, "成功", cachedToken, "", "");
        } else {
            callback.report("CU2", "", 6006, "CU", 100, "预取号过期", "", "", "");
        }
    }
    
}
