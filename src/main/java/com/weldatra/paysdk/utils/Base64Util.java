package com.weldatra.paysdk.utils;

import java.io.UnsupportedEncodingException;

/**
 * Decodes the URL-safe Base64 alphabet to UTF-8 text; throws IllegalArgumentException on other
 * text.
 */
public class Base64Util {
    /**
     * URL-safe alphabet, with '-' and '_' in place of '+' and '/'; the bytes are read as UTF-8.
     */
    public static String getDecodeStr(String str) throws UnsupportedEncodingException {
        return new String(java.util.Base64.getUrlDecoder().decode(str), "utf-8");
    }
}
