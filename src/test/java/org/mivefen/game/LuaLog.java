package org.mivefen.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/** What the Lua bridge stand-in logged for a function id, and a wait for answers from other threads. */
public class LuaLog {
    public static List<String> values(int luaFunctionId) {
        List<String> values = new ArrayList<String>();
        // The trailing space keeps id 1 from matching lines for id 12; "7 {...}" gives "{...}" for
        // id 7.
        String prefix = luaFunctionId + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            if (item.msg.startsWith(prefix)) {
                values.add(item.msg.substring(prefix.length()));
            }
        }
        return values;
    }

    /** The last value Lua got, as JSON; fails when Lua got none. */
    public static JSONObject last(int luaFunctionId) throws JSONException {
        List<String> values = values(luaFunctionId);
        if (values.isEmpty()) {
            throw new AssertionError("Lua function " + luaFunctionId + " got nothing");
        }
        return new JSONObject(values.get(values.size() - 1));
    }

    /** Idles the main looper until done says so, for up to ten seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms make the ten seconds; done is checked before each sleep, so nothing
        // waits when it already holds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, since the last round's idle may have finished the work.
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer within ten seconds");
        }
    }

    /** Lines logged under a tag. */
    public static List<String> logged(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The last line logged under a tag. */
    public static String lastLogged(String tag) {
        List<String> lines = logged(tag);
        // With nothing logged under the tag this throws IndexOutOfBoundsException.
        return lines.get(lines.size() - 1);
    }
}
