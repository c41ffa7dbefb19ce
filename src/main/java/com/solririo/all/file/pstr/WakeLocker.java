/*
 * Holds at most one partial wake lock in a static field. acquire releases any lock already held
 * before taking a fresh one. release frees and clears the lock, so it may be called when nothing
 * is held.
 */
package com.solririo.all.file.pstr;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {

    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
        release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "callerscreen:message");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
