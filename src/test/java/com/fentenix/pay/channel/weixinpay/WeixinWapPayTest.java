/*
 * Drives the Weixin WAP payment page end to end under Robolectric. A plain activity calls
 * WeixinPayHandler.startPay, the intent it starts is used to build WeixinWapPayActivity, and the
 * main looper is idled so the page handles the order answer preset through OrderTask. Every
 * IPayChannelCallback call is recorded as a string in calls, and tests check those strings by
 * position along with whether the page is finishing. OrderTask's answer and the referer in
 * PayConfigHelper outlive a test, so reset clears both afterwards.
 */
package com.fentenix.pay.channel.weixinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.bean.PayInfoBean;
import com.fentenix.interfaces.bean.PayRequest;
import com.fentenix.interfaces.callback.IPayChannelCallback;
import com.fentenix.interfaces.network.OrderTask;
import com.fentenix.interfaces.network.protocol.response.OrderMsgResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WeixinWapPayTest {
    /**
     * Shared with the callback below. Entries keep call order, so index 0 is the first callback
     * the page made.
     */
    final List<String> calls = new ArrayList<String>();
    /**
     * Each method keeps only some arguments: onOrderFail keeps the message, onQueryPrev keeps
     * channel and code, and onPayFail keeps just the order id.
     */
    final IPayChannelCallback callback = new IPayChannelCallback() {
        public void updateOrderID(String orderID) {
            calls.add("updateOrderID " + orderID);
        }

        public void onQueryPrev(String orderID, int payChannel, int retCode, String errorMsg) {
            calls.add("onQueryPrev " + orderID + " " + payChannel + " " + retCode);
        }

        public void onOrderFail(String orderID, int retCode, String errorMsg, PayInfoBean payInfo, String viewSchema) {
            calls.add("onOrderFail " + orderID + " " + retCode + " " + errorMsg);
        }

        public void onPayFail(String orderID, int retCode, String errorMsg, PayInfoBean payInfo) {
            calls.add("onPayFail " + orderID);
        }
    };

    @After
    public void reset() {
        OrderTask.reset();
        PayConfigHelper.getInstance().setWeiXin_Referer(null);
    }

    /** Starts the page through WeixinPayHandler and lets the order answer. */
    private WeixinWapPayActivity startPage() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The 3 passed here is the pay channel. It comes back as the third word of onQueryPrev, as
        // in "onQueryPrev o7 3 6110".
        WeixinPayHandler.startPay(game, new PayRequest("fee1", 3), callback);
        Intent started = shadowOf(game).getNextStartedActivity();
        WeixinWapPayActivity page = Robolectric.buildActivity(WeixinWapPayActivity.class, started).setup().get();
        // Runs the tasks queued on the main looper during setup, so the order answer has been
        // handled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private WeixinWapPayActivity startPage(OrderMsgResponse answer) {
        OrderTask.setAnswer(answer);
        return startPage();
    }

    private static OrderMsgResponse order(String url) {
        // Builds an answer with order id o8, code 0 and a body whose url field is the argument.
        // The url is pasted into the JSON unescaped, so it must hold no quotes.
        return new OrderMsgResponse("o8", 0, "{\"url\":\"" + url + "\"}", null);
    }

    @Test
    public void refusedOrderFailsAndClosesThePage() {
        // No answer is set here, so the test expects onOrderFail with a null order id, code 6002
        // and a message naming the fee.
        WeixinWapPayActivity page = startPage();

        assertEquals("onOrderFail null 6002 order refused for fee fee1", calls.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void httpOrderLoadsThePageAndClosesAfterTheTimeout() {
        PayConfigHelper.getInstance().setWeiXin_Referer("http://shop.example/");
        WeixinWapPayActivity page = startPage(order("http://pay.example/wap"));

        assertEquals("updateOrderID o8", calls.get(0));
        assertEquals("http://pay.example/wap", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("http://shop.example/", shadowOf(page.webView).getLastAdditionalHttpHeaders().get("Referer"));
        assertFalse(page.isFinishing());

        // Advancing the clock by exactly loadTimeout fires the page's timeout. onPayFail lands at
        // index 1 because updateOrderID o8 sits at index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(page.loadTimeout));
        assertTrue(page.isFinishing());
        assertEquals("onPayFail o8", calls.get(1));
    }

    @Test
    public void pageStaysOnceWeixinWasLaunched() {
        WeixinWapPayActivity page = startPage(order("http://pay.example/wap"));

        new PayWebViewClient(page).shouldOverrideUrlLoading(page.webView, "weixin://wap/pay?x=1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(page.loadTimeout));

        assertFalse(page.isFinishing());
    }

    @Test
    public void weixinUrlOpensWeixin() {
        WeixinWapPayActivity page = startPage(order("weixin://wap/pay?x=1"));

        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://wap/pay?x=1", view.getDataString());
    }

    @Test
    public void withoutWeixinTheDialogFailsThePayment() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WeixinWapPayActivity page = startPage(order("weixin://wap/pay?x=1"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the click queued before the asserts read calls.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("onPayFail o8", calls.get(1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void queryPrevCodesAndANullAnswer() {
        // A null body with code 6110 goes to onQueryPrev rather than onOrderFail. It sits at index
        // 1, behind one earlier call.
        WeixinWapPayActivity page = startPage(new OrderMsgResponse("o7", 6110, null, "pending"));
        assertEquals("onQueryPrev o7 3 6110", calls.get(1));
        assertTrue(page.isFinishing());

        calls.clear();
        // After calls is cleared, a null answer yields onPayFail with a null id as the first call.
        page = startPage(null);
        assertEquals("onPayFail null", calls.get(0));
        assertTrue(page.isFinishing());
    }
}
