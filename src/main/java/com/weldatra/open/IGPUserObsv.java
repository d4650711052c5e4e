/*
 * Receives the GPUserResult of a login, signed in or failed.
 */
package com.weldatra.open;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
