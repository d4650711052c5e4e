package com.weldatra.paysdk.bean.wx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs the pay plug-in shipped in assets.
 */
public class Utils {
    private static File apkFile;

    /** Whether the package is installed. */
    public static boolean checkBrowser(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Copies the asset fileName + ".apk" to the app's files; false when it can't. */
    public static boolean copyApkFromAssets(Context context, String fileName) {
        // Overwrites any earlier copy with the same name.
        File file = new File(context.getFilesDir(), fileName + ".apk");
        try (InputStream in = context.getAssets().open(fileName + ".apk");
                OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // Readable by all, so the system installer can open it from the app's private files.
            file.setReadable(true, false);
            // Set only after a full copy, so install and deletePay use the last complete copy.
            apkFile = file;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Asks the system to install the copied package. */
    public static void install(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // apkFile is null until copyApkFromAssets succeeds, so call that first.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Deletes the copied package. */
    public static void deletePay() {
        if (apkFile != null) {
            apkFile.delete();
        }
    }
}
