/*
 * Shared helpers for the call screens: the background image list, contact lookup by phone number,
 * ending the current call, and starting OutgoingCallActivity for both incoming and outgoing calls.
 * Name and photo lookups share one PhoneLookup query that reads a single column from the first
 * match.
 */
package com.solririo.all.file.pstr.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import com.solririo.all.file.pstr.OutgoingCallActivity;
import com.iosnw.caller.screen.R;

import java.util.ArrayList;

public class CommonMethods {

    public static final String INCOMING_NUMBER = "incoming_number";
    public static final String ALBUM_ID = "album_id";

    /**
     * Appends four drawable IDs, with positions 0 to 3 holding bg_1 to bg_4. The list is never
     * cleared, so a second call on the same list gives eight entries.
     */
    public static void loadBGArrayData(ArrayList<Integer> mDataset) {
        mDataset.add(R.drawable.bg_1);
        mDataset.add(R.drawable.bg_2);
        mDataset.add(R.drawable.bg_3);
        mDataset.add(R.drawable.bg_4);
    }

    /* The contact's name, or the number itself when it is not in the contacts */
    public static String getCallerName(String number, Context context) {
        String name = lookupContact(number, context, ContactsContract.PhoneLookup.DISPLAY_NAME);
        return name != null ? name : number;
    }

    /* The contact's photo, or null when there is none */
    public static Uri getPhotoUri(String number, Context context) {
        String photo = lookupContact(number, context, ContactsContract.PhoneLookup.PHOTO_URI);
        return photo != null ? Uri.parse(photo) : null;
    }

    private static String lookupContact(String number, Context context, String column) {
        // A null or empty number skips the query, so getCallerName then returns the number as
        // given.
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // Uri.encode escapes spaces and plus signs, so the number fits as one path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static void rejectCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // endCall needs the ANSWER_PHONE_CALLS permission, which readPhoneStatePermission
        // requests.
        telecomManager.endCall();
    }

    /* Opens the call screen for the given number */
    public static void openCallScreen(Context context, String number) {
        Intent intent = new Intent(context, OutgoingCallActivity.class);
        intent.putExtra(INCOMING_NUMBER, number);
        // Needed because receivers pass a context that is not an Activity, and starting an
        // activity from such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
