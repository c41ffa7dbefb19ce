/*
 * Runs the settings screen that turns the custom incoming and outgoing call screens on or off and
 * opens the background and ringtone pickers. onCreate binds the views and, when a network is
 * connected, loads a banner ad and possibly an interstitial. It attaches listeners before
 * onResume, so the switch updates made there also pass through onCheckedChanged. Each switch keeps
 * a preference and the enabled state of its broadcast receiver in step through PackageManager.
 * Pressing back leads on to the MoreApps exit screen.
 */
package com.solririo.all.file.pstr;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.solririo.all.file.pstr.receivers.IncomingBroadcastReceiver;
import com.solririo.all.file.pstr.receivers.OutgoingBroadcastReceiver;
import com.solririo.all.file.pstr.util.PreferenceHelper;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.iosnw.caller.screen.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Public static values assigned only inside getgcm; until it runs they stay null.
     */
    public static String name;
    public static String email;
    public static String acc_type;
    public static String DeviceId;
    public static String track_country;
    public static String package_name;
    InterstitialAd interstitialAd;
    /**
     * Holds the server-registration task while it runs; onPostExecute resets it to null.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    int PHONE_PERMISSION_RC = 100;
    AlertDialogManager alert = new AlertDialogManager();
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String msg = "Mobile data is disabled. Connect to Wi-fi network instead, or enable mobile data and try again.";
    SwitchCompat incomingCallSwitch, outgoingCallSwitch;
    CardView changeBgCard, changeRingtoneCard;
    Handler adBarHandler;
    FrameLayout adBar;
    AdView adView;
    private int screenWidth;
    private int screenHeight;
    /**
     * getgcm registers this receiver for the com.anp.DISPLAY_MESSAGE action. It reads the
     * "message" extra and holds a wake lock only until onReceive returns.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String newMessage = intent.getExtras().getString("message");
            WakeLocker.acquire(getApplicationContext());

            WakeLocker.release();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView and before setListeners and onResume, because both use the
        // switch and card fields it fills.
        findVIewID(this);
        adBar = (FrameLayout) findViewById(R.id.adBar);
        // Ads are requested only when a network is connected. Any exception from ad setup is
        // swallowed so the listeners below are still attached.
        if (isNetworkAvailable()) {

            try {
                LoadBannerAd(adBar);

                // CC.showFullAd is static, so clearing it means later creations of this activity
                // in the same process load no interstitial.
                if (CC.showFullAd) {
                    loadFullScreenAd();
                    CC.showFullAd = false;
                }

            } catch (Exception e) {
            }

        }

        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each permission request has its own try block, so a failure in one does not skip the
        // other or the switch sync below.
        try {
            MarshmallowPermission.readPhoneStatePermission(this, "http://push.example/gcm/register.php",
                    "IOS10 Caller Screen (SGN)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MarshmallowPermission.readExternalStoragePermission(this, getApplicationContext());
        } catch (Exception e) {
        }


        // A first launch is detected by the key being absent, not by its value. It then stores
        // both screens as enabled and background index 0. Because listeners are already attached,
        // checking the switches also enables both receiver components.
        if (!PreferenceHelper.contains(this, PreferenceHelper.PREF_KEY_APP_LAUNCH_FIRST_TIME)) {
            PreferenceHelper.setValue(this, PreferenceHelper.PREF_KEY_APP_LAUNCH_FIRST_TIME, "false");

            PreferenceHelper.setValue(this, PreferenceHelper.PREF_KEY_INCOMING_ENABLED, "true");
            PreferenceHelper.setValue(this, PreferenceHelper.PREF_KEY_OUTGOING_ENABLED, "true");
            PreferenceHelper.setValue(this, PreferenceHelper.PREF_KEY_BG_INDEX, "0");

            incomingCallSwitch.setChecked(true);
            outgoingCallSwitch.setChecked(true);
        }
        // These checks only ever turn a switch on. A missing key counts as enabled because the
        // default is "true". A stored "false" leaves the switch in whatever state the layout or an
        // earlier resume left it.
        if (Boolean.parseBoolean(PreferenceHelper.getValue(this, PreferenceHelper.PREF_KEY_INCOMING_ENABLED, "true"))) {
            incomingCallSwitch.setChecked(true);
        }
        if (Boolean.parseBoolean(PreferenceHelper.getValue(this, PreferenceHelper.PREF_KEY_OUTGOING_ENABLED, "true"))) {
            outgoingCallSwitch.setChecked(true);
        }
    }

    private void findVIewID(MainActivity mainActivity) {
        incomingCallSwitch = (SwitchCompat) mainActivity.findViewById(R.id.incomingcallswitch);
        outgoingCallSwitch = (SwitchCompat) mainActivity.findViewById(R.id.outgoingcallswitch);

        changeBgCard = (CardView) mainActivity.findViewById(R.id.changebgcard);
        changeRingtoneCard = (CardView) mainActivity.findViewById(R.id.changeringtonecard);
    }

    /**
     * Both switches report to onCheckedChanged and both cards report to onClick, which pick the
     * action from the view id.
     */
    private void setListeners() {
        incomingCallSwitch.setOnCheckedChangeListener(this);
        outgoingCallSwitch.setOnCheckedChangeListener(this);

        changeBgCard.setOnClickListener(this);
        changeRingtoneCard.setOnClickListener(this);
    }

    /**
     * For each switch, checked writes "true" and enables the matching receiver, so the system
     * delivers its broadcasts. Unchecked writes "false" and disables the receiver, so those
     * broadcasts stop. DONT_KILL_APP keeps the running process alive while the component state
     * changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.incomingcallswitch:

                if (isChecked) {
                    PreferenceHelper.setValue(this, PreferenceHelper.PREF_KEY_INCOMING_ENABLED, "true");
                    ComponentName receiver = new ComponentName(getApplicationContext(), IncomingBroadcastReceiver.class);
                    PackageManager pm = getApplicationContext().getPackageManager();

                    pm.setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                } else {
                    PreferenceHelper.setValue(this, PreferenceHelper.PREF_KEY_INCOMING_ENABLED, "false");
                    ComponentName receiver = new ComponentName(getApplicationContext(), IncomingBroadcastReceiver.class);
                    PackageManager pm = getApplicationContext().getPackageManager();

                    pm.setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }

                break;
            case R.id.outgoingcallswitch:

                if (isChecked) {
                    PreferenceHelper.setValue(this, PreferenceHelper.PREF_KEY_OUTGOING_ENABLED, "true");
                    ComponentName receiver = new ComponentName(getApplicationContext(), OutgoingBroadcastReceiver.class);
                    PackageManager pm = getApplicationContext().getPackageManager();

                    pm.setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                } else {
                    PreferenceHelper.setValue(this, PreferenceHelper.PREF_KEY_OUTGOING_ENABLED, "false");
                    ComponentName receiver = new ComponentName(getApplicationContext(), OutgoingBroadcastReceiver.class);
                    PackageManager pm = getApplicationContext().getPackageManager();

                    pm.setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }

                break;
        }
    }

    /**
     * Each card starts its own picker on top of this activity. This activity is not finished, so
     * pressing back returns here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changebgcard:
                Intent intent = new Intent(this, ChangeBackgroundActivity.class);
                startActivity(intent);
                break;
            case R.id.changeringtonecard:
                Intent intent2 = new Intent(this, RingtoneFolderActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Builds a smart-banner AdView in code, adds it to the given frame and starts a load.
     * BannerAdListner receives adBarHandler. The handler acts only on message what 121, which
     * makes adBar visible, so the bar keeps its layout visibility until that message arrives.
     */
    private void LoadBannerAd(FrameLayout frame) {

        //To set visibility of ad layout.
        adBarHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 121) {
                    adBar.setVisibility(View.VISIBLE);
                }
                // Returning false lets the message also reach the Handler's own handleMessage.
                return false;
            }
        });
        //To load Banner ad from admob
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListner(this, adBarHandler));
        // WRAP_CONTENT with CENTER_HORIZONTAL centres the banner in the frame without stretching
        // it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        frame.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        System.out.println("admob called");
        Log.e("error", "admob called");
    }

    /**
     * Returns true only when an active network exists and is both available and connected. With no
     * active network, getActiveNetworkInfo returns null and the first test short-circuits to
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Starts an interstitial load and shows the ad as soon as it loads. The isLoaded check guards
     * show() in case the callback arrives without a ready ad. The super calls keep
     * FullAdListener's own handling.
     */
    private void loadFullScreenAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new FullAdListener(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * With no connection, only an alert dialog is shown. Otherwise it fills the static fields with
     * the Google account, app name, package, SIM country and device ID, reads the screen size and
     * registers mHandleMessageReceiver. It then requests a GCM registration if none exists. If the
     * device holds an ID the server has not recorded, it sends that ID to ServerUtilities on a
     * background task.
     */
    private void getgcm() {

        cd = new ConnectionDetector(getApplicationContext());

        if (!cd.isConnectingToInternet()) {
            alert.showAlertDialog(MainActivity.this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        } else {

            // name
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            // With several Google accounts, email and acc_type end up holding the last account.
            // With none, both keep their earlier values.
            for (Account account : accounts) {
                email = account.name;
                acc_type = account.type;
                Log.i("Email ID:-", email);
            }

            name = getResources().getString(R.string.app_name);
            Log.i("APP Name:-", name);

            package_name = getApplicationContext().getPackageName();
            Log.i("Pakage Name:-", package_name);


            // country
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = manager.getSimCountryIso();
            track_country = countryCodeValue;
            Log.i("Country Code:-", track_country);

            DeviceId = getDeviceID(manager);
            Log.i("DEVICE ID:-", DeviceId);

            WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = window.getDefaultDisplay();
            // Display.getWidth and getHeight give the default display size in pixels.
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            Log.i("Screen Width:-", String.valueOf(screenWidth));
            Log.i("Screen Height:-", String.valueOf(screenHeight));

            // Make sure the device has the proper dependencies.
            GCMRegistrar.checkDevice(this);

            // Make sure the manifest was properly set.
            GCMRegistrar.checkManifest(this);

            // The receiver is registered before the registration check, so messages broadcast
            // during or after registration can reach it.
            registerReceiver(mHandleMessageReceiver, new IntentFilter("com.anp.DISPLAY_MESSAGE"));

            // Get GCM registration id
            final String regId = GCMRegistrar.getRegistrationId(this);

            // Check if regid already presents
            if (regId.equals("")) {
                // Registration is not present, register now with GCM
                GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

            } else {
                // Device is already registered on GCM
                if (!GCMRegistrar.isRegisteredOnServer(this)) {
                    // Try to register again, but not in the UI thread.
                    final Context context = this;
                    // doInBackground keeps the network call off the UI thread. onPostExecute
                    // clears mRegisterTask, so the field holds a task only while one is running.
                    mRegisterTask = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            // Register on our server
                            ServerUtilities.register(context, name, email, regId);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            mRegisterTask = null;
                        }

                    };
                    mRegisterTask.execute(null, null, null);
                }
            }

        }

    }

    /**
     * Falls back to the text "not available" when getDeviceId returns null, so the Log.i call
     * after it always gets a message.
     */
    private String getDeviceID(TelephonyManager telephonyManager) {

        String id = telephonyManager.getDeviceId();
        if (id == null) {
            id = "not available";
        }
        return id;
    }

    /**
     * By default super.onBackPressed finishes this activity, and MoreApps then starts as the exit
     * screen. The extra finish() has no further effect on an activity that is already finishing.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        Intent i = new Intent(MainActivity.this, MoreApps.class);
        startActivity(i);
        finish();
    }
}
