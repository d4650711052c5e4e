package com.fentenix.pay.channel.weixinpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.fentenix.interfaces.bean.PayInfoBean;
import com.fentenix.interfaces.bean.PayRequest;
import com.fentenix.interfaces.network.OrderTask;
import com.fentenix.utils.Logger;
import com.fentenix.utils.Statistics;

import java.util.HashMap;

/**
 * Orders a WeChat payment and opens its WAP page, or WeChat itself for a weixin:// address.
 */
public class WeixinWapPayActivity extends Activity {
	static final String TAG = "WeixinWapPayActivity";

	boolean weixinLaunched = false;
	String orderId;
	PayRequest payRequest;
	PayInfoBean payInfo;
	WebView webView;
	FinishHandler finishHandler;
	// How long the WAP page may take to hand over to WeChat, in milliseconds
	long loadTimeout = 10000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken from the static field that startPay sets just before it starts this activity, not
		// from the intent.
		payRequest = WeixinPayHandler.mPayRequest;
		webView = new WebView(this);
		webView.setWebViewClient(new PayWebViewClient(this));
		setContentView(webView);
		finishHandler = new FinishHandler(this);
		new OrderTask(payRequest, new OrderCallback(this)).execute();
	}

	void openWeixin(String url) {
		try {
			// If no installed app handles the address, the error is logged and a dialog is shown
			// that back or an outside touch can't dismiss; its only button, OK, runs
			// PayFailListener.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Logger.error(TAG, "no app opens " + url);
			new AlertDialog.Builder(this).setMessage("WeChat is not installed")
					.setPositiveButton("OK", new PayFailListener(this)).setCancelable(false).show();
		}
	}

	void finishActivity() {
		// Reports a failure with code 0 and an empty message to the caller's callback before the
		// page closes.
		WeixinPayHandler.mCallback.onPayFail(orderId, 0, "", payInfo);
		finish();
	}

	/**
	 * Sends the "wechatpay_result" event with the result as text, such as "1" for 1.
	 */
	static void statisticsWeixinPay(int result) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("result", "" + result);
		Statistics.onEvent("wechatpay_result", params);
	}
}
