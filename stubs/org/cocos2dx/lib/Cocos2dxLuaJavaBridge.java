// Stand-in for the cocos2d-x Lua bridge: there is no Lua VM here, so each call to a Lua function
// is logged under the tag "Cocos2dxLuaJavaBridge" as "<function id> <value>".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    /**
     * Always gives 0 and runs no Lua here, unlike cocos2d-x, where this native call invokes the
     * Lua function.
     */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, luaFunctionId + " " + value);
        return 0;
    }
}
