package cn.com.chinatelecom.account.api;

/**
 * Stand-in for the China Telecom one-click login SDK: the prelogin settings (connect, read and
 * total timeout in ms) passed to c_2.a(d_2, e_2).
 */
public class d_2 {
    final int connectTimeout;
    final int readTimeout;
    final int totalTimeout;

    public d_2(int connectTimeout, int readTimeout, int totalTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }
}
