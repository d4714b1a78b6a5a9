package e.i.a.a;

/**
 * Stand-in for the China Unicom "CU2" SDK: the request callback. operator 0 means success;
 * operatorName carries the message text; userData.toString() is the JSON reply data.
 */
public interface a_2<T> {
    void a(int operator, String operatorName, int code, T userData, String requestId);

    void a(int operator, int code, String operatorName, String requestId);
}
