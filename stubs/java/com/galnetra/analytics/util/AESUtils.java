// Stand-in for the galnetra analytics SDK's AESUtils: AES/ECB/PKCS5Padding, key = UTF-8 bytes, Base64 output.
package com.galnetra.analytics.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static class SymmetricEncrpytionException extends Exception {
        SymmetricEncrpytionException(Throwable cause) {
            super(cause);
        }
    }

    public static String encrypt(String key, String data) throws SymmetricEncrpytionException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new SymmetricEncrpytionException(e);
        }
    }
}
