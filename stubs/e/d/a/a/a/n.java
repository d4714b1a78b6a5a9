package e.d.a.a.a;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's login-page step listener: the page's
 * precheck and click requests (g_2) answer it with a result code ("103000" = success), a
 * message, extras and the JSON reply.
 */
public interface n {
    void a(String code, String message, Bundle bundle, JSONObject json);
}
