/*
 * Collects statistics for one request: outcome code, operator, channel and the carrier attempts.
 * report turns them into a JSON event sent through StatsEvent. Times are whole seconds since the
 * epoch, and the reported duration is measured from startTime, which reset moves to now.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jiguang.verifysdk.report.StatsEvent;

/**
 * 一次请求的统计信息，结束时上报
 */
public class AuthInfo {
    public final String traceId;
    public long startTime;
    public final long timeout;
    public final AuthSession.SessionType type;
    public int code;
    public String message;
    public String operator;
    public String channel;
    /**
     * Copy-on-write, so report can iterate while attempts are still being added; each attempt is
     * reported as "channel:resultCode".
     */
    public final List<AuthResult2> results = new CopyOnWriteArrayList<>();
    private boolean preLogin;
    private boolean failed;

    public AuthInfo(String traceId, long startTime, long timeout, AuthSession.SessionType type) {
        this.traceId = traceId;
        this.startTime = startTime;
        this.timeout = timeout;
        this.type = type;
    }

    public void reset() {
        startTime = System.currentTimeMillis() / 1000;
    }

    public void markPreLogin() {
        preLogin = true;
    }

    public void markFailed() {
        failed = true;
    }

    public void report(Context context) {
        try {
            JSONObject json = new JSONObject();
            // After markPreLogin the type is reported as "prelogin" instead of the session type
            // name.
            json.put("type", preLogin ? "prelogin" : String.valueOf(type));
            json.put("traceId", traceId);
            json.put("code", code);
            json.put("message", message);
            json.put("operator", operator);
            json.put("channel", channel);
            json.put("failed", failed);
            // Example: startTime 1000 and a clock of 1012700 ms give 1012 - 1000 = 12.
            json.put("duration", System.currentTimeMillis() / 1000 - startTime);
            JSONArray attempts = new JSONArray();
            for (AuthResult2 r : results) {
                attempts.put(r.channel + ":" + r.resultCode);
            }
            json.put("attempts", attempts);
            // An exception while building or sending the event is swallowed, so it never reaches
            // the caller, such as AuthSession.notifyResult.
            StatsEvent.send(context, json);
        } catch (Exception ignored) {
        }
    }
}
