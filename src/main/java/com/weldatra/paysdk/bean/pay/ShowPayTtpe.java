/*
 * Holds static payment settings that the rest of the SDK reads. These are the default pay and
 * recharge type names, a 1 or 0 open switch per channel, and the plugin mode with its package name
 * and signature. initPayType switches the defaults to the zfb types, opens zfb, wx and ptb, and
 * closes jby. It then sets wx from defWx and calls checkThis. checkThis picks pckName and md5Sign
 * by mode. In WX2 mode, when Utils.checkBrowser does not find the plugin package, it clears
 * Pay.isWxPay and starts the plugin install.
 */
package com.weldatra.paysdk.bean.pay;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.wx.InsApk;
import com.weldatra.paysdk.bean.wx.Utils;
import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.http.Post;
import com.weldatra.paysdk.http.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

public class ShowPayTtpe {
	/**
	 * These are start values only; once initPayType runs, both hold the zfb type names.
	 */
	public static String defPayType = "jbypayment";
	public static String defRecType = "jbyRecharge";
	
	

	public static final String DEFZFBPAY = "zfbpayment";
	public static final String DEFZFBREC = "zfbRecharge";

	public static final String DEFWXPAY = "wxpayment";
	public static final String DEFWXREC = "wxRecharge";

	public static final String DEFJBYPAY = "jbypayment";
	public static final String DEFJBYREC = "jbyRecharge";
	
	public static final String DEFPTBPAY = "ptbpayment";
	
	/**
	 * 1开放 0 不开放
	 * 当开放微信支付，即获取微信信息，对应微信插件
	 * 
	 */
	public static int zfbpayment = 0;
	public static int zfbRecharge = 0;
	/** 微信支付插件字段 **/
	public static int wxpayment = 0;
	public static int wxRecharge = 0;
	public static int jbypayment = 1;
	public static int jbyRecharge = 1;

	public static int ptbpayment = 1;
	/* 不同的插件 */
	public static final String strWX="WX";//需要安装的
	public static final String strwx="wx"; //不需要安装的
	public static final String strWX2="WX2";//点击也需要安装，支付前需要安装
	/**
	 * initPayType sets this from defWx, which is strWX unless it is reassigned before the call.
	 */
	public static String wx;
	public static String defWx=strWX;
	public static String pckName;
	public static String md5Sign;
	
	public static void initPayType(final Context acty) {
		defPayType = DEFZFBPAY;
		defRecType = DEFZFBREC;
		zfbpayment = 1;
		zfbRecharge = 1;
		wxpayment = 1;
		wxRecharge = 1;

		jbypayment = 0;
		jbyRecharge = 0;
		
		ptbpayment = 1;
		
		wx=defWx;
		
		final Post loginPost = new Post();
		RequestCallBack<String> callBack = new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				int ReCode = RequestParamUtil.ResultCode(loginPost);
				RequestParamUtil.Result(responseInfo);

				switch (ReCode) {
				case 1:
					System.out
							.println("success success success success success success "
									+ "success success success success ");
					break;
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		};
		
		Map<String, String> map=new HashMap<String, String>();
		map.put("user_id", "");
		map.put("token", "111");
		
		
		map.put("game_id", "1");
		//查看配置，应安装的支付插件
		checkThis(acty);
	}
	/**
	 * checkThis shows the install prompt only while this is 0.
	 */
	static int count=0;
	private static void checkThis(final Context acty){
		
		if(!TextUtils.isEmpty(wx)){
			if(strWX.equals(wx)){
				//只有需要的地址
				pckName=MCHConstant.getInstance().getPckNamePay();
				md5Sign="fd0e6a444fd988bf23ce8a1818623b58";
				
				boolean checkAppState = Utils.checkBrowser(MCHConstant.getInstance().getPckNamePay(), acty);
			}else if(strwx.equals(wx)){
				//不需要需要的，显示原地址
				pckName=MCHConstant.getInstance().getPckName();
				// In this mode both the package and the signature come from MCHConstant rather
				// than from the pay plugin settings.
				md5Sign=MCHConstant.getInstance().getApkmd5sign();
			}else if(strWX2.equals(wx)){
				//需要安装安装包，可选择地址
				pckName=MCHConstant.getInstance().getPckNamePay();
				md5Sign="fd0e6a444fd988bf23ce8a1818623b58";
				boolean checkAppState = Utils.checkBrowser(MCHConstant.getInstance().getPckNamePay(), acty);
				//如果没安装支付插件
				if(!checkAppState){
					// AppInstallReceiver starts a payment on a plugin install only while this flag
					// is set, so clearing it here keeps the install prompted at start-up from
					// triggering a payment.
					Pay.isWxPay=false;
					InsApk insApk = new InsApk();
					if(count==0){
						insApk.doInsApk(acty);
					}
					
				}				   
			}
		}else{
			checkThis( acty);
		}
	}
}
