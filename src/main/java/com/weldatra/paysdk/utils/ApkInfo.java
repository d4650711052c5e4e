package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * Package name and signing certificate of installed packages.
 */
public class ApkInfo {
    public static String packageName(Context context) {
        return context.getPackageName();
    }

    public static String getSign(Context context) {
        return getSign(context, context.getPackageName());
    }

    /**
     * The MD5 of the package's first signing certificate as lower-case hex; "" when the package
     * is not installed or has no signature.
     */
    public static String getSign(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first certificate counts; the 16-byte digest gives 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask stops negative bytes from sign-extending, so 0xAB prints "ab" and not
                // "ffffffab".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
