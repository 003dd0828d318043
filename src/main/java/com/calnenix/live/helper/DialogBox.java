/*
 * The app's two dialogs: a modal loader, kept in a static so that hide() can close it from any
 * callback, and a message with an OK button.
 */
package com.calnenix.live.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogBox {
    private static ProgressDialog progressDialog;

    /**
     * Shows the loader; a loader still up from an earlier call is closed first.
     */
    public static void showLoader(Context context, boolean cancelable) {
        hide();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Closes the loader; does nothing when none is up.
     */
    public static void hide() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
