package com.weldatra.open;

/**
 * Holds the order that the SDK is paying.
 */
public class ApiCallback {
    /**
     * Holds one order at a time; setting a new order replaces the one held.
     */
    private static OrderInfo myPay;

    public static OrderInfo getMyPay() {
        return myPay;
    }

    public static void setMyPay(OrderInfo order) {
        myPay = order;
    }
}
