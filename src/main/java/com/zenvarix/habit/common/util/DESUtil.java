/*
 * Encrypts and decrypts text with DES in ECB mode with PKCS5 padding, the key built from the key
 * text's bytes in the given charset.
 */
package com.zenvarix.habit.common.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with the given key; cipher text is Base64.
 */
public class DESUtil {

    public static String encrypt(String data, String charset, String key) {
        try {
            // Any failure, such as a key shorter than eight bytes or an unknown charset, returns
            // null instead of throwing; decrypt throws instead.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, charset).doFinal(data.getBytes(charset)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String data, String charset, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key, charset).doFinal(Base64.decode(data, Base64.NO_WRAP)), charset);
    }

    private static Cipher cipher(int mode, String key, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec reads only the first eight key bytes, so longer keys that share those bytes
        // behave the same.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(charset))));
        return cipher;
    }
}
