// Stand-in for the fentenix SDK's sign-in callback: resultCode 0 is signed in.
package com.fentenix.openid.channel;

public interface LoginResultCallback {
    void onLoginResult(int resultCode, String result);
}
