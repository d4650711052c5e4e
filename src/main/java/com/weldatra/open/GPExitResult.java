package com.weldatra.open;

/**
 * The outcome of a quit or sign-out, passed to IGPExitObsv.
 */
public class GPExitResult {
    /** -2 quit, -4 personal centre sign-out, -5 signed out, -6 sign-out failed. */
    public int mResultCode;

    public GPExitResult(int resultCode) {
        mResultCode = resultCode;
    }
}
