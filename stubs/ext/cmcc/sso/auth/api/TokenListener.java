package ext.cmcc.sso.auth.api;

import org.json.JSONObject;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's public result listener: every SDK
 * request answers it once with a result code and the JSON reply.
 */
public interface TokenListener {
    void a(int code, JSONObject response);
}
