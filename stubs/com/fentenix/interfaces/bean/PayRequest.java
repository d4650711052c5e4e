// Stand-in for the fentenix SDK's pay request: the fee id (empty for a recharge) and the channel.
package com.fentenix.interfaces.bean;

public class PayRequest {
    private final String feeID;
    private final int payChannel;

    public PayRequest(String feeID, int payChannel) {
        this.feeID = feeID;
        this.payChannel = payChannel;
    }

    public String getFeeID() {
        return feeID;
    }

    public int getPayChannel() {
        return payChannel;
    }
}
