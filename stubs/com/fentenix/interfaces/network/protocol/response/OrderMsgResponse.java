// Stand-in for the fentenix billing server's order answer: retCode 0 with a payParam JSON is an
// order to pay.
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.bean.PayInfoBean;

public class OrderMsgResponse {
    public String OrderID;
    public String view_Schema;
    private final int retCode;
    private final String payParam;
    private final String errorMsg;

    public OrderMsgResponse(String orderID, int retCode, String payParam, String errorMsg) {
        this.OrderID = orderID;
        this.retCode = retCode;
        this.payParam = payParam;
        this.errorMsg = errorMsg;
    }

    public String getOrderID() {
        return OrderID;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getPayParam() {
        return payParam;
    }

    public String getPayChannel_child() {
        return null;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PayInfoBean getPayInfo() {
        return null;
    }
}
