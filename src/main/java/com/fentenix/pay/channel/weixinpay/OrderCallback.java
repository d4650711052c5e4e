/*
 * Handles the order-creation response for WeixinWapPayActivity. It records the returned order id,
 * sends a statistics event, then acts on the return code. On success, the pay URL from the pay
 * parameters is opened directly when it is a weixin URL, or loaded in the activity's WebView with
 * a delayed close through finishHandler. Codes 6110 and 6111 go to onQueryPrev, and other codes go
 * to onOrderFail. A null response or any exception closes the activity through finishActivity.
 */
package com.fentenix.pay.channel.weixinpay;

import android.os.Message;
import android.text.TextUtils;

import com.fentenix.interfaces.AbstractAsyncTask;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.bean.PayInfoBean;
import com.fentenix.interfaces.network.protocol.response.OrderMsgResponse;
import com.fentenix.utils.Logger;
import com.fentenix.utils.Statistics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class OrderCallback implements AbstractAsyncTask.Callback {
	final WeixinWapPayActivity activity;

	OrderCallback(WeixinWapPayActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null response closes the page without notifying WeixinPayHandler.mCallback.
	 */
	public void handleOrderResponse(OrderMsgResponse resp) {
		if (resp == null) {
			Logger.error(WeixinWapPayActivity.TAG, "resp is null ");
			this.activity.finishActivity();
		} else {
			try {
				Logger.info(WeixinWapPayActivity.TAG,
						" -------------order id : " + resp.OrderID);
				Logger.info(WeixinWapPayActivity.TAG,
						"++++++++++++++code :" + resp.getRetCode());
				Logger.info(WeixinWapPayActivity.TAG,
						"++++++++++++++PayParam :" + resp.getPayParam());
				Logger.info(WeixinWapPayActivity.TAG,
						"++++++++++++++PayChannel :" + resp.getPayChannel_child());
				// The order id changes only when the response carries a non-empty one; otherwise
				// activity.orderId keeps its earlier value, and that value is what onOrderFail
				// later receives.
				if (!TextUtils.isEmpty(resp.getOrderID())) {
					this.activity.orderId = resp.getOrderID();
					WeixinPayHandler.mCallback.updateOrderID(this.activity.orderId);
				}
				HashMap<String, String> statParams = new HashMap<String, String>();
				statParams.put("code", "" + resp.getRetCode());
				// An empty fee id marks the request as a recharge, and any fee id marks it as a
				// payment.
				if (TextUtils.isEmpty(this.activity.payRequest.getFeeID())) {
					statParams.put("PayType", "recharge");
				} else {
					statParams.put("PayType", "pay");
				}
				Statistics.onEvent("wechatpay_interface", statParams);
				if (resp.getRetCode() == 0) {
					if (!TextUtils.isEmpty(resp.getPayParam())) {
						// payInfo is stored before the URL is checked, so it stays set even if the
						// page is then closed.
						this.activity.payInfo = new PayInfoBean();
						this.activity.payInfo.setPayParam(resp.getPayParam());
						this.activity.payInfo.setOrderID(resp.getOrderID());
						try {
							JSONObject payParamJson = new JSONObject(
									resp.getPayParam());
							// A missing or JSON-null url becomes "", which leads to finishActivity
							// below.
							String url = payParamJson.isNull("url") ? ""
									: payParamJson.getString("url");

							if (!TextUtils.isEmpty(url))
								if (url.startsWith("weixin")) {
									this.activity.openWeixin(url);
								} else {
									String referer = PayConfigHelper.getInstance()
											.getWeiXin_Referer();
									Logger.error(
											WeixinWapPayActivity.TAG,
											"--当前weixin_referer--：" + referer);
									// Referer and Upgrade-Insecure-Requests headers are added only
									// when a referer is configured.
									if (!TextUtils.isEmpty(referer)) {
										Map<String, String> headerMap = new HashMap<String, String>();
										headerMap.put("Referer", referer);
										headerMap.put(
												"Upgrade-Insecure-Requests", "1");
										this.activity.webView.loadUrl(url, headerMap);
									} else {
										this.activity.webView.loadUrl(url);
									}
									// Finish the page if WeChat is not launched in time
									Message message = new Message();
									// After loadTimeout milliseconds, FinishHandler closes the
									// page only if weixinLaunched is still false.
									message.what = 1;
									this.activity.finishHandler.sendMessageDelayed(
											message,
											this.activity.loadTimeout);
								}
							else
								this.activity.finishActivity();
						} catch (Exception e) {
							this.activity.finishActivity();
						}
					} else
						this.activity.finishActivity();
				} else if (resp.getRetCode() == 6111
						|| resp.getRetCode() == 6110) {
					// These two codes call finish() directly, not finishActivity.
					WeixinPayHandler.mCallback.onQueryPrev(
							resp.getOrderID(),
							this.activity.payRequest.getPayChannel(),
							resp.getRetCode(), resp.getErrorMsg());
					this.activity.finish();
				} else {
					// Any other non-zero code is counted and reported as an order failure.
					WeixinWapPayActivity.statisticsWeixinPay(2);
					WeixinPayHandler.mCallback.onOrderFail(
							this.activity.orderId,
							resp.getRetCode(), resp.getErrorMsg(),
							resp.getPayInfo(), resp.view_Schema);
					this.activity.finish();
				}
			} catch (Exception e) {
				Logger.error(WeixinWapPayActivity.TAG, e.toString());
				this.activity.finishActivity();
			}
		}
	}

	/**
	 * The cast happens outside the try, so a non-OrderMsgResponse argument throws here instead of
	 * closing the page.
	 */
	public void onCallback(Object paramObject) {
		handleOrderResponse((OrderMsgResponse) paramObject);
	}
}
