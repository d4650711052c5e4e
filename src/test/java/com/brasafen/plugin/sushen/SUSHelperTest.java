/*
 * Robolectric tests of the SUS plug-in's calls from Lua. Each test starts AppActivity and most
 * initialise the plug-in with app id app9 and game id 74. The tests then check what each numeric
 * callback id received through LuaLog, and what was stored in MCHConstant and ApiCallback. The pay
 * result is set through MCApiFactory and put back to "0" afterwards.
 */
package com.brasafen.plugin.sushen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldatra.open.Activity;
import com.weldatra.open.ApiCallback;
import com.weldatra.open.GPExitResult;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.config.MCHConstant;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.AppActivity;
import org.mivefen.game.LuaLog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SUSHelperTest {
    static final String INIT = "{\"sushen_app_id\":\"app9\",\"game_id\":\"74\"}";
    AppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void initSdkStoresTheGameAndTellsLua() throws Exception {
        SUSHelper.initSdk(INIT, 9);

        // Init copies game_id into the game id and sushen_app_id into the game appid, and Lua
        // hears exactly once.
        assertEquals("74", MCHConstant.getInstance().getGameId());
        assertEquals("app9", MCHConstant.getInstance().getGameAppid());
        assertEquals(1, LuaLog.values(9).size());
        JSONObject json = LuaLog.last(9);
        assertEquals("successed", json.getString("result"));
        assertEquals("sushen", json.getString("sdk_type"));
    }

    @Test
    public void initSdkFailures() throws Exception {
        SUSHelper.initSdk("{\"game_id\":\"74\"}", 91);
        assertEquals("failure", LuaLog.last(91).getString("result"));
        assertEquals("sushen", LuaLog.last(91).getString("sdk_type"));

        // the SDK refuses an empty app id: Lua hears that failure only
        SUSHelper.initSdk("{\"sushen_app_id\":\"\",\"game_id\":\"74\"}", 92);
        assertEquals(1, LuaLog.values(92).size());
        assertEquals("failure", LuaLog.last(92).getString("result"));
    }

    @Test
    public void loginAndLogout() throws Exception {
        SUSHelper.initSdk(INIT, 9);

        // 10 is the login callback id, and 11 is the logout id used by both logout and the logout
        // observer.
        SUSHelper.login(10, 11);
        JSONObject json = LuaLog.last(10);
        assertEquals("successed", json.getString("result"));
        assertEquals("sushen", json.getString("account_type"));
        assertTrue(json.getString("user_id").length() > 0);
        assertTrue(json.getString("token").length() > 0);

        SUSHelper.logout();
        assertEquals("successed", LuaLog.last(11).getString("result"));
    }

    @Test
    public void loginRefusedBeforeTheSdkIsReady() throws Exception {
        // An empty app id leaves the SDK not ready, so login is refused.
        SUSHelper.initSdk("{\"sushen_app_id\":\"\",\"game_id\":\"74\"}", 9);

        SUSHelper.login(10, 11);

        assertEquals("failure", LuaLog.last(10).getString("result"));
    }

    @Test
    public void logoutCodes() {
        SUSHelper.login(10, 11);

        // Going by GPExitResult's codes, -6 (sign-out failed) sends nothing to the logout id,
        // while -4 (personal centre sign-out) sends one message.
        SUSHelper.mLogoutObsv.onExitFinish(new GPExitResult(-6));
        assertTrue(LuaLog.values(11).isEmpty());
        SUSHelper.mLogoutObsv.onExitFinish(new GPExitResult(-4));
        assertEquals(1, LuaLog.values(11).size());
    }

    @Test
    public void showQuitePageTellsLuaAndGoesHome() throws Exception {
        SUSHelper.initSdk(INIT, 9);

        // Quitting reports success and then starts the home screen, seen as the next started
        // intent with ACTION_MAIN and CATEGORY_HOME.
        SUSHelper.showQuitePage(12);

        assertEquals("successed", LuaLog.last(12).getString("result"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void purchaseOrdersPriceTimesHundred() throws Exception {
        SUSHelper.initSdk(INIT, 9);
        String order = "{\"price\":6,\"order_id\":\"o1\",\"product_name\":\"60 gems\",\"currency_name\":\"gems\"}";

        SUSHelper.purchase(order, 13);
        // Price 6 is ordered as 600 fen, which getGoodsPriceYuan turns back into "6.00" through
        // BigDecimal.valueOf(600, 2).
        assertEquals("6.00", ApiCallback.getMyPay().getGoodsPriceYuan());
        // The product name comes from currency_name, not product_name.
        assertEquals("gems", ApiCallback.getMyPay().getProductName());
        // With the default pay result "0", Lua hears failure.
        assertEquals("failure", LuaLog.last(13).getString("result"));

        try {
            // Both "100.0" and "100" count as paid.
            MCApiFactory.getMCApi().setPayResult("100.0");
            SUSHelper.purchase(order, 14);
            assertEquals("successed", LuaLog.last(14).getString("result"));
            MCApiFactory.getMCApi().setPayResult("100");
            SUSHelper.purchase(order, 15);
            assertEquals("successed", LuaLog.last(15).getString("result"));
        } finally {
            // Restored even if an assertion fails, so later tests keep the failing default.
            MCApiFactory.getMCApi().setPayResult("0");
        }

        SUSHelper.purchase("{\"order_id\":\"o1\"}", 16);
        assertEquals("failure", LuaLog.last(16).getString("result"));
    }

    @Test
    public void floatingBallFollowsTheLifecycle() {
        // Drives the SDK's own Activity class, not AppActivity, and checks the last "MCApi" log
        // line after each step.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(LuaLog.lastLogged("MCApi").startsWith("floating ball shown"));

        controller.pause().stop();
        assertTrue(LuaLog.lastLogged("MCApi").startsWith("floating ball hidden"));

        controller.restart();
        assertTrue(LuaLog.lastLogged("MCApi").startsWith("floating ball shown"));
        // SUSHelper.onStop hides the ball as well; AppActivity's onStop forwards to this call.
        SUSHelper.onStop();
        assertTrue(LuaLog.lastLogged("MCApi").startsWith("floating ball hidden"));
    }
}
