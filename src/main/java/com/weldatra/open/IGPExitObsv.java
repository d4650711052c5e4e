/*
 * Receives the GPExitResult of a quit or sign-out attempt.
 */
package com.weldatra.open;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult exitResult);
}
