/*
 * Static wrapper around the Bugtags SDK. start configures reporting (location off; crash, console
 * and user-step tracking on) and launches it, init stores the activity that the lifecycle and
 * touch forwarders hand to Bugtags, and the remaining methods relay user fields, log lines and
 * script errors. init must run before onResume, onPause or dispatchTouchEvent, otherwise they pass
 * a null activity.
 */
package com.brasafen.plugins.bugtags;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class BugTagsHelper {
	public static Activity mActivity;
	public static Context mContext;
	
	static String app_id = "YOUR_BUGTAGS_APP_KEY";
	
	public static void init(Activity activity,Context context) {
		mActivity = activity;
		mContext = context;
	}
	
	/**
	 * Uses the class-level placeholder key; callers with a real key should use the two-argument
	 * overload.
	 */
	public static void start(Application app){
		start(app, app_id);
	}

	public static void start(Application app, String app_id) {
		BugtagsOptions options = new BugtagsOptions.Builder().
				trackingLocation(false).
				trackingCrashLog(true).
				trackingConsoleLog(true).
				trackingUserSteps(true).
				build();
		Bugtags.start(app_id, app, 0, options);
	}
		
	public static void onResume(){
		Bugtags.onResume(mActivity);
	}
	public static void onPause(){
		Bugtags.onPause(mActivity);
	}
	
	public static void dispatchTouchEvent(MotionEvent event){
		Bugtags.onDispatchTouchEvent(mActivity, event);
	}
	
	public static void setUserData(String user_json){
		
		// getString throws on any missing key, so fields after it are skipped while earlier ones
		// stay set.
		try {
			JSONObject json = new JSONObject(user_json);
			

				Bugtags.setUserData("server", json.getString("server"));
				Bugtags.setUserData("device_id", json.getString("device_id"));
				Bugtags.setUserData("id", json.getString("id"));
				Bugtags.setUserData("name", json.getString("name"));
				Bugtags.setUserData("language", json.getString("language"));
				Bugtags.setUserData("version", json.getString("version"));
				
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public static void lualog(String log){	
		Log.w("bugtags:", log);
		Bugtags.log(log);
	}

	public static void sendLuaException(String msg,String stack) {
		Log.e("bugtags:", msg);
		Log.e("bugtags:", stack);
		// synthetic frame derived from the Lua error so reports group by message and traceback
		Throwable ex = new Throwable(msg);
		// hashCode can be negative, so the file name may read like "-42.java".
		StackTraceElement[] trace = new StackTraceElement[] { new StackTraceElement("AppActivity","sendLuaException",msg.hashCode()+".java",stack.hashCode()), };
		ex.setStackTrace(trace);
		Bugtags.sendException(ex);
	}

}
