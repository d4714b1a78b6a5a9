package e.d.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.cmic.sso.sdk.activity.LoginAuthActivity;

import ext.cmcc.sso.auth.api.TokenListener;
import standin.carrier.CarrierTokens;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's auth helper. It answers from its
 * inputs: the SIM number (TelephonyManager, through CarrierTokens.simNumber), the app id and the
 * app key. Phone info and the token request answer at once on the caller's thread; the UI login
 * opens LoginAuthActivity and keeps its listener pending until the page reports a result
 * (answerLogin), the user cancels (userCancel) or the page cannot be built (pageFailed).
 */
public class h_2 {
    public static final String SUCCESS = "103000";
    public static final String FAILED = "102101";
    public static final String APP_INVALID = "103119";
    public static final String CANCELLED = "200020";
    public static final String PAGE_FAILED = "200040";

    private static h_2 instance;
    private static String nextCode;
    private static String nextLoginCode;

    private volatile Context context;
    private final c_2 theme = new c_2();

    private TokenListener pending;
    private String pendingAppId;
    private String pendingNumber;
    private e.d.a.a.d.n.a_2 dismissListener;

    private h_2() {
    }

    /**
     * The helper; a non-null context replaces the application context it reads the SIM with.
     */
    public static synchronized h_2 a(Context context) {
        if (instance == null) {
            instance = new h_2();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Test setter: the next reply (phone info, token, login start or login page step) carries
     * this result code instead of the one the inputs give. Used once.
     */
    public static synchronized void nextResultCode(String code) {
        nextCode = code;
    }

    /**
     * Test setter: the next page login (loginAuth) is answered at once with this result code,
     * without opening the page (e.g. "200040", a page that cannot be built). Used once.
     */
    public static synchronized void nextLoginResultCode(String code) {
        nextLoginCode = code;
    }

    static synchronized String takeNextCode() {
        String code = nextCode;
        nextCode = null;
        return code;
    }

    static synchronized String takeNextLoginCode() {
        String code = nextLoginCode;
        nextLoginCode = null;
        return code;
    }

    /**
     * The login page's look: names of the checked / unchecked checkbox drawables.
     */
    public c_2 c() {
        return theme;
    }

    public static class c_2 {
        public String d() {
            return "umcsdk_check_image";
        }

        public String da() {
            return "umcsdk_uncheck_image";
        }
    }

    /**
     * The stand-in has no network of its own, so the mobile-data switch changes nothing.
     */
    public void setDataEnabled(boolean enabled) {
    }

    /**
     * Prelogin: {"resultCode":"103000","desc":true,"securityphone":"138****1234"} for a SIM with
     * a number, otherwise a failure code.
     */
    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        String code = checkInputs(appId, appKey);
        JSONObject reply = reply(code);
        if (SUCCESS.equals(code)) {
            put(reply, "desc", true);
            put(reply, "securityphone", CarrierTokens.mask(CarrierTokens.simNumber(context)));
        }
        listener.a(Integer.parseInt(code), reply);
    }

    /**
     * Token without a page: {"resultCode":"103000","token":"..."} or a failure code.
     */
    public void b(String appId, String appKey, TokenListener listener) {
        String code = checkInputs(appId, appKey);
        JSONObject reply = reply(code);
        if (SUCCESS.equals(code)) {
            put(reply, "token", CarrierTokens.issue("CM", appId, CarrierTokens.simNumber(context)));
        }
        listener.a(Integer.parseInt(code), reply);
    }

    /**
     * Login with the page: opens LoginAuthActivity with the masked number (extra
     * "securityphone") and keeps the listener pending. A failure answers at once.
     */
    public void loginAuth(String appId, String appKey, TokenListener listener) {
        String code = takeNextLoginCode();
        if (code == null) {
            code = checkInputs(appId, appKey);
        }
        if (!SUCCESS.equals(code)) {
            listener.a(Integer.parseInt(code), reply(code));
            return;
        }
        String number = CarrierTokens.simNumber(context);
        synchronized (this) {
            pending = listener;
            pendingAppId = appId;
            pendingNumber = number;
        }
        try {
            Intent intent = new Intent(context, LoginAuthActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("securityphone", CarrierTokens.mask(number));
            context.startActivity(intent);
        } catch (Throwable t) {
            pageFailed();
        }
    }

    private String checkInputs(String appId, String appKey) {
        String code = takeNextCode();
        if (code != null) {
            return code;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return APP_INVALID;
        }
        return TextUtils.isEmpty(CarrierTokens.simNumber(context)) ? FAILED : SUCCESS;
    }

    synchronized boolean hasPendingLogin() {
        return pending != null;
    }

    /**
     * A fresh token for the pending login (its app id and number).
     */
    synchronized String issueToken() {
        return CarrierTokens.issue("CM", pendingAppId, pendingNumber);
    }

    /**
     * The login page's result: answers the pending login listener with the reply, once.
     */
    public void answerLogin(JSONObject reply) {
        TokenListener listener;
        synchronized (this) {
            listener = pending;
            pending = null;
            pendingAppId = null;
            pendingNumber = null;
        }
        if (listener != null) {
            listener.a(reply == null ? 0 : reply.optInt("resultCode"), reply);
        }
    }

    /**
     * The user left the login page: the pending login is answered with 200020.
     */
    public void userCancel() {
        answerLogin(reply(CANCELLED));
    }

    /**
     * The login page could not be built: the pending login is answered with 200040.
     */
    public void pageFailed() {
        answerLogin(reply(PAGE_FAILED));
    }

    /**
     * Drops a pending login without answering it.
     */
    public synchronized void reset() {
        pending = null;
        pendingAppId = null;
        pendingNumber = null;
    }

    public synchronized void setPageDismissListener(e.d.a.a.d.n.a_2 listener) {
        this.dismissListener = listener;
    }

    public synchronized void removePageDismissListener(e.d.a.a.d.n.a_2 listener) {
        if (this.dismissListener == listener) {
            this.dismissListener = null;
        }
    }

    /**
     * Closes the open login page through its dismiss listener. The pending login is not answered.
     */
    public void quitAuthActivity() {
        e.d.a.a.d.n.a_2 listener;
        synchronized (this) {
            listener = dismissListener;
        }
        if (listener != null) {
            listener.a();
        }
    }

    static JSONObject reply(String code) {
        JSONObject reply = new JSONObject();
        put(reply, "resultCode", code);
        return reply;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
