package com.weldatra.paysdk.utils;

import android.util.Log;

/**
 * The SDK's log: writes to the android log only while isDebug is on.
 */
public class MCLog {
    /**
     * Off by default; turn it on before logging to see any output.
     */
    public static boolean isDebug = false;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }
}
