package com.solririo.all.file.pstr;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHandler {

    public final static int GET = 1;
    public final static int POST = 2;

    /**
     * Making service call
     * @url - url to make request
     * @method - http request method (GET or POST)
     * @return the response body, or null when the call fails
     * */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == POST ? "POST" : "GET");
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line).append('\n');
            }
            reader.close();
            connection.disconnect();
            return response.toString();
        } catch (IOException e) {
            Log.e("ServiceHandler", "call failed: " + url, e);
            return null;
        }
    }
}
