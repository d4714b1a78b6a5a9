package cn.com.chinatelecom.account.api;

/**
 * Stand-in for the China Telecom one-click login SDK: the init callback of
 * c_2.a(Context, String, String, b_2). It gets a plain text saying how the init went.
 */
public interface b_2 {
    void a(String msg);
}
