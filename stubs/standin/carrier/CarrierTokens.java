package standin.carrier;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in helper shared by the carrier SDK stand-ins (CM, CU, CU2, CT): issues the tokens and
 * access codes those stand-ins hand out and remembers the SIM number behind each one, so the
 * vendor server stand-in can map a token back to the number. Not part of any carrier SDK.
 */
public final class CarrierTokens {

    private static final Map<String, String> NUMBERS = new ConcurrentHashMap<>();
    private static final AtomicLong COUNTER = new AtomicLong();

    private CarrierTokens() {
    }

    /**
     * A fresh token: hex SHA-256 over carrier, appId, number and a counter. The number is
     * remembered for numberFor.
     */
    public static String issue(String carrier, String appId, String number) {
        String seed = carrier + "|" + appId + "|" + number + "|" + COUNTER.incrementAndGet();
        String token;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            token = sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (number != null) {
            NUMBERS.put(token, number);
        }
        return token;
    }

    /**
     * The number a token was issued for, or null when the token is unknown.
     */
    public static String numberFor(String token) {
        return token == null ? null : NUMBERS.get(token);
    }

    /**
     * "138****1234" style: first 3 digits, ****, last 4. Shorter input gives "****".
     */
    public static String mask(String number) {
        if (number == null) {
            return null;
        }
        if (number.length() < 7) {
            return "****";
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    /**
     * The SIM's number from TelephonyManager.getLine1Number(); null when there is none or it
     * can't be read.
     */
    public static String simNumber(Context ctx) {
        if (ctx == null) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
