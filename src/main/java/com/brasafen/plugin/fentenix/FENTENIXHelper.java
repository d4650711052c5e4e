/*
 * Bridges Lua game scripts to the FenteNix login and payment SDK through static methods, and
 * reports every outcome back to Lua as a JSON string through Cocos2dxLuaJavaBridge. init must run
 * first, because every SDK call goes through mActivity. initSdk or initSdkEx then stores app_id,
 * which login, purchase and the user center all reuse. The Lua callback handles, keys and pending
 * pay parameters are shared static fields, so each new call replaces the handle and data left by
 * the previous one. SDK calls are posted to the UI thread, and their results arrive asynchronously
 * through the SDK callbacks.
 */
package com.brasafen.plugin.fentenix;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.openid.channel.IpayOpenidApi;
import com.fentenix.openid.channel.LoginResultCallback;
import com.fentenix.sdk.main.FenteNix;
import com.fentenix.sdk.main.FenteNixOrderUtils;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.brasafen.plugins.AccountEnum;
import org.mivefen.game.ApiResult;

public class FENTENIXHelper
{		
	//lua回调函数
	public static int login_callfunc = 0;
	/**
	 * Set by login, and invoked only from showUserCenter.
	 */
	public static int logout_callfunc = 0;
	public static int on_purchase_callfunc = 0;
	public static int quite_callfunc = 0;  
	public static int init_callfunc = 0;  
	
	
	//私有成员
	private static String app_id = "";
	/**
	 * Only initSdk sets this; initSdkEx leaves it unchanged, and getTransdata signs orders with
	 * it.
	 */
	private static String private_key = "";
    private static String public_key = "";
    
    /**
     * Static so the posted runnable can read it, which means it holds whatever the latest purchase
     * call stored by the time the UI thread runs.
     */
    private static String purchase_params = "";
    /**
     * Voucher fetched by purchase and handed to startPay; purchaseEx does not use it.
     */
    private static JSONObject openidJson = null;
    
    //公有成员
    public static Activity mActivity;
    public static Context mContext;
    
    public static String TAG = "FENTENIXHelper";
    
    /**
     * Must be called before any other method here, since they all dereference mActivity.
     */
    public static void init(Activity acty, Context cont)   
    {
    	mActivity = acty;
    	mContext = cont;   	
    }
    
    public static void onResume()
    {
    	Log.w(TAG, "onResume");
    }
    
    public static void onPause()
    {
    	Log.w(TAG, "onPause");
    }
    
    /**
     * Expects JSON with app_id, private_key and public_key; if any is missing, the JSONException
     * path reports json_failure at once and neither SDK is initialized.
     */
    public static void initSdk(final String purchase_id, final int callfunc)
	{
    	init_callfunc = callfunc;
		try
		{
			JSONObject json_data = new JSONObject(purchase_id);
			app_id = json_data.getString("app_id");		
			private_key = json_data.getString("private_key");
			public_key = json_data.getString("public_key");
			
			mActivity.runOnUiThread(new Runnable(){
				public void run()
				{
					
					// The openid and pay SDKs are both initialized with the same app_id, and
					// success is reported to Lua only after both calls have run on the UI thread.
					IpayOpenidApi.getInstance().initOpenId(mActivity,
                            1, app_id);					
					FenteNix.init(mActivity, 1, app_id);
					
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc, ApiResult.json_successed);
				}
			});
		}catch (JSONException e){
			e.printStackTrace();

			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc, ApiResult.json_failure);
		}
		
	}   
    
    /**
     * Lighter variant that reads only app_id, initializes only the pay SDK, and tags both results
     * with sdk_type through getInitInfo.
     */
    public static void initSdkEx(final String purchase_id, final int callfunc){
    	init_callfunc = callfunc;
		try
		{
			JSONObject json_data = new JSONObject(purchase_id);
			app_id = json_data.getString("app_id");		
			
			mActivity.runOnUiThread(new Runnable(){
	    		@Override
				public void run()
				{				
	    			FenteNix.init(mActivity, 1, app_id);
					
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc, getInitInfo(ApiResult.json_successed));
				}
			});
			
		}catch (JSONException e){
			e.printStackTrace();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc, getInitInfo(ApiResult.json_failure));
		}
    	    	
    }
    
    /**
     * Parses the given JSON and adds sdk_type, so {"a":1} becomes {"a":1,"sdk_type":"fentenix"};
     * if the input is not a JSON object, it returns json_failure instead.
     */
    private static String getInitInfo(String json_result){
    	String init_info = ApiResult.json_successed;
    	try {
			JSONObject jsonObject = new JSONObject(json_result);
			jsonObject.put("sdk_type", "fentenix");
			init_info = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			init_info = ApiResult.json_failure;
		} 
    	
    	return init_info;
    }
	
    /**
     * Both handles are stored before login starts; logout_cb is used later by showUserCenter, not
     * by the login flow.
     */
    public static void login(int login_cb, int logout_cb){
    	login_callfunc = login_cb;
    	logout_callfunc = logout_cb;
    	
    	sdkLogin();
    }
    
    private static void sdkLogin()
	{
		mActivity.runOnUiThread(new Runnable(){
			public void run()
			{
				boolean is_force = false;
				IpayOpenidApi.getInstance().loginOpenId(mActivity,
						app_id, is_force, new LoginResultCallback()
				{
					@Override
					public void onLoginResult(int resultCode, String result)
					{
						Log.d(TAG, "userCenter--resultCode："+resultCode+"--resultInfo："+result);

						// Code 0 means success, and result must then be a JSON object with
						// loginToken. It is copied to logintoken along with account_type and
						// result; a missing loginToken is reported as json_failure.
						if(resultCode == 0){
							try {
								JSONObject jsonObject = new JSONObject(result);
								jsonObject.put("account_type",  AccountEnum.fentenix);
								jsonObject.put("logintoken", jsonObject.getString("loginToken"));
								jsonObject.put("result",  ApiResult.successed);
								
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc, jsonObject.toString());
							} catch (JSONException e) {
								e.printStackTrace();
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc, ApiResult.json_failure);
							}
							
						}else{
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc, ApiResult.json_failure);
						}
						
						
					}
				});
			}
		});

	}
    
    public static void logout(){
    }
    
    public static void showQuitePage(final int callfunc){
    }
    
    
    /**
     * Expects order_id, user_id, waresid and price in the JSON; price is read as an int and
     * widened, so 6 becomes 6.0f.
     */
    public static void purchase(final String purchase_id, final int callfunc)
    {
    	on_purchase_callfunc = callfunc;

		try
		{
			// The voucher is fetched before parsing; if parsing fails, failure is reported
			// synchronously and startPay is never posted.
			openidJson = IpayOpenidApi.getInstance().getVoucher_AppId(mActivity);
			JSONObject json_data = new JSONObject(purchase_id);
			String order_id = json_data.getString("order_id");
			String user_id = json_data.getString("user_id");
			int waresid = json_data.getInt("waresid");
			float price = json_data.getInt("price");
		
			// The signed transaction data is built on the calling thread, before the UI-thread
			// post.
			purchase_params = getTransdata(user_id, waresid, order_id, price);
			
			mActivity.runOnUiThread(new Runnable(){
				public void run()
				{
					FenteNix.startPay(mActivity, purchase_params, openidJson, iPayResultCallback);
				}
			});
			
			
		}catch (JSONException e){
			e.printStackTrace();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc, ApiResult.json_failure);
		}

    }
   
    /**
     * Pays an order already created elsewhere and does no local signing: order_id "T1" with app_id
     * "A" gives "transid=T1&appid=A".
     */
    public static void purchaseEx(final String purchase_id, final int callfunc)
    {
    	on_purchase_callfunc = callfunc;
    	Log.w(TAG, "purchase_id>>"+purchase_id);
		try
		{
			JSONObject json_data = new JSONObject(purchase_id);
			String transid = json_data.getString("order_id");	
			
			purchase_params = "transid="+transid+"&appid="+app_id;
			
			mActivity.runOnUiThread(new Runnable(){
				public void run()
				{
					FenteNix.startPay(mActivity, purchase_params, iPayResultCallback);
				}
			});
			
			
		}catch (JSONException e){
			e.printStackTrace();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc, ApiResult.json_failure);
		}

    }
    
    /**
     * Fills the order with app_id and the caller's values, using order_id both as the CP order id
     * and as the private info, then signs it with private_key.
     */
    private static String getTransdata(String user_id, int waresid, String order_id, float price)
	{
		FenteNixOrderUtils payOrderUtils = new FenteNixOrderUtils();		
		payOrderUtils.setAppid(app_id);
		payOrderUtils.setWaresid(waresid);
		payOrderUtils.setCporderid(order_id);
		payOrderUtils.setAppuserid(user_id);
		payOrderUtils.setPrice(price);
		payOrderUtils.setCpprivateinfo(order_id);
		String transdata = payOrderUtils.getTransdata(private_key);
		return transdata;
	}
    
    /**
     * Shared by purchase and purchaseEx. Code 0 reports success, 2 reports cancel, and any other
     * code reports failure, always to the handle stored by the latest purchase call.
     */
    private static IPayResultCallback iPayResultCallback = new IPayResultCallback(){
		@Override
		public void onPayResult(int resultCode,
				String signvalue, String resultInfo)
		{

			Log.w(TAG, "resultCode>>"+resultCode+">>>signvalue>>"+signvalue+">>>resultInfo>>"+resultInfo);
			switch(resultCode)   
			{
				case 0:
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc, ApiResult.json_successed);
					break;
					
				case 2:
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc, ApiResult.json_cancel); 
					break;
				default:
			
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(on_purchase_callfunc, ApiResult.json_failure);

					break;
					
			}
			
			Log.d("MainDemoActivity", "requestCode:"+ resultCode+",signvalue:"+signvalue+",resultInfo:"+resultInfo);

		}
		
	};
    
    public static void getUserInfo(){

    }
    
    /**
     * Runs on the caller's thread, not through runOnUiThread. Only a nonzero result calls the
     * logout handle with json_successed; a result of 0 sends nothing to Lua.
     */
    public static void showUserCenter(){
    	IpayOpenidApi.getInstance().settingCenterOpenId(mActivity, app_id,
    			new LoginResultCallback()
    	{
				@Override
				public void onLoginResult(int resultCode, String result)
				{
					Log.d(TAG, "userCenter--resultCode："+resultCode+"--resultInfo："+result);

					if(resultCode != 0){
					     Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logout_callfunc, ApiResult.json_successed);
					}
					
				}
			
     	});
    }
    
}
