package com.weldatra.open;

import java.math.BigDecimal;

/**
 * The order handed to the SDK's pay call; the amount is in fen.
 */
public class OrderInfo {
    /**
     * In fen; an int holds at most 21,474,836.47 yuan.
     */
    private int amount;
    private String extendInfo;
    private String productDesc;
    private String productName;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /** The amount in yuan with two decimals, such as "6.00" for 600 fen. */
    public String getGoodsPriceYuan() {
        // valueOf(unscaled, 2) shifts two decimal places without rounding: 600 gives 6.00, 5 gives
        // 0.05, and a negative amount keeps its sign.
        return BigDecimal.valueOf(amount, 2).toPlainString();
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
