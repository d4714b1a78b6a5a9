/*
 * Test helpers that put the Robolectric app into a chosen device state and turn the SDK's callback
 * calls into blocking calls. Setup methods write shadow TelephonyManager and ConnectivityManager
 * state, the global airplane setting and the app's manifest meta-data; each call helper stores the
 * callback's answer in an AtomicReference and spins await, which idles the main looper, until it
 * is set. State stays between calls within a test, so each setup method changes only what it
 * touches.
 */
package cn.jiguang.verifysdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import cn.jiguang.verifysdk.api.ErrorCallback;
import cn.jiguang.verifysdk.api.VerifySdk;

import standin.server.VendorServer;

/**
 * Sets up the device a test runs on (SIM, network, host app settings) and waits for results.
 */
public final class TestDevice {
    public static final String APP_ID = "app1";
    /**
     * Same key that server() registers with the server and writes into the manifest, so the two
     * agree.
     */
    public static final String APP_KEY = "0123456789abcdef01234567";
    /**
     * Written by loginAuth's success callback; volatile so the write is seen by whichever thread
     * reads it afterwards.
     */
    public static volatile String lastToken;

    private TestDevice() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A SIM of the given operator (MCC+MNC) and number, on 4G with mobile data on.
     */
    public static void sim(String operator, String number) {
        // Grants the phone-state permissions Android requires before the SIM operator and line
        // number can be read.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator(operator);
        shadowOf(tm).setLine1Number(number);
        // Subscriber id is the operator code followed by the number, e.g. 46000 and 13800001234
        // give 4600013800001234, so each SIM set here has its own.
        shadowOf(tm).setSubscriberId(operator + number);
        shadowOf(tm).setDataEnabled(true);
        shadowOf(tm).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // Also installs a connected mobile LTE network, which undoes an earlier noNetwork.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
    }

    public static void networkType(int type) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDataNetworkType(type);
    }

    public static void noNetwork() {
        // SIM and data type stay as they were; only the active network becomes null.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void noSim() {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // The line number from sim() stays set; only the SIM state and operator are cleared.
        shadowOf(tm).setSimOperator("");
    }

    public static void airplaneMode(boolean on) {
        // Writes the global airplane flag through the content resolver; the phone and network
        // shadow state is left unchanged.
        Settings.Global.putInt(app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
    }

    /**
     * The host app's manifest settings.
     */
    public static void settings(String appKey, String serverUrl) throws Exception {
        // Edits the installed package's meta-data in place, so later package manager reads see the
        // new values; SdkCore.getAppKey reads VERIFY_APPKEY there when no key was set in code.
        Bundle meta = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData;
        meta.putString("VERIFY_APPKEY", appKey);
        meta.putString("VERIFY_SERVER_URL", serverUrl);
    }

    /**
     * A running vendor server that knows this app, set as the host app's server.
     */
    public static VendorServer server() throws Exception {
        VendorServer server = new VendorServer();
        server.registerApp(APP_ID, APP_KEY);
        // Registering APP_ID/APP_KEY and pointing the manifest at this server gives a working init
        // setup; tests that need a broken one call settings afterwards.
        settings(APP_KEY, server.url());
        return server;
    }

    /**
     * Runs the main looper until the condition holds or 10 s pass.
     */
    public static String init() throws Exception {
        // Init goes through requestToken with a 5000 ms limit; the answer is code and message
        // joined by a space, e.g. "8000 init success".
        AtomicReference<String> result = new AtomicReference<>();
        VerifySdk.requestToken(app(), 5000, (code, msg) -> result.set(code + " " + msg));
        await(() -> result.get() != null);
        return result.get();
    }

    public static String preVerify() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // Same blocking pattern for preVerify, answering e.g. "7000 preLogin success".
        VerifySdk.preVerify(app(), 5000, (code, msg) -> result.set(code + " " + msg));
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * verify's answer as {code, token, operator}.
     */
    public static String[] verify() throws Exception {
        AtomicReference<String[]> result = new AtomicReference<>();
        // The int code is turned into text so all three parts fit one String array, e.g. {"2000",
        // token, "CM"}.
        VerifySdk.verify(app(), 5000, (code, token, op) -> result.set(new String[]{String.valueOf(code), token, op}));
        await(() -> result.get() != null);
        return result.get();
    }

    public static String loginWithToken(String appId, String appKey, String token) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // Credentials are arguments so a test can pass a wrong key and expect 3003.
        VerifySdk.loginWithToken(app(), appId, appKey, token, (code, msg) -> result.set(code + " " + msg));
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Calls loginAuth and returns the activity it starts (null when it answers without a page).
     * Answers and page events are added to the list.
     */
    public static Intent loginAuth(final List<String> answers) throws Exception {
        // The success callback saves the token in lastToken and adds "code operator"; error events
        // add "event code".
        VerifySdk.loginAuth(app(), true, (code, token, op) -> {
                    lastToken = token;
                    answers.add(code + " " + op);
                },
                new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        answers.add("event " + code);
                    }
                });
        // Stops on whichever comes first, a started activity or an answer; peek leaves the intent
        // queued for getNextStartedActivity, which returns null when no activity was started.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null || !answers.isEmpty());
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * The first view of the class under the root.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first with children in index order, so the first match in that order wins; null
        // when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The texts of the TextViews under the root, each followed by "|".
     */
    public static String texts(View view) {
        // Each TextView, including subclasses such as Button or CheckBox, adds its text and "|";
        // groups are walked in child order and other views add nothing, e.g. "Login|Cancel|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s of wall time; the condition is checked first, so one that already
        // holds returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs the tasks posted to the main looper, where callbacks can be delivered;
            // the 10 ms sleep gives other threads time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
