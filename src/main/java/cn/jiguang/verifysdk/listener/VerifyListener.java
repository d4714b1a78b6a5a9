/*
 * Internal callback through which a verification result reaches adapters such as AuthListener.
 */
package cn.jiguang.verifysdk.listener;

public interface VerifyListener {
    void onVerifyResult(int code, String content, String operator);
}
