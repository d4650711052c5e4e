/*
 * Declares a single callback that receives a payment result as a string.
 */
package com.weldatra.paysdk.callback;

/**
 * 微信支付回调用
 */
public interface WXPayCallback
{
    public void pay(String result);
}
