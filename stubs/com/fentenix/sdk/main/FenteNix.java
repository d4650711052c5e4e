// Stand-in for the fentenix billing service, which can't be had here: it logs (tag "FenteNix")
// each order and answers it unpaid; only a test's own setPayResult call changes that.
package com.fentenix.sdk.main;

import android.app.Activity;
import android.util.Log;

import com.fentenix.interfaces.callback.IPayResultCallback;

import org.json.JSONObject;

public class FenteNix {
    static final String TAG = "FenteNix";
    static final int UNPAID = 3;
    private static int payResult = UNPAID;

    public static void init(Activity activity, int orientation, String appId) {
        Log.i(TAG, "init " + appId);
    }

    public static void startPay(Activity activity, String params, JSONObject voucher, IPayResultCallback callback) {
        Log.i(TAG, "startPay " + params + " voucher " + voucher);
        callback.onPayResult(payResult, null, payResult == UNPAID ? "unpaid" : "");
    }

    public static void startPay(Activity activity, String params, IPayResultCallback callback) {
        startPay(activity, params, null, callback);
    }

    /** For tests: the code that startPay answers with (0 paid, 2 cancelled). */
    public static void setPayResult(int resultCode) {
        payResult = resultCode;
    }
}
