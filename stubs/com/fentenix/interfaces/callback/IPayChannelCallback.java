// Stand-in for the fentenix SDK's pay channel callback, which the WeChat WAP page reports to.
package com.fentenix.interfaces.callback;

import com.fentenix.interfaces.bean.PayInfoBean;

public interface IPayChannelCallback {
    void updateOrderID(String orderID);

    void onQueryPrev(String orderID, int payChannel, int retCode, String errorMsg);

    void onOrderFail(String orderID, int retCode, String errorMsg, PayInfoBean payInfo, String viewSchema);

    void onPayFail(String orderID, int retCode, String errorMsg, PayInfoBean payInfo);
}
