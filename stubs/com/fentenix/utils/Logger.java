// Stand-in for the fentenix SDK's log: writes to the android log.
package com.fentenix.utils;

import android.util.Log;

public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
