/*
 * Registers the app and device by building one register event and handing it to StatsEvent.send.
 * The event carries the app key, the uid, the SDK name and version as one string, and the device
 * serial.
 */
package cn.jiguang.verifysdk.registration;

import android.content.Context;

import org.json.JSONObject;

import cn.jiguang.verifysdk.report.StatsEvent;
import cn.jiguang.verifysdk.util.DeviceInfo;
import cn.jiguang.verifysdk.util.SdkInfo;

import core.sdk.bridge.SdkCore;

/**
 * 向平台登记本应用与设备
 */
public class SdkRegistrar {
    public static void register(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "register");
            json.put("appKey", SdkCore.getAppKey());
            json.put("uid", SdkCore.getUid());
            json.put("sdk", SdkInfo.SDK_NAME + " " + SdkInfo.version);
            // An unreadable serial is sent as an empty string, and exceptions from building or
            // sending are swallowed, so the caller never sees a failure.
            json.put("device", DeviceInfo.getDeviceSerial(context, ""));
            StatsEvent.send(context, json);
        } catch (Exception ignored) {
        }
    }
}
