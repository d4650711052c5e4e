// Stand-in for the fentenix SDK's pay callback: resultCode 0 is paid, 2 cancelled.
package com.fentenix.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signvalue, String resultInfo);
}
