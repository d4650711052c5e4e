package com.weldatra.paysdk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtil {
    /**
     * A dialog with a title and message; ok runs the listener with its button and closes, cancel
     * only closes.
     */
    public static Dialog mch_alert_msg(Context context, String title, String msg, Context appContext,
            String ok, String cancel, final View.OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the listener the clicked button's view; the dialog closes after
                        // either button.
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }).setNegativeButton(cancel, null).create();
    }
}
