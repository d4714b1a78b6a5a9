package e.i.b.e.a.a;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.base.module.manager.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import standin.carrier.CarrierTokens;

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
        String requestId = UUID.randomUUID().toString();
        int forced = SDKManager.nextResultCode;
        if (forced != 0) {
            String msg = SDKManager.nextResultMsg;
            SDKManager.nextResultCode = 0;
            SDKManager.nextResultMsg = null;
            callback.a(1, forced, msg != null ? msg : "request failed", requestId);
            return;
        }
        String appId = SDKManager.appId;
        String number = CarrierTokens.simNumber(context != null ? context : SDKManager.context);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(SDKManager.appKey)) {
            callback.a(1, 1, "appId or appKey is empty", requestId);
        } else if (TextUtils.isEmpty(number)) {
            callback.a(1, 2, "no SIM number", requestId);
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("accessCode", CarrierTokens.issue("CU2", appId, number));
                data.put("fakeMobile", CarrierTokens.mask(number));
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
            callback.a(0, "success", 0, data.toString(), requestId);
        }
    }
}
