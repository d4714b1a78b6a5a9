/*
 * Holds an init statistics record of time, code and count. It also provides send, the shared path
 * that CheckTimer, LoginTimer and SdkRegistrar use to pass their JSON events to SdkCore.report.
 */
package cn.jiguang.verifysdk.report;

import android.content.Context;

import org.json.JSONObject;

import core.sdk.bridge.SdkCore;

/**
 * 统计事件，经核心 SDK 上报
 */
public class StatsEvent {
    final long time;
    final int code;
    final int count;

    public StatsEvent(long time, int code, int count) {
        this.time = time;
        this.code = code;
        this.count = count;
    }

    public void report(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "init");
            json.put("time", time);
            json.put("code", code);
            json.put("count", count);
            // Uses the same send path; JSON and reporting exceptions are swallowed.
            send(context, json);
        } catch (Exception ignored) {
        }
    }

    public static void send(Context context, JSONObject json) {
        SdkCore.report(context, json);
    }
}
