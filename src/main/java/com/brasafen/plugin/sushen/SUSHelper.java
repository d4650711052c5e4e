/*
 * Connects a Cocos2d-x Lua game to an account and payment SDK obtained from MCApiFactory, keeping
 * all of its state in static fields. Lua must call init first to store the Activity and Context,
 * and then initSdk, login, showQuitePage or purchase. Each of those calls records a Lua function
 * handle, and the SDK later answers through the shared observer and callback objects. These turn
 * its numeric result codes into JSON strings and pass them to the stored handle through
 * Cocos2dxLuaJavaBridge. On stop and destroy, the lifecycle hooks ask the SDK to stop its floating
 * view.
 */
package com.brasafen.plugin.sushen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.GPSDKInitResult;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPSDKInitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.paysdk.utils.MCLog;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.brasafen.plugins.AccountEnum;
import org.mivefen.game.ApiResult;
import org.mivefen.game.Utils;

public class SUSHelper {
	
	/**
	 * Almost every method reads mActivity and mContext, so init must run before any of them or
	 * they throw NullPointerException.
	 */
	public static Activity  mActivity;
	public static Context  mContext;
	/**
	 * Lua function handles start at zero and are overwritten by each matching call, so a second
	 * request of the same kind redirects any pending answer to the newer handle.
	 */
	public static int login_callfunc = 0;
	public static int logout_callfunc = 0;
	public static int on_purchase_callfunc = 0;
	public static int quite_callfunc = 0;
	public static int init_callfunc = 0;
	
	private static String token = "";
	private static String ssoid = "";
	private static String app_id = "";
	private static String game_id = "";

	private static String purchase_params = "";
	
	public static String TAG = "SUSHelper>>>bugtags>";

	public static void init(Activity activity,Context context) {
		mActivity = activity;
		mContext = context;
	}

	/**
	 * params must be a JSON object holding string keys sushen_app_id and game_id. Bad JSON or a
	 * missing key reports failure at once. Otherwise the result arrives later through initObsv.
	 */
	public static void initSdk(String params,int callfunc) {
		
		init_callfunc = callfunc;
		
		try {
			JSONObject json_data = new JSONObject(params);
			app_id = json_data.getString("sushen_app_id");
			game_id = json_data.getString("game_id");

			// The SDK setup runs on the UI thread and also registers mLogoutObsv, so logouts
			// started from inside the SDK reach logout_callfunc.
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					MCLog.isDebug = true;
					MCApiFactory.getMCApi().initTestParams("1", "自然注册", game_id, Utils.getAppName(), app_id);
					MCApiFactory.getMCApi().init(mContext, initObsv);
					MCApiFactory.getMCApi().initExitFromPersonInfoParams(mLogoutObsv);
					Log.w(TAG, "initSdk>>>>");
					
				}
			});


		} catch (JSONException e) {
			e.printStackTrace();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc, getInitInfo(ApiResult.json_failure));
		}

    }
	
	/**
	 * Parses result as JSON, adds "sdk_type":"sushen" and serializes it again. If result is not a
	 * JSON object, it returns ApiResult.json_failure instead.
	 */
	private static String getInitInfo(String result){
		String init_info = ApiResult.json_successed;
		
		try {
			JSONObject json_data = new JSONObject(result);
			json_data.put("sdk_type", "sushen");
			init_info  = json_data.toString();
			return init_info;
		} catch (JSONException e) {
			e.printStackTrace();
			return ApiResult.json_failure;
		}
	}
	
	public static IGPSDKInitObsv initObsv = new IGPSDKInitObsv() {
		
		@Override
		public void onInitFinish(final GPSDKInitResult initResult) {

			Log.w(TAG, "initObsv>>>" + initResult.mInitErrCode);
			// Only code 1 counts as success, and every other code is reported to Lua as failure.
			switch (initResult.mInitErrCode) {
			case 1:
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc, getInitInfo(ApiResult.json_successed));
				break;

			default:
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc, getInitInfo(ApiResult.json_failure));
				break;

			}
			
		}
	};
	
	/****************************** login ***************************************/
	public static void login(int login_callfunc,int logout_callfunc) {
		// The class name is needed here because the parameters shadow the static fields of the
		// same name.
		SUSHelper.login_callfunc = login_callfunc;
		SUSHelper.logout_callfunc = logout_callfunc;
		
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				MCApiFactory.getMCApi().startlogin(mContext, mUserObsv);
			}
		});	
	}
	
	public static void logout() {

	    // Unlike login, this calls the SDK on the caller's thread, and the outcome arrives in
	    // mLogoutObsv.
	    MCApiFactory.getMCApi().sdkLogOff(mLogoutObsv);
	}

	public static IGPUserObsv mUserObsv = new IGPUserObsv() {

		@Override
		public void onFinish(GPUserResult result) {

			// Code -1 reports failure and code 1 sends the user data. Any other code sends
			// nothing, so the Lua login handle is never called.
			switch (result.getmErrCode()) {
			
			case -1:
				Log.w(TAG, "登录回调:登录失败");
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc, ApiResult.json_failure);
				break;
			case 1:
				String uid = result.getAccountNo();
				String token =  result.getToken();
				String ssoid =  result.getAccount();
				
				System.out.println("userid = " + uid);
				System.out.println("token = " + token);
				
				try {
					// The success payload carries the keys user_id, token, account_type and
					// result.
					JSONObject json = new JSONObject();
				    json.put("user_id", result.getAccountNo());
				    json.put("token", result.getToken());
				    json.put("account_type", AccountEnum.sushen);
				    json.put("result", ApiResult.successed);
 
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc, json.toString());
					
				} catch (JSONException e) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc, ApiResult.json_failure);
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			
		}
	};
	
	public static IGPExitObsv mLogoutObsv = new IGPExitObsv() {
		
		@Override
		public void onExitFinish(GPExitResult exitResult) {
			// Codes -4 and -5 both report success to logout_callfunc. Code -6 and any other code
			// only log or do nothing, so Lua gets no reply.
			switch (exitResult.mResultCode) {
			case -4:
				Log.w(TAG, "退出回调:执行SDK个人中心退出方法");
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logout_callfunc, ApiResult.json_successed);
				break;
			case -5:
				Log.w(TAG, "退出回调:注销成功方法回调");
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logout_callfunc, ApiResult.json_successed);
				break;
			case -6:
				Log.w(TAG, "退出回调:注销失败方法回调");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives the outcome of the exit dialog opened by showQuitePage. Only code -2 reaches Lua.
	 */
	public static IGPExitObsv mExitObsv = new IGPExitObsv() {

		@Override
		public void onExitFinish(GPExitResult exitResult) {
			switch (exitResult.mResultCode) {
			case -1:
				Log.w(TAG, "退出回调:调用退出弹框失败");
				break;

			case -3:
				Log.w(TAG, "退出回调:调用关闭退出弹框");
				break;

			case -2:
				Log.w(TAG, "退出回调:退出方法回调");
				// On -2 it first logs off with the SDK, then notifies quite_callfunc, and then
				// moves the app to the background.
				MCApiFactory.getMCApi().sdkLogOff(mExitObsv);
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(quite_callfunc, ApiResult.json_successed);

				// ACTION_MAIN with CATEGORY_HOME brings the launcher to the front instead of
				// finishing the activity.
				Intent MyIntent = new Intent(Intent.ACTION_MAIN);// 通过Intent启动Home程序
				MyIntent.addCategory(Intent.CATEGORY_HOME);
				mActivity.startActivity(MyIntent);

				break;

			case -6:
				Log.w(TAG, "退出回调:注销失败方法回调");

				break;
			case -5:
				Log.w(TAG, "退出回调:注销成功方法回调");

				break;
			default:
				break;
			}
		}
	};

	public static void showQuitePage(int callfunc) {
		Log.w(TAG, "showQuitePage>>"  );
		
		// The handle is stored before the dialog opens so that mExitObsv can find it when code -2
		// arrives.
		quite_callfunc = callfunc;
		
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				MCApiFactory.getMCApi().exit(mContext, mExitObsv);
			}
		});
	}
	
	/**************************** purchase  ******************************************/
	public static void purchase(String purchase_id,int callfunc) {

		// Despite its name, purchase_id is a JSON string with the keys price, order_id,
		// product_name and currency_name.
		Log.w(TAG, "purchase>>" + purchase_id );
		on_purchase_callfunc = callfunc;
		
		try {
			JSONObject json_data = new JSONObject(purchase_id);
			
			// price is read as a whole number and multiplied by 100. For example, 6 becomes 600,
			// and 6.5 is truncated by getInt to 6, giving 600.
			int price = json_data.getInt("price") * 100;

			OrderInfo purchase_info = new OrderInfo();
			purchase_info.setAmount(price);
			purchase_info.setExtendInfo(json_data.getString("order_id"));
			purchase_info.setProductDesc(json_data.getString("product_name"));
			// currency_name becomes the product name, while product_name becomes the description.
			purchase_info.setProductName(json_data.getString("currency_name"));
			
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					
				}
			});
			
			// pay runs on the calling thread, and its result comes back through payCallback.
			MCApiFactory.getMCApi().pay(mContext, null, purchase_info, payCallback);
			
		} catch (JSONException e) {
			e.printStackTrace();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc, ApiResult.json_failure);
		}

	}
	

	public static PayCallback payCallback = new PayCallback() {
		@Override
		public void callback(String result) {
			Log.w(TAG, "客户端支付结果：" + result);
			
			try {
				// Keeps the text before the first dot, so "100.0" becomes "100". With no dot,
				// indexOf gives -1 and substring throws, and the catch leaves result unchanged.
				result = result.substring(0, result.indexOf("."));
			} catch (Exception e) {

			}

			// Only "100" is treated as success, and every other result reports failure.
			switch (result) {
			case "100": {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc, ApiResult.json_successed);
				break;

			}
			default:{
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc, ApiResult.json_failure);
			}
				break;
			}
		}
	};
	
	public static void getUserInfo() {
		
	}
	
	/**************************** life cycle ****************************************************/
	public static void onStart() {
		Log.w(TAG, "-----------------------onStart()" );
		
	}


	public static void onRestart() {
		Log.w(TAG, "-----------------------onRestart()" );

	}

	public static void onResume() {
		Log.w(TAG, "-----------------------onResume()" );
		
	}


	public static void onPause() {
		Log.w(TAG, "-----------------------onPause()" );
		
	}


	/**
	 * onStop and onDestroy post stopFloating to the UI thread, while the other lifecycle hooks
	 * only log.
	 */
	public static void onStop() {
		Log.w(TAG, "-----------------------onStop()" );
        mActivity.runOnUiThread(new Runnable() {
			public void run() {
				MCApiFactory.getMCApi().stopFloating(mContext);
			}
		});
	}


	public static void onDestroy() {
		Log.w(TAG, "-----------------------onDestroy()" );
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				MCApiFactory.getMCApi().stopFloating(mContext);
			}
		});
	 
	}

}
