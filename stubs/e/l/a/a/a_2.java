package e.l.a.a;

/**
 * Stand-in for the China Unicom one-click login SDK ("CU" channel): the reply callback of the
 * c_2 requests. The reply is JSON text with resultCode, resultMsg and resultData.
 */
public interface a_2 {
    void a(String json);
}
