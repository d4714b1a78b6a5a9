package com.sdk.base.module.manager;

import android.content.Context;

/**
 * Stand-in for the China Unicom "CU2" SDK manager: keeps the debug flag and the context and
 * credentials given to init, which the request stand-ins (e.i.b.e.a.a.a_2 preGetPhoneInfo,
 * e.i.b.e.b.a.a_2 getToken) read.
 */
public class SDKManager {

    /**
     * Test setter: a non-zero value makes the next CU2 request fail with this code (with
     * nextResultMsg, or a plain text when that is null). Both are reset after use.
     */
    public static volatile int nextResultCode;
    public static volatile String nextResultMsg;

    public static volatile boolean debug;
    public static volatile Context context;
    public static volatile String appId;
    public static volatile String appKey;

    /** Debug switch. */
    public static void a(boolean debug) {
        SDKManager.debug = debug;
    }

    public static void init(Context ctx, String appId, String appKey) {
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            SDKManager.context = app != null ? app : ctx;
        }
        SDKManager.appId = appId;
        SDKManager.appKey = appKey;
    }
}
