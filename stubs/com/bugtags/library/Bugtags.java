// Stand-in for the Bugtags bug-report service, which can't be had here: it keeps the options and logs
// (tag "Bugtags") what it is given after start; reports before start are dropped.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.MotionEvent;

public class Bugtags {
    static final String TAG = "Bugtags";
    static BugtagsOptions options;

    public static void start(String appKey, Application app, int invocationEvent, BugtagsOptions opts) {
        options = opts;
        Log.i(TAG, "start " + appKey + " " + opts);
    }

    private static void report(String what) {
        if (options != null) {
            Log.i(TAG, what);
        }
    }

    public static void onResume(Activity activity) {
        report("resume " + activity);
    }

    public static void onPause(Activity activity) {
        report("pause " + activity);
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        report("touch " + event.getAction());
    }

    public static void setUserData(String key, String value) {
        report("user " + key + "=" + value);
    }

    public static void log(String message) {
        report("log " + message);
    }

    public static void sendException(Throwable exception) {
        report("exception " + exception.getMessage() + " at " + exception.getStackTrace()[0]);
    }
}
