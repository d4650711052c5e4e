// Stand-in for the SDK's native key library, which can't be had here: it decodes nothing and
// hands each value back as it was given.
package com.weldatra.paysdk.jni;

public class MCHKeyTools {
    private static final MCHKeyTools instance = new MCHKeyTools();

    public static MCHKeyTools getInstance() {
        return instance;
    }

    public String secToNor(String value) {
        return value;
    }
}
