/*
 * Tests the SDK's HTTP side against a local HttpServer. JBYPayRequest posts an order and reports
 * to a Handler, and RequestParamUtil.Result decodes Base64 answers. TestActivity's login request
 * goes through an HTTP proxy, KeyUtil reads its configuration, and Read opens the agreement page.
 * The server records every request as "URI body" in requests and answers with the current status
 * and answer, which tests set before each call. Requests run on other threads, so tests wait with
 * LuaLog.idleUntil, which keeps idling the main looper until the expected message, printout or
 * toast appears.
 */
package com.weldatra.paysdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.sun.net.httpserver.HttpServer;
import com.weldatra.open.ApiCallback;
import com.weldatra.open.OrderInfo;
import com.weldatra.paysdk.bean.PersonalCenterModel;
import com.weldatra.paysdk.bean.login.Read;
import com.weldatra.paysdk.http.request.JBYPayRequest;
import com.weldatra.paysdk.utils.KeyUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mivefen.game.LuaLog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkRequestTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<Message> messages = new ArrayList<Message>();
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a Message once handleMessage returns, so a copy is kept.
            messages.add(Message.obtain(msg));
        }
    };
    /**
     * Written on the server's threads and read by the test, hence the lock around add.
     */
    final List<String> requests = new ArrayList<String>();
    HttpServer server;
    String url;
    /**
     * status and answer are set on the test thread and read on the server thread, so they are
     * volatile. They default to 200 and an empty body.
     */
    volatile int status = 200;
    volatile String answer = "";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                synchronized (requests) {
                    // Each entry is the path plus the raw body, for example "/pay order=o1".
                    requests.add(exchange.getRequestURI() + " " + new String(in.readAllBytes(), "UTF-8"));
                }
            }
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pay";
    }

    @After
    public void stopServer() {
        // The proxy properties are process-wide. Clearing them keeps the login tests from routing
        // later tests through a stopped server.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static String base64(String text) throws Exception {
        return Base64.getEncoder().encodeToString(text.getBytes("UTF-8"));
    }

    /**
     * Posts order=o1 to the given address and waits up to ten seconds for the first handler
     * message.
     */
    private Message post(String to) throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("order", "o1");
        new JBYPayRequest(handler).post(to, params);
        LuaLog.idleUntil(() -> !messages.isEmpty());
        return messages.get(0);
    }

    @Test
    public void jbyOrderAnsweredWithStatusOneSendsThePayOrder() throws Exception {
        OrderInfo order = new OrderInfo();
        // Amount 600 arrives in PayOrder as "6.00", that is, hundredths shown with two decimals.
        order.setAmount(600);
        order.setProductName("60 gems");
        order.setProductDesc("gems");
        ApiCallback.setMyPay(order);
        PersonalCenterModel.getInstance().setUserId("42");
        // A Base64 answer with status "1" leads to message 67. It carries a PayOrder built from
        // the server's out_trade_no and appid plus the stored order and user id.
        answer = base64("{\"status\":\"1\",\"out_trade_no\":\"t1\",\"appid\":\"a1\"}");

        Message msg = post(url);

        assertEquals("/pay order=o1", requests.get(0));
        assertEquals(67, msg.what);
        PayOrder payOrder = (PayOrder) msg.obj;
        assertEquals("a1", payOrder.getAppId());
        assertEquals("6.00", payOrder.getAmount());
        assertEquals("60 gems", payOrder.getGoodsName());
        assertEquals("t1", payOrder.getPayId());
        assertEquals("42", payOrder.getPlayerId());
    }

    @Test
    public void jbyOrderFailures() throws Exception {
        // Status "0" returns the server's return_msg as the message object.
        answer = base64("{\"status\":\"0\",\"return_msg\":\"no stock\"}");
        assertEquals("no stock", post(url).obj);

        messages.clear();
        // JSON that is not Base64-encoded is reported with code 23, like each failure below.
        answer = "{\"status\":\"1\"}";
        assertEquals(23, post(url).what);

        messages.clear();
        // One idle is enough here, because the test expects the 23 message without any wait for a
        // server.
        new JBYPayRequest(handler).post("", new RequestParams());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, messages.get(0).what);

        messages.clear();
        int closedPort;
        // Binding and then closing a socket yields a local port nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(23, post("http://127.0.0.1:" + closedPort + "/pay").what);
    }

    @Test
    public void responsesDecodeFromEitherBase64Alphabet() throws Exception {
        // A trailing newline after the Base64 text is tolerated.
        assertEquals("{\"a\":\"???\"}", RequestParamUtil.Result(new ResponseInfo<String>(base64("{\"a\":\"???\"}") + "\n")));
        String urlSafe = Base64.getUrlEncoder().encodeToString("???>>>".getBytes("UTF-8"));
        // Makes sure the sample really contains URL-safe characters, so the next line exercises
        // that alphabet.
        assertTrue(urlSafe.contains("_") || urlSafe.contains("-"));
        assertEquals("???>>>", RequestParamUtil.Result(new ResponseInfo<String>(urlSafe)));
        // Text that is Base64 in neither alphabet gives null.
        assertNull(RequestParamUtil.Result(new ResponseInfo<String>("%%%%")));
    }

    @Test
    public void loginRequestScreenPostsThroughTheProxy() throws Exception {
        // Sets the local server as the plain-HTTP proxy, so TestActivity's login request reaches
        // it whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        answer = base64("{\"status\":1}");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The success path prints to standard output, so output is captured here and restored in
        // finally.
        System.setOut(new PrintStream(printed, true));
        try {
            Robolectric.buildActivity(TestActivity.class).setup();
            LuaLog.idleUntil(() -> printed.toString().contains("success"));
        } finally {
            System.setOut(out);
        }

        // Through a proxy the request line holds the absolute URL. The body shows an empty
        // user_id, token 111 and game_id 1.
        assertEquals("http://192.168.31.207/NewSY/callback.php/GameNotify/login_v user_id=&token=111&game_id=1",
                requests.get(0));
    }

    @Test
    public void loginRequestFailureShowsAToast() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // A 500 reply makes the login request show a toast starting with a fixed prefix.
        status = 500;

        Robolectric.buildActivity(TestActivity.class).setup();
        LuaLog.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务器开小差:"));
    }

    @Test
    public void keysComeFromTheManifest() throws Exception {
        // The app's package signature is set to the bytes 1, 2, 3, and md5sign must equal their
        // MD5 written as lowercase two-digit hex.
        Signature signature = new Signature(new byte[] {1, 2, 3});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {signature};
        KeyUtil.getInstance().init(app);

        assertEquals("YOUR_SIGN_KEY", KeyUtil.getInstance().getKey());
        assertEquals("http://localhost/sdk.php", KeyUtil.getInstance().getIPAdderss());
        assertEquals("YOUR_WX_APPID", KeyUtil.getInstance().getWXAppId());
        assertEquals(app.getPackageName(), KeyUtil.getInstance().packageName());
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(new byte[] {1, 2, 3})) {
            md5.append(String.format("%02x", b));
        }
        assertEquals(md5.toString(), KeyUtil.getInstance().md5sign());
        assertEquals("", KeyUtil.getInstance().md5signPay());
    }

    @Test
    public void readOpensTheAgreement() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Read.read(activity, "http://sdk.example/sdk.php");

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://sdk.example/media.php?s=/Article/agreement.html", view.getDataString());
    }
}
