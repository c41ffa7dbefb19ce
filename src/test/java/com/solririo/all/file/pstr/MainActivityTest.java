/*
 * Robolectric tests of the main screen and the exit screen. They cover first-run defaults stored
 * through PreferenceHelper and the incoming and outgoing switches, each of which stores a flag and
 * enables or disables its receiver. They also check permission requests, navigation from the cards
 * and Back, the once-per-run interstitial, and the more-apps grid with its yes and no buttons.
 */
package com.solririo.all.file.pstr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.GridView;

import com.iosnw.caller.screen.R;
import com.solririo.all.file.pstr.receivers.IncomingBroadcastReceiver;
import com.solririo.all.file.pstr.receivers.OutgoingBroadcastReceiver;
import com.solririo.all.file.pstr.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/* The main screen, its ads, and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void firstRun() {
        // CC.showFullAd is static and outlives each activity; without this reset, a test that
        // already showed the interstitial would leave it false for the next.
        CC.showFullAd = true;
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during startup before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartStoresDefaultsAndSwitchesToggleTheirReceivers() {
        MainActivity activity = start();
        // A first start stores background index "0".
        assertEquals("0", PreferenceHelper.getValue(activity, PreferenceHelper.PREF_KEY_BG_INDEX, null));
        PackageManager pm = activity.getPackageManager();
        // Each row pairs a switch id with its preference key and the receiver component that
        // switch controls.
        Object[][] switches = {
                {R.id.incomingcallswitch, PreferenceHelper.PREF_KEY_INCOMING_ENABLED, IncomingBroadcastReceiver.class},
                {R.id.outgoingcallswitch, PreferenceHelper.PREF_KEY_OUTGOING_ENABLED, OutgoingBroadcastReceiver.class}};
        for (Object[] s : switches) {
            SwitchCompat callSwitch = activity.findViewById((Integer) s[0]);
            ComponentName receiver = new ComponentName(activity, (Class<?>) s[2]);
            assertTrue(callSwitch.isChecked());
            assertEquals("true", PreferenceHelper.getValue(activity, (String) s[1], null));

            // Switching off stores "false" and disables the receiver; switching on restores both,
            // so the preference and the package manager stay in step.
            callSwitch.toggle();
            assertEquals("false", PreferenceHelper.getValue(activity, (String) s[1], null));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));

            callSwitch.toggle();
            assertEquals("true", PreferenceHelper.getValue(activity, (String) s[1], null));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        }
    }

    @Test
    public void laterStartShowsStoredState() {
        // With first launch marked done, no defaults are written, so the stored "false" for
        // outgoing survives while incoming, which has no stored value, still shows checked.
        PreferenceHelper.setValue(RuntimeEnvironment.getApplication(), PreferenceHelper.PREF_KEY_APP_LAUNCH_FIRST_TIME, "false");
        PreferenceHelper.setValue(RuntimeEnvironment.getApplication(), PreferenceHelper.PREF_KEY_OUTGOING_ENABLED, "false");
        MainActivity activity = start();
        assertTrue(((SwitchCompat) activity.findViewById(R.id.incomingcallswitch)).isChecked());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.outgoingcallswitch)).isChecked());
    }

    @Test
    public void asksForMissingPhoneAndStoragePermissions() {
        // Storage is requested first; only after it is granted does a second start ask for phone
        // permissions, with READ_PHONE_STATE first and READ_CONTACTS among them.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(start()).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        String[] phone = shadowOf(start()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, phone[0]);
        assertTrue(Arrays.asList(phone).contains(Manifest.permission.READ_CONTACTS));
    }

    @Test
    public void cardsAndBackOpenTheirScreens() {
        MainActivity activity = start();
        activity.findViewById(R.id.changebgcard).performClick();
        assertEquals(ChangeBackgroundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.changeringtonecard).performClick();
        assertEquals(RingtoneFolderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back opens MoreApps and finishes the main screen.
        activity.onBackPressed();
        assertEquals(MoreApps.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsAndInterstitialShowsOncePerRun() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adBar).getVisibility());
        // Exactly one log line under the tag Ads marks the interstitial. showFullAd becomes false,
        // so a second start in the same process adds no line.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertFalse(CC.showFullAd);

        start();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void exitScreenShowsMoreAppsAndAnswersYesOrNo() {
        // The static lists are filled directly rather than by the start screen's fetch;
        // offlineAtStart 0 is what an online start leaves, and StartAppsTest shows an offline
        // start sets 1.
        StartApps.splashId = new ArrayList<>(Arrays.asList("market://details?id=a"));
        CC.moreId = new ArrayList<>(Arrays.asList("market://details?id=b"));
        CC.moreIMG = new ArrayList<>(Arrays.asList("http://moreapps.example/moreapps/b.png"));
        CC.offlineAtStart = 0;
        MoreApps exit = Robolectric.buildActivity(MoreApps.class).setup().get();
        GridView grid = exit.findViewById(R.id.ss_gridview);
        // The grid shows CC.moreId, and clicking item 0 opens that entry's market uri.
        assertEquals(CC.moreId, ((MoreApps_Adapter) grid.getAdapter()).listId);
        grid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=b", shadowOf(exit).getNextStartedActivity().getDataString());

        // No returns to StartApps and finishes; yes finishes without starting anything.
        exit.findViewById(R.id.iv_no).performClick();
        assertEquals(StartApps.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        MoreApps yes = Robolectric.buildActivity(MoreApps.class).setup().get();
        yes.findViewById(R.id.iv_yes).performClick();
        assertTrue(yes.isFinishing());
        assertNull(shadowOf(yes).getNextStartedActivity());
    }
}
