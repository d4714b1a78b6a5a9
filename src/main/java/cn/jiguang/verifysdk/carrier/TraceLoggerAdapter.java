/*
 * Forwards the two logging hooks that CuClient.setTimeout passes to sdk.a into Logger.info under
 * one tag.
 */
package cn.jiguang.verifysdk.carrier;

import cn.jiguang.verifysdk.util.Logger;

class TraceLoggerAdapter implements e.l.a.a.b_2 {
    final CuClient client;
    
    TraceLoggerAdapter(CuClient client) {
        this.client = client;
    }
    
    @Override
    public void a(String tag, String msg) {
        Logger.info("CuAuthInterface", "[CuTraceLogger] info . s = " + tag + " s1 = " + msg);
    }
    
    @Override
    public void a(String tag, String msg, Throwable throwable) {
        // Expects a non-null throwable, since getMessage is called on it. The stack trace also
        // goes to standard error.
        Logger.info("CuAuthInterface", "[CuTraceLogger] error . s = " + tag + " s1 = " + msg + " throwable ." + throwable.getMessage());
        throwable.printStackTrace();
    }
}
