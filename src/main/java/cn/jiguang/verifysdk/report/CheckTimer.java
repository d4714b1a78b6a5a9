/*
 * Collects the outcome of one environment check. The time is fixed at construction, and the
 * setters fill in the data switch, Wi-Fi, network generation and result. report then sends them as
 * one check event. The setters must run before report, because any field left unset goes out as
 * false or 0.
 */
package cn.jiguang.verifysdk.report;

import android.content.Context;

import org.json.JSONObject;

/**
 * 环境检查结果统计
 */
public class CheckTimer {
    private final long time;
    private boolean dataEnabled;
    private boolean wifiConnected;
    private int networkType;
    private boolean result;

    public CheckTimer(long time) {
        this.time = time;
    }

    public void setDataEnabled(boolean dataEnabled) {
        this.dataEnabled = dataEnabled;
    }

    public void setWifiConnected(boolean wifiConnected) {
        this.wifiConnected = wifiConnected;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void report(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "check");
            json.put("time", time);
            json.put("data", dataEnabled);
            json.put("wifi", wifiConnected);
            json.put("net", networkType);
            json.put("result", result);
            // Exceptions from building or sending the event are swallowed.
            StatsEvent.send(context, json);
        } catch (Exception ignored) {
        }
    }
}
