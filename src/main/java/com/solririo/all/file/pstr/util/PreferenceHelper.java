/*
 * Stores settings in one private SharedPreferences file, caller_screen, which each method opens
 * through getPreferences. Every value, whatever its key, is read and written as a string.
 */
package com.solririo.all.file.pstr.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static final String PREF_KEY_APP_LAUNCH_FIRST_TIME = "app_launch_first_time";
    public static final String PREF_KEY_INCOMING_ENABLED = "incoming_enabled";
    public static final String PREF_KEY_OUTGOING_ENABLED = "outgoing_enabled";
    public static final String PREF_KEY_BG_INDEX = "bg_index";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("caller_screen", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a following getValue sees the new value,
        // and writes to disk in the background.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
