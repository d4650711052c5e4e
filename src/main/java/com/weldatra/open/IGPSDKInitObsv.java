/*
 * Receives the GPSDKInitResult once initialisation ends; 1 means ready.
 */
package com.weldatra.open;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult initResult);
}
