// Stand-in for the fentenix SDK's sign-in service, which can't be had here: it signs a guest in
// for the app id it was initialised with and keeps that guest's voucher until sign-out.
package com.fentenix.openid.channel;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class IpayOpenidApi {
    private static final IpayOpenidApi instance = new IpayOpenidApi();
    private String appId;
    private JSONObject voucher;
    private int guests;

    public static IpayOpenidApi getInstance() {
        return instance;
    }

    public void initOpenId(Activity activity, int orientation, String appId) {
        this.appId = appId;
    }

    /** Answers 0 with {"loginToken":…,"userId":…}, or -1 for an app id it was not initialised with. */
    public void loginOpenId(Activity activity, String appId, boolean force, LoginResultCallback callback) {
        if (this.appId == null || !this.appId.equals(appId)) {
            callback.onLoginResult(-1, "app id not initialised: " + appId);
            return;
        }
        try {
            voucher = new JSONObject().put("loginToken", UUID.randomUUID().toString())
                    .put("userId", "guest" + (++guests));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onLoginResult(0, voucher.toString());
    }

    /** The signed-in guest's voucher, null when nobody is signed in. */
    public JSONObject getVoucher_AppId(Activity activity) {
        return voucher;
    }

    /** The settings centre signs the guest out and answers 1. */
    public void settingCenterOpenId(Activity activity, String appId, LoginResultCallback callback) {
        voucher = null;
        callback.onLoginResult(1, "signed out");
    }
}
