package e.i.b.e.a.a;

import android.content.Context;

import com.sdk.base.module.manager.SDKManager;

/**
 * Stand-in for the China Unicom "CU2" SDK preGetPhoneInfo request. It answers at once on the
 * caller's thread: userData {"accessCode":..,"fakeMobile":..} with the access code from
 * CarrierTokens and the SIM's number masked, for the credentials given to SDKManager.init.
 * Failures come through the failure-shaped callback (operator 1).
 */
public class a_2 {

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context ctx) {
        return new a_2(ctx);
    }

    /** preGetPhoneInfo. The timeout is not used: the answer comes at once. */
    public void a(int timeout, e.i.a.a.a_2<Object> callback) {
        SDKManager.request(context, true, callback);
    }
}
