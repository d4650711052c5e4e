// Stand-in for the fentenix SDK's pay info bean: the order being paid.
package com.fentenix.interfaces.bean;

public class PayInfoBean {
    private String payParam;
    private String orderID;

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
