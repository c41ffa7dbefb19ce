/*
 * Opens the call screen with the caller's number when a phone-state broadcast reports ringing;
 * off-hook and idle broadcasts do nothing.
 */
package com.solririo.all.file.pstr.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.solririo.all.file.pstr.util.CommonMethods;

public class IncomingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant keeps a missing state extra from throwing.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            CommonMethods.openCallScreen(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
        }
    }
}
