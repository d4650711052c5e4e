// Stand-in for the fentenix SDK's statistics service, which can't be had here: events are logged
// under the tag "Statistics".
package com.fentenix.utils;

import android.util.Log;

import java.util.Map;

public class Statistics {
    public static void onEvent(String event, Map<String, String> params) {
        Log.i("Statistics", event + " " + params);
    }
}
