/*
 * Keeps one lazily created instance of the SDK's settings, filled through its setters. The sign
 * key and the address are read from KeyUtil on the first get while they are null, and then cached.
 * A set value therefore wins, and setting null makes the next get read KeyUtil again. The package
 * names and the signature are not cached and go to KeyUtil on every call. initSDKChannelUrl must
 * run before getSDKChannelUrl, which returns null until then.
 */
package com.weldatra.paysdk.config;

import com.weldatra.paysdk.utils.KeyUtil;

/**
 * The SDK's settings: promote and game parameters, the sign key and the SDK address. Key and
 * address default to the manifest's meta-data, read through KeyUtil.
 */
public class MCHConstant {
    private static MCHConstant instance;

    private String promoteId;
    private String promoteAccount;
    private String gameId;
    private String gameName;
    private String gameAppid;
    private String mchKey;
    private String ipAddress;
    private String sdkChannelUrl;

    public static MCHConstant getInstance() {
        if (instance == null) {
            instance = new MCHConstant();
        }
        return instance;
    }

    public String getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(String promoteId) {
        this.promoteId = promoteId;
    }

    public String getPromoteAccount() {
        return promoteAccount;
    }

    public void setPromoteAccount(String promoteAccount) {
        this.promoteAccount = promoteAccount;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameAppid() {
        return gameAppid;
    }

    public void setGameAppid(String gameAppid) {
        this.gameAppid = gameAppid;
    }

    /**
     * Cached after the first call, and a value given to setMCHKEY is never replaced by KeyUtil's.
     */
    public String getMCHKEY() {
        if (mchKey == null) {
            mchKey = KeyUtil.getInstance().getKey();
        }
        return mchKey;
    }

    public void setMCHKEY(String mchKey) {
        this.mchKey = mchKey;
    }

    public String getIpAddress() {
        if (ipAddress == null) {
            ipAddress = KeyUtil.getInstance().getIPAdderss();
        }
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * The SDK's base address: the part of the address before "/sdk.php", or the whole address
     * when it has none.
     */
    public void initSDKChannelUrl() {
        // Goes through getIpAddress, so KeyUtil's address is used when none was set. The base is
        // worked out only when this method runs, so a later setIpAddress needs another call.
        String address = getIpAddress();
        // The first "/sdk.php" marks the end; for example, "host/api/sdk.php?a=1" gives
        // "host/api".
        int end = address.indexOf("/sdk.php");
        sdkChannelUrl = end < 0 ? address : address.substring(0, end);
    }

    public String getSDKChannelUrl() {
        return sdkChannelUrl;
    }

    public String getPckName() {
        return KeyUtil.getInstance().packageName();
    }

    public String getApkmd5sign() {
        return KeyUtil.getInstance().md5sign();
    }

    public String getPckNamePay() {
        return KeyUtil.getInstance().packageNamePay();
    }
}
