/*
 * Mutable result of one carrier request. It is filled either from callback values (fill,
 * applyResult, setError) or from JSON replies: parseJson reads the telecom pre-login shape and
 * parseLogin the mobile login shape. resultCode feeds AuthInfo's per-attempt "channel:resultCode"
 * entries. A pre-login result also carries mobile and expiry, so it can be cached.
 */
package cn.jiguang.verifysdk.core;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 一次运营商请求的结果；预取号结果也作为缓存项
 */
public class AuthResult2 {
    // 预取号结果未给出有效期时的缓存时长
    public static final long PRELOGIN_VALIDITY = 10 * 60 * 1000L;

    public String channel;
    public int resultCode;
    public String message;
    public String operator;
    public String accessCode;
    public String token;
    public String content;
    public String details;
    public String mobile;
    /**
     * Absolute expiry in epoch milliseconds; only parseJson sets it.
     */
    public long expiry;

    public AuthResult2(String operator) {
        this.operator = operator;
    }

    public void setError(String operator, int code, String message, String details) {
        this.operator = operator;
        this.resultCode = code;
        this.message = message;
        this.details = details;
    }

    /**
     * 预取号结果
     */
    public void fill(String operator, int operCode, String operDesc, String token, String mobile, String traceId) {
        fill(operator, operCode, operDesc, token, traceId);
        this.mobile = mobile;
    }

    public void fill(String operator, int operCode, String operDesc, String token, String traceId) {
        this.operator = operator;
        this.resultCode = operCode;
        this.message = operDesc;
        // The same token fills both accessCode and token, and traceId is stored in details.
        this.accessCode = token;
        this.token = token;
        this.details = traceId;
    }

    /**
     * 电信取号结果，code 为 0 且 token 非空为成功
     */
    public boolean applyResult(int code, String token, String message, String operator) {
        this.resultCode = code;
        this.message = message;
        this.operator = operator;
        this.accessCode = token;
        // Example: code 0 with token "" returns false, though resultCode is still recorded as 0.
        return code == 0 && !TextUtils.isEmpty(token);
    }

    /**
     * 电信预取号应答：{"result":0,"msg":..,"data":{"accessCode","number","operatorType","gwAuth","expiredTime"}}
     */
    public boolean parseJson(JSONObject json) {
        resultCode = json.optInt("result", -1);
        message = json.optString("msg");
        JSONObject data = json.optJSONObject("data");
        // On failure only resultCode and message change; the other fields keep their previous
        // values.
        if (resultCode != 0 || data == null || TextUtils.isEmpty(data.optString("accessCode"))) {
            return false;
        }
        accessCode = data.optString("accessCode");
        token = data.optString("gwAuth");
        mobile = data.optString("number");
        // Keeps the current operator when the reply omits operatorType.
        operator = data.optString("operatorType", operator);
        // expiredTime is in seconds and defaults to 600 (PRELOGIN_VALIDITY / 1000). Example:
        // expiredTime 300 at a clock of 1,000,000 ms gives expiry 1,300,000 ms.
        expiry = System.currentTimeMillis() + data.optLong("expiredTime", PRELOGIN_VALIDITY / 1000) * 1000;
        return true;
    }

    /**
     * 移动取号/登录应答：resultCode 103000 且带 token 为成功
     */
    public boolean parseLogin(JSONObject json) {
        // A null reply returns false without touching any field.
        if (json == null) return false;
        resultCode = json.optInt("resultCode");
        details = json.optString("resultDesc");
        content = json.optString("token");
        // Here the token goes to content and the description to details, unlike fill, which uses
        // token and message.
        return resultCode == 103000 && !TextUtils.isEmpty(content);
    }

    @Override
    public String toString() {
        return "AuthResult2{channel=" + channel + ", resultCode=" + resultCode + ", message=" + message
                + ", operator=" + operator + ", mobile=" + mobile + ", expiry=" + expiry + "}";
    }
}
