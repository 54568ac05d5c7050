package com.amazon.gear.androidclientlib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Form-encodes value as UTF-8 for a URL query parameter, e.g. "a b&c" gives "a+b%26c".
     */
    public static String getURLEncodedString(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
