/*
 * Parses a server config JSON string into carrier app credentials, an ordered channel list with
 * its auto-switch flag, a Wi-Fi switch time and a feature set. The raw text is kept so AuthManager
 * can save it and parse it again later. Missing keys give empty strings or 0 instead of errors.
 * Text that is not JSON, or a channel entry that is not an object, throws from the constructor.
 */
package cn.jiguang.verifysdk.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import cn.jiguang.verifysdk.model.ChannelConfig;

/**
 * 服务端下发的配置：各运营商的应用 ID/密钥、联通通道、功能开关
 */
public class AuthConfig {
    public static class CarrierConfig {
        public String mobileAppId;
        public String mobileAppKey;
        public String telecomAppId;
        public String telecomAppKey;
    }

    public final CarrierConfig carrierConfig = new CarrierConfig();
    public final ChannelConfig channels = new ChannelConfig();
    public int wifiSwitchTime;
    /**
     * Package-private; code outside the package queries it through supports, which matches feature
     * names exactly.
     */
    final Set<String> features = new HashSet<>();
    /**
     * Original JSON text, which AuthManager.save writes to preferences.
     */
    final String raw;

    AuthConfig(String raw) throws Exception {
        this.raw = raw;
        JSONObject json = new JSONObject(raw);
        JSONObject carrier = json.optJSONObject("carrier");
        // Without a "carrier" object, all four credential fields stay null rather than empty.
        if (carrier != null) {
            carrierConfig.mobileAppId = carrier.optString("mobileAppId");
            carrierConfig.mobileAppKey = carrier.optString("mobileAppKey");
            carrierConfig.telecomAppId = carrier.optString("telecomAppId");
            carrierConfig.telecomAppKey = carrier.optString("telecomAppKey");
        }
        JSONArray list = json.optJSONArray("channels");
        // The null check in the loop condition turns an absent "channels" array into an empty
        // list. Entries keep the server's order, and ChannelConfig.findChannel scans them front to
        // back.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            ChannelConfig.Channel channel = new ChannelConfig.Channel();
            channel.name = c.optString("name");
            channel.appId = c.optString("appId");
            channel.appSecret = c.optString("appSecret");
            channels.channels.add(channel);
        }
        channels.autoChannel = json.optInt("autoChannel");
        wifiSwitchTime = json.optInt("wifiSwitchTime");
        JSONArray f = json.optJSONArray("features");
        for (int i = 0; f != null && i < f.length(); i++) {
            features.add(f.getString(i));
        }
    }

    public boolean supports(String feature) {
        return features.contains(feature);
    }
}
