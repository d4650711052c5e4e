package com.weldatra.paysdk.utils;

/**
 * Decodes the standard Base64 alphabet; throws IllegalArgumentException on other text.
 */
public class Base64 {
    /**
     * Standard alphabet only: '-', '_' and line breaks are rejected.
     */
    public static byte[] decode(String str) {
        return java.util.Base64.getDecoder().decode(str);
    }
}
