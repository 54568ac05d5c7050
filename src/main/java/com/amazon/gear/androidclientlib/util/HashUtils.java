/*
 * Computes the lowercase hex SHA-1 digest of a string's UTF-8 bytes; if the algorithm or encoding
 * is unavailable it logs the case and returns an empty string, since no digit has been appended
 * yet.
 */
package com.amazon.gear.androidclientlib.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class HashUtils {
    private static final String TAG = HashUtils.class.getCanonicalName();
    public static String sha1(String input) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            byte[] result = mDigest.digest(input.getBytes("UTF-8"));
            for (byte b : result) {
                // %02X gives two digits per byte and shows a negative byte unsigned, so -1 becomes
                // "FF"; the 20 digest bytes yield 40 characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString().toLowerCase(Locale.US);
        } catch (NoSuchAlgorithmException exception) {
            Log.i(TAG,"SHA-1 algorithm not found");
        } catch (UnsupportedEncodingException exception) {
            Log.i(TAG,"UnsupportedEncodingException");
        }
        return sb.toString();
    }
}
