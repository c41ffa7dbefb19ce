/*
 * Sends this device's name, email and registration ID to a push server as a single UTF-8 form
 * POST. The address is read from the shared SERVER_URL field when the call is made.
 */
package com.solririo.all.file.pstr;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class ServerUtilities {

    // push server address, handed over by MarshmallowPermission.readPhoneStatePermission
    static String SERVER_URL;

    /* Registers this device on the push server */
    public static void register(Context context, String name, String email, String regId) {
        // Network and URL errors are logged and swallowed, so callers never learn of a failure. A
        // null name, email or regId throws NullPointerException from URLEncoder, which this catch
        // does not handle.
        try {
            String body = "name=" + URLEncoder.encode(name, "UTF-8")
                    + "&email=" + URLEncoder.encode(email, "UTF-8")
                    + "&regId=" + URLEncoder.encode(regId, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getResponseCode waits for the server's reply, and any status, including an error
            // status, is only logged.
            Log.i("ServerUtilities", "register: " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            Log.e("ServerUtilities", "register failed", e);
        }
    }
}
