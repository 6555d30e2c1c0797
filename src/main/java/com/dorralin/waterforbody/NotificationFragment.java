/*
 * Screen that turns repeating reminders on and off and opens their settings. On creation it builds
 * one broadcast PendingIntent for AlarmReceiver, reads notification row 1 from DatabaseHandler to
 * set the toggle and the settings button, and loads a banner ad when online and an interstitial
 * ad. Turning the toggle writes "1" or "0" to row 1 and then either schedules a repeating alarm
 * with that PendingIntent, using the interval stored in the row, or cancels it. The on and off
 * paths share the same PendingIntent field, so the alarm that is cancelled is the one that was
 * scheduled.
 */
package com.dorralin.waterforbody;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class NotificationFragment extends Fragment {

	DatabaseHandler dbHandler;
	ToggleButton notification_tbtn;
	Button notification_setting_btn;
	private PendingIntent pendingIntent;
	private AlarmManager manager;

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_notification, container, false);

		Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
		// Request code 0 and the same Intent give a matching PendingIntent on each creation, so
		// cancel still finds an alarm set during an earlier visit to this screen.
		pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, 0);
		notification_tbtn = (ToggleButton) rootView.findViewById(R.id.tbtn_notification);
		notification_setting_btn = (Button) rootView.findViewById(R.id.btn_notification_settings);

		/**
		 * Notification Status Check
		 */
		try {
			dbHandler = new DatabaseHandler(getActivity());
			Notification_GetSet n = dbHandler.Get_Notification(1);

			// The state is stored as "1" or "0"; any other value leaves the toggle and button as
			// the layout sets them, and a missing row or null field throws and is only logged.
			if (n.get_n_onoff().equals("1")) {
				// This runs before the change listener is attached, so restoring the saved state
				// does not schedule or cancel an alarm.
				notification_tbtn.setChecked(true);
				notification_setting_btn.setVisibility(View.VISIBLE);
			} else if (n.get_n_onoff().equals("0")) {
				notification_tbtn.setChecked(false);
				notification_setting_btn.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e("Error on Notification Fragment", "", e);
		}

		/**
		 * Admob Ad
		 */
		if (isOnline()) {
			AdView adview = new AdView(getActivity());
			adview.setAdSize(AdSize.SMART_BANNER);
			adview.setAdUnitId(Glob.BANNER_AD_PUB_ID);
			RelativeLayout adlayout = (RelativeLayout) rootView.findViewById(R.id.adView);
			adlayout.addView(adview);
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.loadAd(adRequest);
		} else {
			// Offline, the ad container is hidden so it takes no space.
			RelativeLayout adlayout = (RelativeLayout) rootView.findViewById(R.id.adView);
			adlayout.setVisibility(View.GONE);
		}

		/**
		 * Interstitial Ad
		 */
		final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		interstitialAd.loadAd(adRequest);
		// loadAd returns before the ad arrives, so the listener below shows the ad once it has
		// loaded.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		// Listen for any callback events.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});

		/**
		 * Notification On/Off TOggle Button
		 */
		notification_tbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			// Each toggle change opens its own DatabaseHandler and closes it on success.
			@SuppressLint("NewApi")
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					try {
						dbHandler = new DatabaseHandler(getActivity());
						dbHandler.Update_Notification_onoff(new Notification_GetSet(1, "1"));
						// The row is read back to get the stored interval, which is in
						// milliseconds as text.
						Notification_GetSet n = dbHandler.Get_Notification(1);
						Toast.makeText(getActivity(), "Notification on", Toast.LENGTH_SHORT).show();
						// The first alarm fires right away, then repeats roughly at the interval;
						// for example "900000" repeats about every 15 minutes and the toast shows
						// 900000 / 60000 = 15.
						manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
						// repeat interval in milliseconds, stored as text
						manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
								Long.parseLong(n.get_n_itime()), pendingIntent);

						Toast.makeText(getActivity(),
								"Notification Set for " + (Integer.parseInt(n.get_n_itime()) / 60000) + " mins",
								Toast.LENGTH_SHORT).show();
						dbHandler.close();
						notification_setting_btn.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						Log.e("ERROR ON notification", " ", e);
					}

				} else {
					try {
						dbHandler = new DatabaseHandler(getActivity());
						dbHandler.Update_Notification_onoff(new Notification_GetSet(1, "0"));
						dbHandler.close();
						Toast.makeText(getActivity(), "Notification off", Toast.LENGTH_SHORT).show();
						manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
						// Null is only possible if the system has no alarm service; then the state
						// is saved as off but nothing is cancelled.
						if (manager != null) {
							manager.cancel(pendingIntent);
							Toast.makeText(getActivity(), "Notifiction Canceled", Toast.LENGTH_SHORT).show();
						} else
							Toast.makeText(getActivity(), "Notifiction is not Canceled", Toast.LENGTH_SHORT).show();
						notification_setting_btn.setVisibility(View.GONE);
					} catch (Exception e) {
						Log.e("ERROR OFF notification", " ", e);
					}
				}

			}
		});

		notification_setting_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i_n_setting = new Intent(getActivity(), Notification_setting.class);
				startActivity(i_n_setting);
			}

		});

		return rootView;
	}

	/**
	 * Needs the fragment to be attached, since it uses getActivity.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and a connection still
		// being set up counts as online.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}
}
