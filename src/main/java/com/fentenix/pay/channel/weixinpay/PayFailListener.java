/*
 * Dialog button handler that dismisses the dialog, reports a pay failure for the activity's
 * current order id with code 0 and an empty message, then finishes the activity.
 */
package com.fentenix.pay.channel.weixinpay;

import android.content.DialogInterface;

class PayFailListener implements DialogInterface.OnClickListener {
	final WeixinWapPayActivity activity;

	PayFailListener(WeixinWapPayActivity weixinWapPayActivity) {
		this.activity = weixinWapPayActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
		WeixinPayHandler.mCallback
				.onPayFail(this.activity.orderId, 0, "", null);
		this.activity.finish();
	}
}
