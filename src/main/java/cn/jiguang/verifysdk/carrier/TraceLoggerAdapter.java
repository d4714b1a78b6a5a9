package cn.jiguang.verifysdk.carrier;

import cn.jiguang.verifysdk.util.Logger;

/**
 * Sends the SDK trace output to Logger. Both the info and the error variants log at info level.
 */
class TraceLoggerAdapter implements e.l.a.a.b_2 {
    final CuClient client;
    
    TraceLoggerAdapter(CuClient client) {
        this.client = client;
    }
    
    @Override
    public void a(String s, String s1) {
        Logger.info("CuAuthInterface", "[CuTraceLogger] info . s = " + s + " s1 = " + s1);
    }
    
    @Override
    public void a(String s, String s1, Throwable throwable) {
        Logger.info("CuAuthInterface", "[CuTraceLogger] error . s = " + s + " s1 = " + s1 + " throwable ." + throwable.getMessage());
        throwable.printStackTrace();
    }
}
