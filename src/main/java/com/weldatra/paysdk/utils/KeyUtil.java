/*
 * A lazily created singleton that reads string values from the app's manifest meta-data, namely a
 * sign key, an address and a WeChat app id, and passes package names and signatures through
 * ApkInfo. init must be called with a Context first; until then each meta-data getter returns an
 * empty string. The ApplicationInfo is fetched once and cached, and setStr writes into that cached
 * copy, so later reads in the same process see the written values.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.weldatra.paysdk.bean.wx.Cons;
import com.weldatra.paysdk.jni.MCHKeyTools;

public class KeyUtil {
	private static KeyUtil keyUtil;
	private final String TAG = "KeyUtil";
	private Context context;
	private ApplicationInfo applicationInfo;

	private KeyUtil() {
	}

	public static KeyUtil getInstance() {
		if (null == keyUtil) {
			keyUtil = new KeyUtil();
		}
		return keyUtil;
	}
	public String getKey() {

		String paysdk_signkey = getStr("paysdk_signkey");
		// The raw meta-data value is passed to MCHKeyTools.secToNor, and that call's output is
		// what is returned.
		String paysdk_signkey_normal = MCHKeyTools.getInstance().secToNor(paysdk_signkey);

		MCLog.i(TAG, "fun # getKey paysdk_signkey read");
		MCLog.i(TAG, "fun # getKey paysdk_signkey_normal read");
		
		return paysdk_signkey_normal;
	}
	public  String getIPAdderss(){
		String paysdk_ipaddress = getStr("paysdk_ipaddress");
		MCLog.i(TAG, "fun # getIPAdderss paysdk_ipaddress = " + paysdk_ipaddress);
		return paysdk_ipaddress;
	}

	public String packageName()
	{
		// Passes the context stored by init, which is null if init has not run.
		return ApkInfo.packageName(context);
	}
	public String md5sign()
	{
		return ApkInfo.getSign(context);
	}
	/**
	 * A fixed constant that does not depend on init.
	 */
	public String packageNamePay()
	{
		//支付依赖的包名
		return Cons.payPckName;
	}
	public String md5signPay()
	{
		System.out.println("22222222222222222"+ApkInfo.getSign(context,Cons.payPckName));
		return ApkInfo.getSign(context,Cons.payPckName);
	}
	public String getWXAppId(){
		String paysdk_wxappid = getStr("paysdk_wxappid");
		MCLog.i(TAG, "fun # getIPAdderss paysdk_wxappid = " + paysdk_wxappid);
		return paysdk_wxappid;
	}
	private String getStr(String key){
		String val  = "";
		// getAppInfo queries the package manager once and keeps what it got, which setStr changes.
		if(context != null&&getAppInfo()!=null){
			try {
				// Bundle.getString returns null for a missing key, so val can be null here; a null
				// metaData throws and is caught, leaving the empty string.
				val =  getAppInfo().metaData.getString(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return val;
	}

	public void setStr(String key,String val){
		if(context != null&&getAppInfo()!=null){
			try {
				 // This changes the ApplicationInfo that getAppInfo keeps, so later getters read it.
				 getAppInfo().metaData.putString(key,val);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private ApplicationInfo getAppInfo(){
		// A failed lookup leaves the cache null, so the next call tries again.
		if(context != null && applicationInfo == null){
			try {
				applicationInfo=  context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return applicationInfo;
	}

	public void init(Context context){
		// A null context is ignored and the earlier one is kept; a later non-null context replaces
		// the stored one, but the cached ApplicationInfo stays as it was.
		if(context != null){
			this.context = context;
		}
	}
}
