// Stand-in for the fentenix SDK's pay settings: the Referer the WeChat WAP page is loaded with,
// none unless set.
package com.fentenix.interfaces.bean;

public class PayConfigHelper {
    private static final PayConfigHelper instance = new PayConfigHelper();
    private String weiXinReferer;

    public static PayConfigHelper getInstance() {
        return instance;
    }

    public String getWeiXin_Referer() {
        return weiXinReferer;
    }

    public void setWeiXin_Referer(String referer) {
        weiXinReferer = referer;
    }
}
