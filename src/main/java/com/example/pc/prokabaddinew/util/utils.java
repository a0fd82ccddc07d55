package com.example.pc.prokabaddinew.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Connection check, the no-internet alert and the one loading dialog that the screens share.
 */
public class utils {

    private static utils instance = new utils();
    private ProgressDialog progressDialog;

    public static utils getInstance() {
        return instance;
    }

    public static boolean isInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void internetAlert(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("No Internet")
                .setMessage("There is no internet connection.")
                .setPositiveButton("OK", null).show();
    }

    /**
     * Shows the loading dialog; one shown before is dismissed first, so only one is up at a time.
     */
    public void showprogress(Activity activity) {
        hideprogress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setOwnerActivity(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Dismisses the loading dialog while its screen is still open; a closed screen has taken its
     * dialog with it.
     */
    public void hideprogress() {
        if (progressDialog != null && progressDialog.isShowing() && !progressDialog.getOwnerActivity().isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
