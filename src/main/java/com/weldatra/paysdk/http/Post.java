package com.weldatra.paysdk.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;

/**
 * Posts a map as form fields and keeps the request id, which RequestParamUtil.ResultCode reads
 * back in the callback.
 */
public class Post {
    /**
     * Kept per Post object, so use one Post per request for ResultCode to read the right id.
     */
    int what;

    public void post(int what, String url, Map<String, String> map, RequestCallBack<String> callBack) {
        this.what = what;
        RequestParams params = new RequestParams();
        // Each map entry becomes one form field, in the map's iteration order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }
}
