package com.weldatra.open;

/**
 * Receives the pay result code as text, such as "100.0" for paid.
 */
public interface PayCallback {
    /**
     * Called with the result as text; SUSHelperTest treats both "100.0" and "100" as paid.
     */
    void callback(String result);
}
