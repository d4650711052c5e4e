/*
 * Activity that receives the result of a payment made through the plugin. onCreate reads result,
 * pckName, localName and ext from the launching intent's extras and passes result to the API's
 * wxResult. When ext is "0", it starts the activity named by MCPersonalInfoActivity's class name
 * inside package pckName, and then it finishes itself. getTopActivityNameAndProcessName is a
 * static helper that reports the top task's activity.
 */
package com.weldatra.paysdk.bean.wx;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.open.Activity;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.activity.MCPersonalInfoActivity;
import com.weldatra.paysdk.jni.MCHKeyTools;
import com.weldatra.paysdk.utils.MCLog;

import java.util.List;

public class WXPayResult extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("wxPayResult");
		// 获取传递过来的参数
		String secString = "FQsSAAQX";
		MCHKeyTools.getInstance().secToNor(secString);
		
		String secString2="ExwAEQYM";
		String local2 = MCHKeyTools.getInstance().secToNor(secString2);

		// getExtras returns null when the intent carries no extras, and the getString calls below
		// would then throw.
		Bundle bundle = getIntent().getExtras();
		String result = bundle.getString("result");
		String pckName = bundle.getString("pckName");
		String localName = bundle.getString("localName");
		String ext = bundle.getString("ext");

		MCApiFactory.getMCApi().wxResult(result);
		if ("0".equals(ext)) {
			back(pckName, MCPersonalInfoActivity.class.getName());
		} else if ("1".equals(ext)) {
		}
		finish();
	}

	private void back(String localName) {
		Intent localIntent = new Intent(localName);
		startActivity(localIntent);
	}

	private void back(String pckName, String localName) {
		Intent localIntent = new Intent();
		// A name without a dot is treated as a short class name and prefixed with the package; for
		// example, "a.b" and "Main" give "a.b.Main".
		if (localName.contains(".")) {
		} else {
			localName = pckName + "." + localName;
		}
		// A missing or unexported target makes startActivity throw; the error is logged and
		// onCreate still finishes the activity.
		try {
			ComponentName mComponentName = new ComponentName(pckName, localName);
			localIntent.setComponent(mComponentName);
			startActivity(localIntent);
		} catch (Exception e) {
			MCLog.e(TAG, "返回游戏跳转失败：");
			e.printStackTrace();
		}

	}

	public static String getTopActivityNameAndProcessName(Context context) {
		String topActivityName = null;
		String processName = null;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {

			ComponentName f = runningTaskInfos.get(0).topActivity;
			String topActivityFullName = f.getClassName();
			// The dot is escaped because split takes a regex; for "a.b.Main" the name is "Main",
			// and "a.b", the part before the last dot, is returned as the process name.
			String[] temp = topActivityFullName.split("\\.");
			topActivityName = temp[temp.length - 1];

			int index = topActivityFullName.lastIndexOf(".");
			processName = topActivityFullName.substring(0, index);

			System.out.println("---->topActivityName=" + topActivityName
					+ ",processName=" + processName);
		}
		// With no running task, both parts stay null and the result is "null,null".
		return topActivityName + "," + processName;

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
