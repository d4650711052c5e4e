// Stand-in for the weldatra SDK's sign-in, pay and floating-ball service, which can't be had
// here: it signs a guest in, answers every payment unpaid (only a test's own setPayResult call
// changes that) and logs (tag "MCApi") what it is asked to show.
package com.weldatra.open;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weldatra.paysdk.bean.PersonalCenterModel;
import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.utils.KeyUtil;

import java.util.UUID;

public class MCApiFactory {
    private static final MCApi api = new MCApi();

    public static MCApi getMCApi() {
        return api;
    }

    public static class MCApi {
        static final String TAG = "MCApi";
        private boolean initialised;
        private int guests;
        private String payResult = "0";
        private IGPExitObsv personInfoExitObsv;

        public void initTestParams(String promoteId, String promoteAccount, String gameId, String gameName,
                String gameAppid) {
            MCHConstant constant = MCHConstant.getInstance();
            constant.setPromoteId(promoteId);
            constant.setPromoteAccount(promoteAccount);
            constant.setGameId(gameId);
            constant.setGameName(gameName);
            constant.setGameAppid(gameAppid);
        }

        /** Answers 1, or -1 when no game appid was given. */
        public void init(Context context, IGPSDKInitObsv obsv) {
            KeyUtil.getInstance().init(context);
            initialised = !TextUtils.isEmpty(MCHConstant.getInstance().getGameAppid());
            obsv.onInitFinish(new GPSDKInitResult(initialised ? 1 : -1));
        }

        public void initExitFromPersonInfoParams(IGPExitObsv obsv) {
            personInfoExitObsv = obsv;
        }

        /** Signs a new guest account in (1), or answers -1 before a successful init. */
        public void startlogin(Context context, IGPUserObsv obsv) {
            if (!initialised) {
                obsv.onFinish(new GPUserResult(-1, null, null, null));
                return;
            }
            String accountNo = String.valueOf(++guests);
            PersonalCenterModel.getInstance().setUserId(accountNo);
            obsv.onFinish(new GPUserResult(1, accountNo, "guest" + accountNo, UUID.randomUUID().toString()));
        }

        public void sdkLogOff(IGPExitObsv obsv) {
            PersonalCenterModel.getInstance().setUserId("");
            obsv.onExitFinish(new GPExitResult(-5));
        }

        public void exit(Context context, IGPExitObsv obsv) {
            obsv.onExitFinish(new GPExitResult(-2));
        }

        public void pay(Context context, Object payType, OrderInfo order, PayCallback callback) {
            ApiCallback.setMyPay(order);
            Log.i(TAG, "pay " + order.getGoodsPriceYuan() + " for " + order.getProductName());
            callback.callback(payResult);
        }

        /** For tests: the code that pay answers with; "100.0" is paid. */
        public void setPayResult(String result) {
            payResult = result;
        }

        public void startFloating(Context context) {
            Log.i(TAG, "floating ball shown on " + context);
        }

        public void stopFloating(Context context) {
            Log.i(TAG, "floating ball hidden on " + context);
        }

        public void wxResult(String result) {
            Log.i(TAG, "wxResult " + result);
        }
    }
}
