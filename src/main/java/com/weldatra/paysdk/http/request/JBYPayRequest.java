/*
 * Sends a POST through xUtils HttpUtils and reports the outcome to a caller-supplied Handler as a
 * Message. A successful reply is Base64-decoded as UTF-8 and parsed as JSON. Status "1" builds a
 * PayOrder from the reply's out_trade_no and appid, price, name and description from
 * ApiCallback.getMyPay(), and the user id from PersonalCenterModel, then sends it with what 67.
 * Status "0", bad input, HTTP failure and parse errors send what 23 with a message string.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.bean.PersonalCenterModel;
import com.weldatra.paysdk.utils.Base64;
import com.weldatra.paysdk.utils.MCLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付请求类。 需要开放使用的接口可以放在这些接口里面
 */
public class JBYPayRequest {
	private final static String TAG = "JBYPayRequest";
	HttpUtils http = new HttpUtils();
	Handler mHandler;

	/**
	 * 以此类为工具类时调用
	 * 
	 * @param mHandler
	 */
	public JBYPayRequest(Handler mHandler) {
		// A null handler leaves mHandler null, and noticeResult then drops every result without
		// notice.
		if (mHandler != null) {
			this.mHandler = mHandler;
		}
	}

	/**
	 * 请求方式为post url --> 地址 <br>
	 * params---> 参数
	 * 
	 * @param url
	 * @param params
	 */
	public void post(String url, RequestParams params) {
		// An empty url or null params skips the request and reports what 23 at once, on the
		// calling thread rather than from the HTTP callback.
		if (!TextUtils.isEmpty(url) && params != null) {
			MCLog.e(TAG, "fun#post url " + url);
			http.send(HttpRequest.HttpMethod.POST, url, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String result;

							try {
								// The body is read as Base64 of UTF-8 JSON; an exception from
								// decoding other than the two caught types reaches the last catch
								// and is reported as a network error.
								result = new String(Base64.decode(responseInfo.result), "utf-8");// 解码
								JSONObject json = new JSONObject(result);

								MCLog.e(TAG, "onSuccess: result = " + result);
								MCLog.e(TAG,
										"onSuccess retrn_msg = "
												+ json.optString("return_msg"));
								String status = json.optString("status");
								String return_msg = json
										.optString("return_msg");
								// A status other than "1" or "0" sends nothing to the handler.
								if ("1".equals(status)) {

									// 获取订单号
									String payid = json
											.optString("out_trade_no");
									String appid = json.optString("appid");
									String price = "";
									String name = "";
									String playerid = "";
									String remark = "";
									// If any lookup throws, the values read before it are kept and
									// the rest stay empty strings, so the order is still built and
									// sent.
									try {
										price = ApiCallback.getMyPay()
												.getGoodsPriceYuan();
										name = ApiCallback.getMyPay()
												.getProductName();
										playerid = PersonalCenterModel
												.getInstance().getUserId();
										remark = ApiCallback.getMyPay()
												.getProductDesc();
									} catch (Exception e) {
										MCLog.i("message", "添加平台币，参数设置");
									}

									PayOrder payOrder = new PayOrder()
											.setAppId(appid).setAmount(price)
											.setGoodsName(name).setPayId(payid)
											.setPlayerId(playerid)
											.setChannelId(remark);

									// For what 67, msg.obj is the PayOrder; for what 23 it is a
									// String, so the handler must check what before casting.
									noticeResult(67, payOrder);
								} else if ("0".equals(status)) {
									noticeResult(23, return_msg);
								}
							} catch (JSONException e) {
								noticeResult(23, "解析参数异常");
								MCLog.e(TAG,
										"fun#post JSONException:解析参数异常"
												+ e);
							} catch (UnsupportedEncodingException e) {
								noticeResult(23, "服务器异常");
								MCLog.e(TAG,
										"fun#post UnsupportedEncodingException:服务器异常"
												+ e);
							} catch (Exception e) {
								MCLog.e(TAG, "fun#post Exception:异常" + e);
								noticeResult(23, "网络异常");
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							MCLog.e(TAG, "fun#onFailure error = "
									+ error.getExceptionCode());
							MCLog.e(TAG, "onFailure" + msg);
							noticeResult(23, "网络异常");
						}
					});

		} else {
			MCLog.e(TAG, "fun#post url is null add params is null");
			noticeResult(23, "参数异常");
		}

	}

	/**
	 * 回调的utils
	 *
	 */
	private void noticeResult(int type, Object obj) {
		// A fresh Message is built on each call and carries the type as what and the payload as
		// obj.
		Message msg = new Message();
		msg.what = type;
		msg.obj = obj;
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}

}
