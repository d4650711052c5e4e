// Stand-in for the fentenix billing server's order call, which can't be had here: it refuses
// every order; only a test's own setAnswer call sets another answer (null included).
package com.fentenix.interfaces.network;

import com.fentenix.interfaces.AbstractAsyncTask;
import com.fentenix.interfaces.bean.PayRequest;
import com.fentenix.interfaces.network.protocol.response.OrderMsgResponse;

public class OrderTask extends AbstractAsyncTask {
    static final int REFUSED = 6002;
    private static boolean answerSet;
    private static OrderMsgResponse answer;
    private final PayRequest payRequest;

    public OrderTask(PayRequest payRequest, Callback callback) {
        super(callback);
        this.payRequest = payRequest;
    }

    /** For tests: the response every order gets until reset is called. */
    public static void setAnswer(OrderMsgResponse response) {
        answerSet = true;
        answer = response;
    }

    public static void reset() {
        answerSet = false;
        answer = null;
    }

    @Override
    protected Object doRequest() {
        if (answerSet) {
            return answer;
        }
        return new OrderMsgResponse(null, REFUSED, null, "order refused for fee " + payRequest.getFeeID());
    }
}
