/*
 * Robolectric tests of the call screen. Each test sends an outgoing-call or phone-state broadcast,
 * takes the activity the app started in response and builds it. It then checks caller details, the
 * ad bar, the timer, the audio toggles and the call controls. Contact rows come from a
 * DeviceProvider registered before each test, and a shadowed TelecomManager records endCall. The
 * background test picks a background in ChangeBackgroundActivity and expects OutgoingCallActivity
 * to use it, so the stored preference links the two screens.
 */
package com.solririo.all.file.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iosnw.caller.screen.R;
import com.solririo.all.file.pstr.util.CommonMethods;
import com.solririo.all.file.pstr.util.PreferenceHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.util.ReflectionHelpers;

/* The chosen background, and the call screen that both call broadcasts open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallScreenTest.DeviceTelecom.class)
public class CallScreenTest {
    /**
     * Broadcasts are sent to this application, and its shadow reports which activities were
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /* The device's telecom service, which remembers that the call was ended */
    @Implements(TelecomManager.class)
    public static class DeviceTelecom extends ShadowTelecomManager {
        /**
         * Static so the shadow and the tests share it; deviceContacts resets it before each test,
         * so one test's decline cannot leak into another.
         */
        static boolean callEnded;

        @Implementation
        @Override
        public boolean endCall() {
            // Records the request and reports success without ending anything.
            callEnded = true;
            return true;
        }
    }

    @Before
    public void deviceContacts() {
        DeviceTelecom.callEnded = false;
        // One phone_lookup row maps 5551234 to Ann with a photo uri; any other number finds no
        // contact.
        Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY).add("phone_lookup",
                "number", "5551234", ContactsContract.PhoneLookup.DISPLAY_NAME, "Ann",
                ContactsContract.PhoneLookup.PHOTO_URI, "content://com.android.contacts/contacts/1/photo");
    }

    private OutgoingCallActivity callScreenFor(Intent broadcast) {
        // Receivers run on the main looper, so idling it delivers the broadcast and lets the
        // receiver start its screen.
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        // A null intent here means the receiver started nothing, and the test fails on
        // getComponent.
        assertEquals(OutgoingCallActivity.class.getName(), screen.getComponent().getClassName());
        // setup drives the activity through create, start and resume; idling afterwards runs
        // posted work before the assertions.
        OutgoingCallActivity activity = Robolectric.buildActivity(OutgoingCallActivity.class, screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int imageOf(View view) {
        // Compares icons by the resource id their drawable was built from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void outgoingCallShowsContactNumberTimerAndBanner() {
        OutgoingCallActivity activity = callScreenFor(
                new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5551234"));
        assertEquals("Ann", text(activity.findViewById(R.id.lblcallername)));
        assertEquals("5551234", text(activity.findViewById(R.id.lblcallernumber)));
        assertEquals("content://com.android.contacts/contacts/1/photo", activity.callerImageUri.toString());
        // The ad bar is expected to be visible once setup and the idle have run.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adBar).getVisibility());

        // the window manager shows the window, which Robolectric leaves to the test
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Advances the virtual clock three seconds; the timer text must have moved off 00:00 by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals("00:00", text(activity.findViewById(R.id.lblcalltimer)));
    }

    @Test
    public void ringingCallShowsUnknownNumberOtherStatesNothing() {
        // 5550000 has no contact row, so name and number both show the raw number and the photo
        // falls back to contact_default.
        OutgoingCallActivity activity = callScreenFor(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550000"));
        assertEquals("5550000", text(activity.findViewById(R.id.lblcallername)));
        assertEquals("5550000", text(activity.findViewById(R.id.lblcallernumber)));
        assertEquals(R.drawable.contact_default, imageOf(activity.findViewById(R.id.callerimage)));

        // Only the RINGING state opens the screen; OFFHOOK and IDLE broadcasts for the same number
        // must start nothing.
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550000"));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void callControlsToggleOpenDeclineAndIdleCloses() {
        OutgoingCallActivity activity = callScreenFor(
                new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5551234"));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        View speaker = activity.findViewById(R.id.imgloudspeaker);
        View mute = activity.findViewById(R.id.imgmutemicrophone);
        // A first click on each button turns speaker and mute on; a second click turns them off,
        // and the icons follow the audio state each time.
        speaker.performClick();
        mute.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        assertTrue(audio.isMicrophoneMute());
        assertEquals(R.drawable.ic_loud_speaker, imageOf(speaker));
        assertEquals(R.drawable.ic_mic_off, imageOf(mute));
        speaker.performClick();
        mute.performClick();
        assertFalse(audio.isSpeakerphoneOn());
        assertFalse(audio.isMicrophoneMute());
        assertEquals(R.drawable.ic_loud_speaker_off, imageOf(speaker));
        assertEquals(R.drawable.ic_mic_on, imageOf(mute));

        activity.findViewById(R.id.imgdialpad).performClick();
        // The dial pad opens ACTION_DIAL and the contact button opens ACTION_PICK.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.imgcontact).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());

        // Decline must reach TelecomManager.endCall, which is seen through the shadow's flag.
        activity.findViewById(R.id.imgdecline).performClick();
        assertTrue(DeviceTelecom.callEnded);

        // The assertion right after relies on the call-state listener being told without a looper
        // idle, then finishing the screen.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenBackgroundIsMarkedStoredAndShownOnCallScreen() {
        ChangeBackgroundActivity backgrounds = Robolectric.buildActivity(ChangeBackgroundActivity.class).setup().get();
        RecyclerView recycler = backgrounds.findViewById(R.id.backgroundrecycler);
        // With no choice stored yet, position 0 shows checked.
        assertEquals(4, recycler.getAdapter().getItemCount());
        assertEquals(R.drawable.chk_checked, imageOf(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bg_checkbox_img)));
        assertEquals(R.drawable.chk_unchecked, imageOf(recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bg_checkbox_img)));

        // Clicking position 2 stores its index as the string "2".
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("2", PreferenceHelper.getValue(backgrounds, PreferenceHelper.PREF_KEY_BG_INDEX, null));
        // Measuring and laying out makes the recycler bind its rows again, so the checkbox images
        // show the new choice.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        assertEquals(R.drawable.chk_unchecked, imageOf(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bg_checkbox_img)));
        assertEquals(R.drawable.chk_checked, imageOf(recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bg_checkbox_img)));

        OutgoingCallActivity call = callScreenFor(
                new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5551234"));
        // Index 2 gives bg_3: background drawables count from one while indices count from zero.
        assertEquals(R.drawable.bg_3, shadowOf(call.findViewById(R.id.topdownlayout).getBackground()).getCreatedFromResId());
    }
}
