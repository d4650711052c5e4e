/*
 * Checks the Weixin pay plug-in flow. WXPayResult forwards a payment result and reopens the
 * personal centre, and Pay.toPay copies the plug-in APK into the files directory and asks to
 * install it. AppInstallReceiver reacts to the plug-in being added or removed.
 * ShowPayTtpe.initPayType is tested for the flags and package it picks from defWx. Pay.isWxPay,
 * Pay.isAuto and ShowPayTtpe.defWx are static, so reset restores them after each test.
 */
package com.weldatra.paysdk.bean.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.weldatra.paysdk.activity.MCPersonalInfoActivity;
import com.weldatra.paysdk.bean.pay.Pay;
import com.weldatra.paysdk.bean.pay.ShowPayTtpe;
import com.weldatra.paysdk.utils.KeyUtil;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.LuaLog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WXPayFlowTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Where the flow writes the plug-in APK. Its existence shows whether a copy is waiting to be
     * installed, and the added broadcast deletes it.
     */
    final File copy = new File(app.getFilesDir(), Cons.apkName);

    @After
    public void reset() {
        Pay.isWxPay = false;
        Pay.isAuto = false;
        ShowPayTtpe.defWx = ShowPayTtpe.strWX;
    }

    /**
     * Registers the plug-in package with a MAIN/LAUNCHER activity, so a launch intent for
     * Cons.payPckName resolves once the added broadcast arrives.
     */
    private void installPlugIn() {
        PackageInfo plugIn = new PackageInfo();
        plugIn.packageName = Cons.payPckName;
        shadowOf(app.getPackageManager()).installPackage(plugIn);
        ComponentName main = new ComponentName(Cons.payPckName, Cons.payPckName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Hands the broadcast to the receiver that the manifest declares for it. */
    private void receive(String action) {
        // The package: data matches how package broadcasts are addressed. The assert proves the
        // manifest routes this intent to AppInstallReceiver, and onReceive is then called
        // directly.
        Intent intent = new Intent(action, Uri.parse("package:" + Cons.payPckName));
        assertEquals(AppInstallReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        new AppInstallReceiver().onReceive(app, intent);
    }

    private void assertInstallStarted() {
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install is an ACTION_VIEW of the copied file with the APK mime type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(copy), install.getData());
    }

    @Test
    public void wxPayResultHandsOnTheResultAndReturnsToThePersonalCentre() {
        // ext "0" together with the app's own package name is the case that reopens
        // MCPersonalInfoActivity. The result is logged under the tag MCApi.
        Intent intent = new Intent(app, WXPayResult.class).putExtra("result", "paid-1")
                .putExtra("pckName", app.getPackageName()).putExtra("localName", "x").putExtra("ext", "0");

        WXPayResult activity = Robolectric.buildActivity(WXPayResult.class, intent).setup().get();

        assertTrue(LuaLog.logged("MCApi").contains("wxResult paid-1"));
        assertEquals(MCPersonalInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wxPayResultWithOtherExtStartsNothing() {
        // Any other ext, here "1", only finishes the activity and starts nothing.
        Intent intent = new Intent(app, WXPayResult.class).putExtra("result", "paid-1").putExtra("ext", "1");

        WXPayResult activity = Robolectric.buildActivity(WXPayResult.class, intent).setup().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payWithoutThePlugInInstallsItThenPaysOnceAdded() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        // With no plug-in installed, toPay sets isWxPay, writes the APK copy and shows a dialog
        // whose positive button starts the install.
        new Pay().toPay(game);

        assertTrue(Pay.isWxPay);
        assertTrue(copy.exists());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click queued before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertInstallStarted();

        // Installing the plug-in and then delivering PACKAGE_ADDED clears isWxPay, deletes the
        // copy and launches the plug-in from the game activity.
        installPlugIn();
        receive(Intent.ACTION_PACKAGE_ADDED);

        assertFalse(Pay.isWxPay);
        assertFalse(copy.exists());
        assertEquals(Cons.payPckName, shadowOf(game).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void removedPlugInIsInstalledAgainWhenAuto() {
        // With isAuto set, a removal triggers a fresh copy and install, and the receiver clears
        // the flag as it does so.
        Pay.isAuto = true;

        receive(Intent.ACTION_PACKAGE_REMOVED);

        assertFalse(Pay.isAuto);
        assertTrue(copy.exists());
        assertInstallStarted();
    }

    @Test
    public void initPayTypeSetsTheFlagsAndThePlugIn() {
        KeyUtil.getInstance().init(app);

        // With defWx at strWX, which reset restores, initPayType picks DEFZFBPAY, sets wxpayment
        // to 1 and jbypayment to 0, and points pckName at the plug-in.
        ShowPayTtpe.initPayType(app);
        assertEquals(ShowPayTtpe.DEFZFBPAY, ShowPayTtpe.defPayType);
        assertEquals(1, ShowPayTtpe.wxpayment);
        assertEquals(0, ShowPayTtpe.jbypayment);
        assertEquals(Cons.payPckName, ShowPayTtpe.pckName);

        // Lower-case strwx switches pckName to the app's own package.
        ShowPayTtpe.defWx = ShowPayTtpe.strwx;
        ShowPayTtpe.initPayType(app);
        assertEquals(app.getPackageName(), ShowPayTtpe.pckName);
        assertEquals("", ShowPayTtpe.md5Sign);
    }

    @Test
    public void initPayTypeWx2WithoutThePlugInAsksToInstallIt() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // strWX2 also points pckName at the plug-in. Because the plug-in is absent, it shows the
        // install dialog and writes the copy right away.
        ShowPayTtpe.defWx = ShowPayTtpe.strWX2;

        ShowPayTtpe.initPayType(game);

        assertEquals(Cons.payPckName, ShowPayTtpe.pckName);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(copy.exists());
    }
}
