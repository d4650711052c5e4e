/*
 * Watches the WebView's navigations during a wap payment: weixin-scheme URLs are opened
 * externally, and an empty URL closes the page.
 */
package com.fentenix.pay.channel.weixinpay;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentenix.utils.Logger;

class PayWebViewClient extends WebViewClient {
	final WeixinWapPayActivity activity;

	PayWebViewClient(WeixinWapPayActivity weixinWapPayActivity) {
		this.activity = weixinWapPayActivity;
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		boolean flag = false;
		// An empty URL returns true, so the WebView does not load it; non-empty URLs, weixin ones
		// included, return false and the WebView still loads them.
		if (!TextUtils.isEmpty(url)) {
			Logger.error(WeixinWapPayActivity.TAG, "webview -- url:" + url);
			if (url.startsWith("weixin")) {
				// The flag is set before openWeixin, so the pending FinishHandler timeout will no
				// longer close the page.
				this.activity.weixinLaunched = true;
				this.activity.openWeixin(url);
			}
		} else {
			this.activity.finishActivity();
			flag = true;
		}
		return flag;
	}
}
