package e.d.a.a.a;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's login-page service. The page's login
 * click runs the precheck a(ctx, type, cb, force) and then the click request a(ctx, cb); both
 * answer "103000" while a login is pending (h_2#loginAuth), the click with a fresh token in its
 * reply. The page hands that reply back with h_2#answerLogin. Answers come on the caller's thread.
 */
public class g_2 {

    public void a(Context context, String type, n callback, boolean force) {
        String code = h_2.takeNextCode();
        if (code == null) {
            code = h_2.a(context).hasPendingLogin() ? h_2.SUCCESS : h_2.FAILED;
        }
        callback.a(code, h_2.SUCCESS.equals(code) ? "success" : "precheck failed", null, h_2.reply(code));
    }

    public void a(Context context, n callback) {
        h_2 sdk = h_2.a(context);
        String code = h_2.takeNextCode();
        if (code == null) {
            code = sdk.hasPendingLogin() ? h_2.SUCCESS : h_2.FAILED;
        }
        JSONObject reply = h_2.reply(code);
        if (h_2.SUCCESS.equals(code) && sdk.hasPendingLogin()) {
            h_2.put(reply, "token", sdk.issueToken());
        }
        callback.a(code, h_2.SUCCESS.equals(code) ? "success" : "login failed", null, reply);
    }
}
