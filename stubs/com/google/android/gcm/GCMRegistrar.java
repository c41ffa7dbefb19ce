/* Stand-in for the GCM client library's GCMRegistrar (not on the package registry):
 * the device is never registered, so getRegistrationId answers "". */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }

    public static void register(Context context, String... senderIds) {
    }

    public static boolean isRegisteredOnServer(Context context) {
        return false;
    }
}
