package com.weldatra.paysdk.utils;

import android.content.Context;

/**
 * Looks resources up by type and name, so the SDK's code needs no R class.
 */
public class MCHInflaterUtils {
    /**
     * Returns 0 when no resource has that type and name.
     */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
