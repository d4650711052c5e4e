/*
 * Decodes a Base64 response body to text, first with Base64 as UTF-8 and, if that throws, with
 * Base64Util. Returns null when both fail; the result is logged in every case.
 */
package com.weldatra.paysdk.http.util;

import com.lidroid.xutils.http.ResponseInfo;
import com.weldatra.paysdk.utils.Base64;
import com.weldatra.paysdk.utils.Base64Util;
import com.weldatra.paysdk.utils.MCLog;

/**
 * 请求结果解析类
 */
public class RequestUtil {

	/**
	 * 解析请求返回的数据
	 * 
	 */
	public static String getResponse(String TAG,
			ResponseInfo<String> responseInfo) {
		String response = null;
		try {
			// A null body throws here and again in the fallback, so it yields null.
			response = new String(Base64.decode(responseInfo.result.trim()),
					"utf-8");
		} catch (Exception e) {
			MCLog.e(TAG, "第一次base64解码出错了");
			try {
				response = Base64Util.getDecodeStr(responseInfo.result.trim());
			} catch (Exception e1) {
				MCLog.e(TAG, "第二次base64解码出错了");
			}
		} finally {
			MCLog.e(TAG + "==" + "ReautestUtil", "onSuccess:" + response);
		}
		return response;
	}
}
