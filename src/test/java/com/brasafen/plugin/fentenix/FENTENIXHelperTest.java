/*
 * Robolectric tests of the FENTENIX plug-in's calls from Lua. Each test starts AppActivity and
 * initialises the plug-in with app id fx1 and a fresh RSA key pair. It then calls the helper with
 * numeric callback ids and reads what Lua was sent for each id through LuaLog. The purchase tests
 * also parse the line logged under "FenteNix" and set the SDK's pay result.
 */
package com.brasafen.plugin.fentenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentenix.sdk.main.FenteNix;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.AppActivity;
import org.mivefen.game.LuaLog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FENTENIXHelperTest {
    /**
     * An order as Lua sends it; its order_id, user_id, waresid and price are expected back in
     * transdata.
     */
    static final String ORDER = "{\"order_id\":\"o1\",\"user_id\":\"u1\",\"waresid\":1,\"price\":6}";
    KeyPair keys;

    @Before
    public void startGameAndInit() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The plug-in gets the private key as Base64 of its encoded form and signs with it. The
        // test keeps the pair so it can verify that signature.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        JSONObject init = new JSONObject().put("app_id", "fx1")
                .put("private_key", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()))
                .put("public_key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        FENTENIXHelper.initSdk(init.toString(), 4);
    }

    @Test
    public void initSdkAndInitSdkEx() throws Exception {
        assertEquals("successed", LuaLog.last(4).getString("result"));

        FENTENIXHelper.initSdkEx("{\"app_id\":\"fx1\"}", 41);
        assertEquals("successed", LuaLog.last(41).getString("result"));
        assertEquals("fentenix", LuaLog.last(41).getString("sdk_type"));

        FENTENIXHelper.initSdk("{\"private_key\":\"k\"}", 42);
        assertEquals("failure", LuaLog.last(42).getString("result"));
        FENTENIXHelper.initSdkEx("{}", 43);
        assertEquals("failure", LuaLog.last(43).getString("result"));
    }

    @Test
    public void loginGivesLuaTheToken() throws Exception {
        // 5 is the login callback id and 6 is the logout id, which showUserCenter answers later.
        FENTENIXHelper.login(5, 6);

        JSONObject json = LuaLog.last(5);
        assertEquals("ibei", json.getString("account_type"));
        // The token is expected under both spellings with the same value.
        assertEquals(json.getString("loginToken"), json.getString("logintoken"));
        assertEquals("successed", json.getString("result"));
    }

    @Test
    public void loginFailsForAnAppTheSignInServiceWasNotInitialisedWith() throws Exception {
        // Re-initialises with an app id other than the one set up before each test, after which
        // login is expected to fail.
        FENTENIXHelper.initSdkEx("{\"app_id\":\"other\"}", 41);

        FENTENIXHelper.login(5, 6);

        assertEquals("failure", LuaLog.last(5).getString("result"));
    }

    @Test
    public void purchaseSendsSignedTransdata() throws Exception {
        FENTENIXHelper.login(5, 6);

        FENTENIXHelper.purchase(ORDER, 7);

        // The logged line reads "startPay <params> voucher ...". The part before " voucher "
        // splits on & into transdata, sign and signtype, and the first two are URL-encoded.
        String params = LuaLog.lastLogged("FenteNix").substring("startPay ".length()).split(" voucher ")[0];
        String[] fields = params.split("&");
        String transdata = URLDecoder.decode(fields[0].substring("transdata=".length()), "UTF-8");
        String sign = URLDecoder.decode(fields[1].substring("sign=".length()), "UTF-8");
        assertEquals("signtype=RSA", fields[2]);
        JSONObject order = new JSONObject(transdata);
        assertEquals("fx1", order.getString("appid"));
        assertEquals("o1", order.getString("cporderid"));
        assertEquals("u1", order.getString("appuserid"));
        assertEquals(1, order.getInt("waresid"));
        assertEquals(6.0, order.getDouble("price"), 0);
        // The signature must verify as SHA1withRSA over the UTF-8 bytes of the decoded transdata,
        // using the public key from setup.
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(transdata.getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.getDecoder().decode(sign)));
        assertTrue(LuaLog.lastLogged("FenteNix").contains("loginToken"));
        assertEquals("failure", LuaLog.last(7).getString("result"));
    }

    @Test
    public void purchaseResultCodes() throws Exception {
        try {
            FenteNix.setPayResult(0);
            FENTENIXHelper.purchase(ORDER, 71);
            assertEquals("successed", LuaLog.last(71).getString("result"));
            FenteNix.setPayResult(2);
            FENTENIXHelper.purchaseEx("{\"order_id\":\"t9\"}", 72);
            assertEquals("cancel", LuaLog.last(72).getString("result"));
            // purchaseEx sends order_id as transid together with the init app id, so t9 gives
            // "transid=t9&appid=fx1".
            assertTrue(LuaLog.lastLogged("FenteNix").startsWith("startPay transid=t9&appid=fx1 "));
        } finally {
            // Restored even when an assertion fails, so later tests keep the usual pay result.
            FenteNix.setPayResult(3);
        }

        FENTENIXHelper.purchase("{\"order_id\":\"o1\"}", 73);
        assertEquals("failure", LuaLog.last(73).getString("result"));
        FENTENIXHelper.purchaseEx("{}", 74);
        assertEquals("failure", LuaLog.last(74).getString("result"));
    }

    @Test
    public void showUserCenterLogsOut() throws Exception {
        FENTENIXHelper.login(5, 6);

        // showUserCenter is expected to sign out and report success to the logout id 6 given at
        // login.
        FENTENIXHelper.showUserCenter();

        assertEquals("successed", LuaLog.last(6).getString("result"));
    }
}
