/*
 * Offers a single static string encryptor.
 */
package cn.jiguang.verifysdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * AES/CBC/PKCS5Padding，16 字节密钥同时作 IV，结果为 Base64(NO_WRAP)
     */
    public static String encrypt(String plain, String key) throws Exception {
        // The key's UTF-8 bytes also serve as the IV, which CBC requires to be 16 bytes, so any
        // other key length makes init throw.
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        // NO_WRAP keeps the Base64 text on one line with no newlines.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
