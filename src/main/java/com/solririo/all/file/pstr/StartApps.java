/*
 * Shows a grid of app images listed by a remote JSON feed, with a start button that leads on to
 * MainActivity. CC.fetchMoreApps decides whether onCreate starts GetApps or rebuilds the grid from
 * static lists that an earlier fetch left behind. GetApps downloads and parses the feed on a
 * background thread. It fills splashId and CC.splashIMG for this grid and CC.moreId and CC.moreIMG
 * for elsewhere, then setGrideData binds the grid on the main thread. Grid taps open the tapped
 * entry's link, and back opens MoreApps.
 */
package com.solririo.all.file.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.iosnw.caller.screen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 public class StartApps extends Activity {
	  /**
	   * Links of the grid entries. The field is static, so it outlives this activity and later
	   * instances can reuse a fetch; GetApps replaces it, and StartApps_Adapter reads its size
	   * when binding.
	   */
	  static ArrayList<String> splashId;
	public static GridView sgridView;
	private static String url = "http://moreapps.example/moreapps/more_app_json.php?dirpath=IOScaller%20Screen%20SGN";
	// JSON Node names
	private static final String TAG_APPS = "Apps";
	private static final String ID = "Link";
	private static final String IMG_URL = "path";
	public static StartApps_Adapter sAdapter;
	// apps JSONArray
	JSONArray apps = null;
	ImageView start;
	ProgressBar googleProgress;

	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startapps);

		start = (ImageView) findViewById(R.id.btnstart);
		googleProgress = (ProgressBar) findViewById(R.id.app_progress);

		SettingUI.settingProgressbar(googleProgress);

		sgridView = (GridView) findViewById(R.id.app_grid);

		// The flag is cleared before GetApps starts, so a recreated activity does not fetch again.
		// When offline the flag stays set and only CC.offlineAtStart records 1, so the next
		// creation tries again.
		if (CC.fetchMoreApps) {
			if (isOnline()) {
				CC.fetchMoreApps = false;
				CC.offlineAtStart = 0;
				new GetApps().execute();
			} else {
				CC.offlineAtStart = 1;
			}

		} else {

			googleProgress.setVisibility(View.INVISIBLE);
			// Offline with entries kept from an earlier fetch, show those; otherwise the lists are
			// bound as they stand.
			if (!isOnline() && splashId.size() != 0) {
				sAdapter = new StartApps_Adapter(StartApps.this, splashId,
						CC.splashIMG);
				sgridView.setAdapter(sAdapter);
			} else {
				if (CC.fetchMoreApps) {
					try {
						CC.fetchMoreApps = false;
						new GetApps().execute();
					} catch (Exception e) {
					}

				} else {
					sAdapter = new StartApps_Adapter(StartApps.this,
							splashId, CC.splashIMG);
					sgridView.setAdapter(sAdapter);
				}
			}

		}

			sgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes splashId directly because the adapter's rows follow
					// that list's order; the link is parsed as a URI and opened with ACTION_VIEW.
					Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(splashId.get(position)));
					startActivity(rateIntent);
				}
			});
			start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);

					start.startAnimation(animRotate);
					Intent intent = new Intent(StartApps.this,
							MainActivity.class);
					startActivity(intent);
					// finish removes this screen, so going back from MainActivity does not return
					// to it.
					finish();
				}
			});

	}
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// With no active network the call gives null, which reports offline; a connection still
		// being made counts as online.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Async task class to get json by making HTTP call
	 * */
	private class GetApps extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			googleProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
			// All four lists are replaced before parsing, so a null response leaves them empty and
			// a parse failure leaves them partly filled, never holding an older fetch.
			splashId = new ArrayList<String>();
			CC.splashIMG = new ArrayList<String>();
			CC.moreId = new ArrayList<String>();
			CC.moreIMG = new ArrayList<String>();



			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					apps = jsonObj.getJSONArray(TAG_APPS);

					// looping through all apps
					for (int i = 0; i < apps.length(); i++) {
						JSONObject c = apps.getJSONObject(i);

						String id = c.getString(ID);
						String path = c.getString(IMG_URL);

						// Entries whose path names this app's own image are dropped, and the rest
						// alternate by their index in the full array, so a dropped entry still
						// uses up its parity. Example: five entries with index 2 dropped put
						// indexes 0 and 4 in the grid lists and 1 and 3 in the other lists.
						if (path.indexOf("IOScaller%20Screen%20SGN.png") == -1) {
							if (i % 2 == 0) {
								splashId.add(id);
								CC.splashIMG
										.add("http://moreapps.example/moreapps/"
												+ path);
							} else {
								CC.moreId.add(id);
								CC.moreIMG
										.add("http://moreapps.example/moreapps/"
												+ path);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			googleProgress.setVisibility(View.GONE);
			setGrideData();
		}
	}

	public void setGrideData() {
		try {
			// Binding only happens when at least one entry was parsed, so an empty or failed fetch
			// leaves the grid without an adapter.
			if (splashId.size() > 0) {

				sAdapter = new StartApps_Adapter(StartApps.this, splashId,
						CC.splashIMG);
				sgridView.setAdapter(sAdapter);
			}
		} catch (Exception e) {
		}

	}

	 @SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes this activity before MoreApps is launched.
		Intent intent =new Intent(StartApps.this,MoreApps.class);
		startActivity(intent);
	}
}
