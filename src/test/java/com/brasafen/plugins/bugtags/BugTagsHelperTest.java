/*
 * Robolectric tests that the Bugtags plug-in passes its start options, the lifecycle, touches,
 * user data, Lua logs and Lua exceptions to the service. Each check reads the lines LuaLog
 * recorded under "Bugtags".
 */
package com.brasafen.plugins.bugtags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.AppActivity;
import org.mivefen.game.LuaLog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BugTagsHelperTest {
    static final String USER = "{\"server\":\"s1\",\"device_id\":\"d1\",\"id\":\"7\",\"name\":\"n1\","
            + "\"language\":\"en\",\"version\":\"1.3.0\"}";

    @Test
    public void reportsReachTheBugtagsService() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // A touch at (1, 1) goes through AppActivity.dispatchTouchEvent, which forwards it, so the
        // expected line is "touch 0".
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));

        BugTagsHelper.setUserData(USER);
        BugTagsHelper.lualog("level 3 loaded");
        BugTagsHelper.sendLuaException("msg", "stack");

        List<String> logged = LuaLog.logged("Bugtags");
        assertTrue(logged.contains("start YOUR_BUGTAGS_APP_KEY location=false crashLog=true consoleLog=true userSteps=true"));
        assertTrue(logged.contains("resume " + activity));
        assertTrue(logged.contains("touch " + MotionEvent.ACTION_DOWN));
        // Each user field is expected on its own "user key=value" line.
        for (String user : new String[] {"server=s1", "device_id=d1", "id=7", "name=n1", "language=en", "version=1.3.0"}) {
            assertTrue(user, logged.contains("user " + user));
        }
        assertTrue(logged.contains("log level 3 loaded"));
        // The exception is expected last, as a frame whose file is "msg".hashCode() + ".java" and
        // whose line is "stack".hashCode().
        assertEquals("exception msg at AppActivity.sendLuaException(" + "msg".hashCode() + ".java:" + "stack".hashCode() + ")",
                logged.get(logged.size() - 1));
    }

    @Test
    public void userDataStopsAtAMissingKey() {
        Robolectric.buildActivity(AppActivity.class).setup();

        // The JSON has no "id". device_id, which comes before it, is logged, while name, which
        // comes after it, is not, so fields are read in a fixed order until one is missing.
        BugTagsHelper.setUserData("{\"server\":\"s1\",\"device_id\":\"d1\",\"name\":\"n1\"}");

        List<String> logged = LuaLog.logged("Bugtags");
        assertTrue(logged.contains("user device_id=d1"));
        assertFalse(logged.contains("user name=n1"));
    }
}
