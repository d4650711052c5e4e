// Stand-in for the Jubao pay SDK's order bean: the fields of one order, set fluently.
package com.fanwei.jubaosdk.shell;

public class PayOrder {
    private String appId, amount, goodsName, payId, playerId, channelId;

    public PayOrder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public PayOrder setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public PayOrder setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public PayOrder setPayId(String payId) {
        this.payId = payId;
        return this;
    }

    public PayOrder setPlayerId(String playerId) {
        this.playerId = playerId;
        return this;
    }

    public PayOrder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getAmount() {
        return amount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPayId() {
        return payId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getChannelId() {
        return channelId;
    }
}
