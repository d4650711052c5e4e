/*
 * Static holder for the pay plugin's asset file name and package name, plus mutable fields that
 * carry data through the payment flow; toString prints four of those fields.
 */
package com.weldatra.paysdk.bean.wx;

public class Cons {
	
	public static final String apkName = "pay20161026.apk";
	/** 支付自更新插件名称 **/
	public static final String payName = "pay20161026";
	/** 支付自更新插件包名 **/
	public static final String payPckName = "app.webchat.payment.agree";

	public static String localResultName;
	public static String pckName;
	public static String localName;
	public static String wxappid;
	public static String tokenid;
	
	public static String ext;
	
	
	@Override
	public String toString() {
		return "Cons [pckName=" + pckName + "localName=" + localName +"wxappid=" + wxappid +"tokenid=" + tokenid +"]";
				
	}
}
