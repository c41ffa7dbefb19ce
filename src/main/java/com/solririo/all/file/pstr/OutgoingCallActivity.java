/*
 * Shows the full-screen in-call view for an outgoing call: the dialled number, contact name and
 * photo, a running timer and the chosen background. onCreate reads the number from the launching
 * intent, binds views, loads a banner ad when online and fills mDataset with background resources.
 * It also listens for call-state changes so the screen closes when the line goes idle. onResume
 * refreshes the caller details, starts the timer and applies the stored background index. Buttons
 * end the call, toggle speaker and mute, and open the dialer or a contact picker.
 */
package com.solririo.all.file.pstr;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solririo.all.file.pstr.util.CommonMethods;
import com.solririo.all.file.pstr.util.PreferenceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.iosnw.caller.screen.R;

import java.util.ArrayList;

public class OutgoingCallActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView callerImage, imgDecline, imgLoudspeaker, imgDialPad, imgContact, imgMuteMicrophone;
    Uri callerImageUri = null;
    TextView callerName, callerNumber;
    String incomingNumber;
    Chronometer lblCallTimer;
    LinearLayout topDownLayout;
    /**
     * Background drawable resource ids, filled by CommonMethods.loadBGArrayData and indexed by the
     * stored background preference.
     */
    private ArrayList<Integer> mDataset = new ArrayList<>();
    Handler adBarHandler;
    FrameLayout adBar;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outgoing_call);
        // Precondition: the launching intent must carry extras with the number under
        // CommonMethods.INCOMING_NUMBER.
        incomingNumber = getIntent().getExtras().getString(CommonMethods.INCOMING_NUMBER);
        findVIewID(this);
        adBar = (FrameLayout) findViewById(R.id.adBar);
        if (isNetworkAvailable()) {
            LoadBannerAd(adBar);
        }

        setListeners();
        // mDataset must be filled here, before onResume indexes it.
        CommonMethods.loadBGArrayData(mDataset);

        // Only CALL_STATE_IDLE acts: when the call ends, the activity finishes. Ringing and
        // off-hook are only logged. The incomingNumber parameter hides the field of the same name
        // inside this method.
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    Log.e("State:", "Ring");
                }
                else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    Log.e("State:", "idle");
                    finish();
                }
                else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    Log.e("State:", "off");
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The listener is registered only when the telephony service exists. Without it, the
        // screen does not close by itself when the call ends.
        if(mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        callerNumber.setText(incomingNumber);
        callerName.setText(CommonMethods.getCallerName(incomingNumber, this));

        // A null URI means no contact photo was found, so the bundled default image is shown
        // instead.
        callerImageUri = CommonMethods.getPhotoUri(incomingNumber, this);
        if(callerImageUri == null)
            callerImage.setImageResource(R.drawable.contact_default);
        else
            callerImage.setImageURI(callerImageUri);

        // A Chronometer counts from its base, which by default is when the view was created, so a
        // later resume does not reset the elapsed time. The "%s" format shows just the elapsed
        // time.
        lblCallTimer.start();
        lblCallTimer.setFormat("%s");

        // The stored index, "0" by default, must lie within mDataset. For example, "0" picks the
        // first loaded background.
        topDownLayout.setBackgroundResource(mDataset.get(Integer.parseInt(PreferenceHelper.getValue(getApplicationContext(), PreferenceHelper.PREF_KEY_BG_INDEX, "0"))));
    }

    private void findVIewID(OutgoingCallActivity outgoingCallActivity) {
        imgDecline = (ImageView) outgoingCallActivity.findViewById(R.id.imgdecline);
        callerImage = (ImageView) outgoingCallActivity.findViewById(R.id.callerimage);
        callerName = (TextView) outgoingCallActivity.findViewById(R.id.lblcallername);
        callerNumber = (TextView) outgoingCallActivity.findViewById(R.id.lblcallernumber);
        lblCallTimer = (Chronometer) outgoingCallActivity.findViewById(R.id.lblcalltimer);
        topDownLayout = (LinearLayout) outgoingCallActivity.findViewById(R.id.topdownlayout);

        imgLoudspeaker = (ImageView) outgoingCallActivity.findViewById(R.id.imgloudspeaker);
        imgDialPad = (ImageView) outgoingCallActivity.findViewById(R.id.imgdialpad);
        imgContact = (ImageView) outgoingCallActivity.findViewById(R.id.imgcontact);
        imgMuteMicrophone = (ImageView) outgoingCallActivity.findViewById(R.id.imgmutemicrophone);
    }

    private void setListeners() {
        imgDecline.setOnClickListener(this);
        imgLoudspeaker.setOnClickListener(this);
        imgDialPad.setOnClickListener(this);
        imgContact.setOnClickListener(this);
        imgMuteMicrophone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Stops the on-screen timer, then asks CommonMethods.rejectCall to end the call. The
            // screen closes once the listener sees the idle state.
            case R.id.imgdecline:
                lblCallTimer.stop();
                CommonMethods.rejectCall(this);
                break;

            case R.id.imgloudspeaker:
                // Inverts the current speakerphone state, setting MODE_IN_CALL first in both
                // branches, and swaps the icon to show the new state.
                AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                if (!audioManager.isSpeakerphoneOn())
                {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    audioManager.setSpeakerphoneOn(true);
                    imgLoudspeaker.setImageResource(R.drawable.ic_loud_speaker);
                }
                else
                {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    audioManager.setSpeakerphoneOn(false);
                    imgLoudspeaker.setImageResource(R.drawable.ic_loud_speaker_off);
                }
                break;

            case R.id.imgdialpad:
                // ACTION_DIAL without a number opens the system dialer empty.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                startActivity(intent);
                break;

            case R.id.imgcontact:
                // Opens a phone-contact picker. Because startActivity is used rather than
                // startActivityForResult, the chosen contact is never read.
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivity(i);
                break;

            case R.id.imgmutemicrophone:
                // Follows the same pattern as the speaker toggle: read the current mute state,
                // invert it under MODE_IN_CALL, then update the icon.
                AudioManager audioManager1 = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager1.isMicrophoneMute())
                {
                    audioManager1.setMode(AudioManager.MODE_IN_CALL);
                    audioManager1.setMicrophoneMute(false);
                    imgMuteMicrophone.setImageResource(R.drawable.ic_mic_on);
                }
                else
                {
                    audioManager1.setMode(AudioManager.MODE_IN_CALL);
                    audioManager1.setMicrophoneMute(true);
                    imgMuteMicrophone.setImageResource(R.drawable.ic_mic_off);
                }
                break;
        }
    }

    /**
     * Uses the same banner setup as the main screen. It adds a centred smart banner to the frame,
     * and adBar becomes visible only when the listener posts message 121 to adBarHandler.
     */
    private void LoadBannerAd(FrameLayout frame) {

        //To set visibility of ad layout.
        adBarHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 121) {
                    adBar.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        //To load Banner ad from admob
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListner(this,adBarHandler));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        frame.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        System.out.println("admob called");
        Log.e("error", "admob called");
    }

    /**
     * Returns true only when an active network exists and is both available and connected. A null
     * active network short-circuits to false before any method is called on it.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }
}
