/*
 * Stand-in for the vendor's server, on loopback: it hands out each registered app's config
 * (GET /config?appKey=) and exchanges a token the SDK handed out for the phone number
 * (POST /loginToken {appId, appKey, token}). Login tokens are the SDK's AES-wrapped JSON, whose
 * "token" is the carrier token; tokens from verify are carrier tokens as they are. Carrier tokens
 * are mapped back to numbers through standin.carrier.CarrierTokens.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.carrier.CarrierTokens;

public class VendorServer {
    private final HttpServer server;
    // appKey -> appId
    private final Map<String, String> apps = new ConcurrentHashMap<>();
    // A test may delay the config answer to run past the SDK's time budget.
    public volatile long configDelayMs;

    public VendorServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", this::config);
        server.createContext("/loginToken", this::loginToken);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void registerApp(String appId, String appKey) {
        apps.put(appKey, appId);
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange ex) throws IOException {
        try {
            if (configDelayMs > 0) Thread.sleep(configDelayMs);
            String query = ex.getRequestURI().getQuery();
            String appKey = query != null && query.startsWith("appKey=") ? query.substring(7) : "";
            String appId = apps.get(appKey);
            if (appId == null) {
                reply(ex, 404, new JSONObject().put("code", 404).put("message", "unknown appKey"));
                return;
            }
            JSONObject carrier = new JSONObject()
                    .put("mobileAppId", "cm" + appId).put("mobileAppKey", "cmkey" + appKey)
                    .put("telecomAppId", "ct" + appId).put("telecomAppKey", "ctkey" + appKey);
            JSONArray channels = new JSONArray()
                    .put(new JSONObject().put("name", "CU").put("appId", "cu" + appId).put("appSecret", "cusecret" + appKey))
                    .put(new JSONObject().put("name", "CU2").put("appId", "cu2" + appId).put("appSecret", "cu2secret" + appKey));
            reply(ex, 200, new JSONObject().put("carrier", carrier).put("channels", channels).put("autoChannel", 1)
                    .put("wifiSwitchTime", 0).put("features", new JSONArray().put("logintoken_info")));
        } catch (Exception e) {
            reply(ex, 500, "{\"code\":500}");
        }
    }

    private void loginToken(HttpExchange ex) throws IOException {
        try {
            JSONObject req = new JSONObject(read(ex.getRequestBody()));
            String appId = req.optString("appId");
            String appKey = req.optString("appKey");
            String token = req.optString("token");
            if (!appId.equals(apps.get(appKey))) {
                reply(ex, 200, new JSONObject().put("code", 3003).put("message", "appId or appKey invalid"));
                return;
            }
            String number = CarrierTokens.numberFor(unwrap(token, appKey));
            if (number == null) {
                reply(ex, 200, new JSONObject().put("code", 3002).put("message", "token invalid"));
                return;
            }
            reply(ex, 200, new JSONObject().put("code", 3000).put("phone", number));
        } catch (Exception e) {
            reply(ex, 400, new JSONObject().toString());
        }
    }

    /**
     * The carrier token inside a login token, or the token itself when it is not one.
     */
    private static String unwrap(String token, String appKey) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(appKey.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            byte[] key = hex.substring(8, 24).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(token)), StandardCharsets.UTF_8);
            return new JSONObject(json).getString("token");
        } catch (Exception e) {
            return token;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
