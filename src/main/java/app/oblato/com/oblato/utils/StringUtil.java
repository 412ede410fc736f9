/*
 * Builds and reads the encrypted text exchanged with the server and supplies a device identifier.
 * Encryption is AES in ECB mode with PKCS5 padding over UTF-8 text, output as unwrapped Base64 and
 * then URL-encoded on the fixed-key path. Decryption strips surrounding quotes before decoding.
 * Both directions derive a 16-byte key from the key text through keySpec, and every crypto or
 * encoding failure is logged and returned as null.
 */
package app.oblato.com.oblato.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串及加密解密工具
 */
public class StringUtil {

    /**
     * 没有token时使用的固定密钥
     */
    private static final String APP_KEY = "ObLaToRecycleKey";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 使用固定密钥加密后再进行URL编码
     */
    public static String toUrlAESEncrypt(String json) {
        // If encryption fails, the null passed on makes URL encoding fail too, so the result is
        // null.
        return toUrlStr(toAES(json, APP_KEY));
    }

    /**
     * 以key为密钥进行AES加密，返回Base64文本
     */
    public static String toAES(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] bytes = cipher.doFinal(plain.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line, so no newline ends up in the URL-encoded
            // value.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            MyLog.debug("加密失败", e);
            return null;
        }
    }

    public static String toUrlStr(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            MyLog.debug("URL编码失败", e);
            return null;
        }
    }

    /**
     * 使用固定密钥解密返回的数据
     */
    public static String AESToStringForSplit(String cipherText) {
        return AESToStringForSplit(cipherText, APP_KEY);
    }

    /**
     * 以key为密钥解密返回的Base64文本，失败时返回null
     */
    public static String AESToStringForSplit(String cipherText, String key) {
        try {
            String text = cipherText.trim();
            // 去掉首尾的引号和空白
            while (text.startsWith("\"")) {
                text = text.substring(1).trim();
            }
            while (text.endsWith("\"")) {
                text = text.substring(0, text.length() - 1).trim();
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] bytes = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            MyLog.debug("解密失败", e);
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        if (key == null) {
            key = "";
        }
        // Arrays.copyOf pads a shorter key with zero bytes or truncates a longer one to 16 bytes,
        // so any key text yields an AES-128 key; for example, a 20-byte key uses only its first 16
        // bytes.
        return new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES");
    }

    /**
     * 设备标识，作为登录的pass提交；未授予READ_PHONE_STATE时为空
     */
    public static String id(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is unavailable, a random UUID is generated once and stored in the
        // "device_id" preferences, so later calls return the same value; commit writes it
        // synchronously.
        if (id == null) {
            SharedPreferences preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
            id = preferences.getString("uuid", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("uuid", id).commit();
            }
        }
        return id;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
