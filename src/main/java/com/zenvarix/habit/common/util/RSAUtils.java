/*
 * Builds an RSA public key from the embedded Base64 X.509 text on every call, encrypts the UTF-8
 * bytes of the input with PKCS#1 v1.5 padding and returns the ciphertext as unwrapped Base64.
 */
package com.zenvarix.habit.common.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts credentials with the server's RSA public key; the result is Base64 text.
 */
public class RSAUtils {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4ieeSpzHEJKhYSOv/FeOVaWLPaKLxoie8hi7/kHFomlhvPjCf5KC9m7hbWVad1Hnhh/WtDHEIqCrB0JaMLZhFTY3oUS+baRDtGggDn4RvL7IUXMnQYW8d6LSJJ/5CHfR2UnvdAUnNaIOSebu/Qr9YeIFEHnwqWbMKorQ60zfF/wIDAQAB";

    public static String encrypt(String data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            // PKCS#1 v1.5 padding is random, so the same input gives different output on each
            // call, and it caps how long the input may be for the key size.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including null input or input too long for the key, surfaces as an
            // unchecked IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }
}
