/*
 * Passes a pay request and its callback to WeixinWapPayActivity through static fields, then starts
 * that activity, so startPay must set both fields before the activity is created and reads them.
 */
package com.fentenix.pay.channel.weixinpay;

import android.app.Activity;
import android.content.Intent;

import com.fentenix.interfaces.bean.PayRequest;
import com.fentenix.interfaces.callback.IPayChannelCallback;

/**
 * Starts the WeChat WAP pay page; the page reports to mCallback.
 */
public class WeixinPayHandler {
	static IPayChannelCallback mCallback;
	static PayRequest mPayRequest;

	public static void startPay(Activity activity, PayRequest payRequest, IPayChannelCallback callback) {
		mCallback = callback;
		mPayRequest = payRequest;
		activity.startActivity(new Intent(activity, WeixinWapPayActivity.class));
	}
}
