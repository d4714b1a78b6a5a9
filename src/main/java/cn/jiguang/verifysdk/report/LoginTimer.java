/*
 * Times one step. start and stop take wall-clock readings whose difference becomes duration,
 * setCode records the outcome, and report sends an init_time event.
 */
package cn.jiguang.verifysdk.report;

import android.content.Context;

import org.json.JSONObject;

/**
 * 初始化耗时统计
 */
public class LoginTimer {
    private final long startTime;
    private long startMs;
    private long duration;
    private int code;

    public LoginTimer(long startTime) {
        this.startTime = startTime;
    }

    public void start() {
        startMs = System.currentTimeMillis();
    }

    public void stop() {
        // Call stop after start: if start never ran, startMs is 0 and duration becomes the whole
        // current epoch time in milliseconds.
        duration = System.currentTimeMillis() - startMs;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void report(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "init_time");
            json.put("time", startTime);
            json.put("code", code);
            json.put("duration", duration);
            StatsEvent.send(context, json);
        } catch (Exception ignored) {
        }
    }
}
