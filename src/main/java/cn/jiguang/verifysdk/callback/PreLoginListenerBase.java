/*
 * Single-method callback that takes a code, a message and any number of extras, possibly none.
 */
package cn.jiguang.verifysdk.callback;

public interface PreLoginListenerBase {
    void onResult(int code, String message, Object... extras);
}
