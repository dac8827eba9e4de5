/*
 * Stateless string helpers; encode and md5 both treat null as an empty string and work on its
 * UTF-8 bytes.
 */
package com.galvovex.zhangshanglh.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * encode: Base64 of the UTF-8 text; md5: lowercase hex MD5; randomCode: a string of random digits.
 */
public class CodecUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        // NO_WRAP keeps the output on one line, with no line breaks or trailing newline.
        return Base64.encodeToString((text == null ? "" : text).getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(UTF8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Masking maps each byte to 0..255, e.g. -1 to 255, which prints as "ff"; the 16
                // digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String randomCode(int length) {
        Random random = new Random();
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit is 0 to 9, so leading zeros can occur; a length of 0 gives an empty
            // string.
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
