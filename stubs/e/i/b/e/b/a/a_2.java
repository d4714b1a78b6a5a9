package e.i.b.e.b.a;

import android.content.Context;

import com.sdk.base.module.manager.SDKManager;

/**
 * Stand-in for the China Unicom "CU2" SDK getToken request. It answers at once on the caller's
 * thread: userData {"accessCode":..} from CarrierTokens for the SIM's number and the credentials
 * given to SDKManager.init. Failures come through the failure-shaped callback (operator 1).
 */
public class a_2 {

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context ctx) {
        return new a_2(ctx);
    }

    /** getToken. The timeout is not used: the answer comes at once. */
    public void a(int timeout, e.i.a.a.a_2<Object> callback) {
        SDKManager.request(context, false, callback);
    }
}
