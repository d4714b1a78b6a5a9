package e.l.a.a;

/**
 * Stand-in for the China Unicom one-click login SDK ("CU" channel): the trace logger installed
 * with c_2.a(int, int, int, b_2). The Throwable of the second form is never null.
 */
public interface b_2 {
    void a(String tag, String msg);

    void a(String tag, String msg, Throwable throwable);
}
