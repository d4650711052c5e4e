package com.weldatra.paysdk.http;

import com.lidroid.xutils.http.ResponseInfo;
import com.weldatra.paysdk.http.util.RequestUtil;

public class RequestParamUtil {
    private static final String TAG = "RequestParamUtil";

    /** The request id the post was sent with. */
    public static int ResultCode(Post post) {
        // Reads the id stored by post; 0 if post has not been called.
        return post.what;
    }

    /** The decoded response text, or null when it is not Base64. */
    public static String Result(ResponseInfo<String> responseInfo) {
        return RequestUtil.getResponse(TAG, responseInfo);
    }
}
