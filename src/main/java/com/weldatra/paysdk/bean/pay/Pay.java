package com.weldatra.paysdk.bean.pay;

import android.content.Context;
import android.content.Intent;

import com.weldatra.paysdk.bean.wx.Cons;
import com.weldatra.paysdk.bean.wx.InsApk;
import com.weldatra.paysdk.bean.wx.Utils;

/**
 * WeChat pay through the pay plug-in: launches it when installed, else installs it and pays once
 * AppInstallReceiver sees it added.
 */
public class Pay {
    /** Set while the plug-in is being installed for a payment. */
    public static boolean isWxPay;
    /** Set when the plug-in is to be installed again once it is removed. */
    public static boolean isAuto;
    public static Context context;

    /**
     * Launches the plug-in with the Cons values as extras when it is installed; otherwise flags
     * the payment and keeps the context so the payment can go ahead after the install.
     */
    public void toPay(Context context) {
        if (Utils.checkBrowser(Cons.payPckName, context)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(Cons.payPckName);
            intent.putExtra("pckName", Cons.pckName);
            intent.putExtra("localName", Cons.localName);
            intent.putExtra("wxappid", Cons.wxappid);
            intent.putExtra("tokenid", Cons.tokenid);
            intent.putExtra("ext", Cons.ext);
            context.startActivity(intent);
        } else {
            // Set before installing, so the receiver knows this install is for a payment.
            isWxPay = true;
            Pay.context = context;
            new InsApk().doInsApk(context);
        }
    }
}
