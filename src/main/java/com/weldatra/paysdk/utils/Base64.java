package com.weldatra.paysdk.utils;

/**
 * Decodes the standard Base64 alphabet; throws IllegalArgumentException on other text.
 */
public class Base64 {
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
