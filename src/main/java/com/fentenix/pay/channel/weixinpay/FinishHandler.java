package com.fentenix.pay.channel.weixinpay;

import android.os.Handler;
import android.os.Message;

/**
 * Only message 1, the load timeout posted by OrderCallback, is handled. Other codes are ignored.
 */
class FinishHandler extends Handler {
	final WeixinWapPayActivity activity;

	FinishHandler(WeixinWapPayActivity weixinWapPayActivity) {
		this.activity = weixinWapPayActivity;
	}

	public void handleMessage(Message msg) {
		// Close the page on timeout unless WeChat was already launched
		if (msg.what == 1 && !this.activity.weixinLaunched)
			this.activity.finishActivity();
	}
}
