/*
 * On creation, sends one POST with fixed user_id, token and game_id fields through a Post helper,
 * and handles the reply in a shared RequestCallBack. On success the callback asks RequestParamUtil
 * for a result code taken from the Post object and passes the response to RequestParamUtil.Result;
 * code 1 prints a line. On failure it shows a toast with the server's message.
 */
package com.weldatra.paysdk.http;

import android.app.Activity;
import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends Activity {
	Post loginPost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginPost = new Post();

		Map<String, String> map = new HashMap<String, String>();

		map.put("user_id", "");
		map.put("token", "111");
		map.put("game_id", "1");
		String url = "http://192.168.31.207/NewSY/callback.php/GameNotify/login_v";
		// The callback field is set by its initializer when the activity is constructed, so it is
		// already non-null when onCreate runs.
		loginPost.post(1, url, map, callBack);

	}

	RequestCallBack<String> callBack = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// This relies on loginPost, which onCreate assigns before the request is sent.
			int what = RequestParamUtil.ResultCode(loginPost);
			RequestParamUtil.Result(responseInfo);
			switch (what) {
			case 1:
				System.out
						.println("success success success success success success success success success success ");

				break;
			default:
				break;
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			ToastUtil.show(getApplicationContext(), "服务器开小差:" + msg);
		}
	};
}
