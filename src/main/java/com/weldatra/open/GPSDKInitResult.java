package com.weldatra.open;

/**
 * The SDK's init outcome, passed to IGPSDKInitObsv; any code but 1 means not ready.
 */
public class GPSDKInitResult {
    /** 1 when the SDK is ready. */
    public int mInitErrCode;

    public GPSDKInitResult(int initErrCode) {
        mInitErrCode = initErrCode;
    }
}
