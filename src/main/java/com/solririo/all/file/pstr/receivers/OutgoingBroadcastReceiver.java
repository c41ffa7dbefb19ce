/*
 * Opens the call screen with the dialled number for every broadcast it receives, without checking
 * the intent's action.
 */
package com.solririo.all.file.pstr.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solririo.all.file.pstr.util.CommonMethods;

public class OutgoingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonMethods.openCallScreen(context, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
    }
}
