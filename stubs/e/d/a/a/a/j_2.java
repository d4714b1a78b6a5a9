package e.d.a.a.a;

import org.json.JSONObject;

import ext.cmcc.sso.auth.api.TokenListener;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's internal result listener (the shape
 * the SDK's phone-info, token and login requests answer).
 */
public interface j_2 extends TokenListener {
    @Override
    void a(int code, JSONObject response);
}
