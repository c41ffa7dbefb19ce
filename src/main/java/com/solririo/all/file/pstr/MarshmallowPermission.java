/*
 * Requests runtime permissions in two groups, phone and storage, asking only for those not yet
 * granted. Each group has its own request code, so the activity's result callback can tell the
 * answers apart. readPhoneStatePermission also stores the address that ServerUtilities.register
 * posts to, so it must run before register.
 */
package com.solririo.all.file.pstr;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class MarshmallowPermission {

    public static final int PHONE_PERMISSION_RC = 100;
    public static final int STORAGE_PERMISSION_RC = 101;

    /* Asks for what the call screens need; serverUrl is where ServerUtilities registers the device */
    public static void readPhoneStatePermission(Activity activity, String serverUrl, String appName) {
        ServerUtilities.SERVER_URL = serverUrl;
        requestMissing(activity, activity, PHONE_PERMISSION_RC,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.ANSWER_PHONE_CALLS);
    }

    /* Asks for what the ringtone screens need */
    public static void readExternalStoragePermission(Activity activity, Context context) {
        requestMissing(activity, context, STORAGE_PERMISSION_RC,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Collects the permissions the context lacks and requests just those. If all are already
     * granted, no dialog appears and no result callback follows. Example: with READ_PHONE_STATE
     * and READ_CONTACTS granted, the phone group asks for the other three under code 100.
     */
    private static void requestMissing(Activity activity, Context context, int requestCode, String... permissions) {
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        }
    }
}
