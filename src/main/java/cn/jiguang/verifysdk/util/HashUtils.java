/*
 * Hex-encodes MD5 digests and tests strings for emptiness.
 */
package cn.jiguang.verifysdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtils {

    /**
     * MD5 摘要的 32 位小写十六进制串
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and formats negative bytes by their low 8
                // bits, so 0x0a gives "0a" and the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null text also ends here, since its NullPointerException is caught and rethrown as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEmpty(String text) {
        // Unlike hash, accepts null.
        return text == null || text.length() == 0;
    }
}
