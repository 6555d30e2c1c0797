/*
 * Lets the user pick a reminder interval and toggle vibration and tune, loads the current choices
 * from notification row 1 of the database, and on save writes them back and schedules a repeating
 * broadcast to AlarmReceiver. The checkboxes and spinner keep the fields vibration_onoff,
 * tune_onoff and spinner_position current, and clickevent reads those fields when the save button
 * is pressed.
 */
package com.dorralin.waterforbody;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Notification_setting extends Activity {

	CheckBox vibration_cb, tune_cb;
	DatabaseHandler dbHandler;

	String vibration_onoff;
	String tune_onoff;

	Button back_setting_btn;
	Button save_setting_btn;
	Spinner sp;
	int spinner_position;
	String interval_time;
	/**
	 * Labels for the spinner rows; their order must match the position-to-milliseconds mapping in
	 * clickevent and the row formula in onCreate.
	 */
	String[] interval_str = { "30 Mins", "1 Hours", "2 Hours", "3 Hours",
			"4 Hours" };
	private PendingIntent pendingIntent;
	private AlarmManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_setting);
		try {

			save_setting_btn = (Button) findViewById(R.id.btn_nofication_setting_save);
			back_setting_btn = (Button) findViewById(R.id.btn_cancel_notif_setting);

			sp = (Spinner) findViewById(R.id.spinner);

			vibration_cb = (CheckBox) findViewById(R.id.cb_vibration_onoff);
			tune_cb = (CheckBox) findViewById(R.id.cb_tune_onoff);

			// Custspinner draws both the closed spinner and its drop-down rows from these labels.
			Custspinner adapter = new Custspinner(this, interval_str);
			sp.setAdapter(adapter);

			dbHandler = new DatabaseHandler(this);
			// Row 1 supplies the initial checkbox states and interval, and clickevent later
			// overwrites the same row.
			Notification_GetSet n = dbHandler.Get_Notification(1);
			if (n.get_vib_onoff().equals("1")) {
				vibration_onoff = "1";
				vibration_cb.setChecked(true);
			} else if (n.get_vib_onoff().equals("0")) {
				vibration_onoff = "0";
				vibration_cb.setChecked(false);
			}
			if (n.get_tune_onoff().equals("1")) {
				tune_onoff = "1";
				tune_cb.setChecked(true);
			} else if (n.get_tune_onoff().equals("0")) {
				tune_onoff = "0";
				tune_cb.setChecked(false);
			}
			// The stored interval picks its row: 30 minutes is row 0, and n hours is row n.
			spinner_position = (int) (Long.parseLong(n.get_n_itime()) / AlarmManager.INTERVAL_HOUR);
			sp.setSelection(spinner_position);

			// spinner_position already holds the stored row, so saving without touching the
			// spinner keeps the current interval.
			sp.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					spinner_position = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			vibration_cb
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								vibration_onoff = "1";
							} else {
								vibration_onoff = "0";
							}
						}
					});

			tune_cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						tune_onoff = "1";
					} else {
						tune_onoff = "0";
					}
				}
			});

			back_setting_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			save_setting_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					clickevent();
				}
			});

		} catch (Exception e) {
			Log.e("some error in Notification Setting  ", "" + e);
		}

	}

	/**
	 * Has the signature of a view click handler and closes the screen without saving, like the
	 * cancel button.
	 */
	public void img_back_click(View v) {
		finish();

	}

	/**
	 * Turns the chosen row into milliseconds, for example row 2 gives 2 × 3,600,000 = 7,200,000,
	 * then saves the settings and schedules the alarm.
	 */
	public void clickevent() {
		if (spinner_position == 0) {

			interval_time = "1800000";
		} else if (spinner_position == 1) {

			interval_time = "3600000";
		} else if (spinner_position == 2) {

			interval_time = "7200000";
		} else if (spinner_position == 3) {

			interval_time = "10800000";
		} else if (spinner_position == 4) {

			interval_time = "14400000";
		}

		Intent alarmIntent = new Intent(this, AlarmReceiver.class);
		// With the same request code and an equal intent, getBroadcast returns the matching
		// existing PendingIntent, so AlarmManager replaces the earlier alarm instead of adding a
		// second one.
		pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);

		dbHandler = new DatabaseHandler(this);
		// The interval is stored as a string of milliseconds, which onCreate parses and divides by
		// an hour to restore the spinner row.
		dbHandler.Update_Notification(new Notification_GetSet(1, interval_time,
				"1", vibration_onoff, tune_onoff));

		// repeat at the chosen interval
		manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The first trigger time is now, so a broadcast fires right away and then repeats every
		// interval_time milliseconds.
		manager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), Long.parseLong(interval_time),
				pendingIntent);
		// The toast text comes from the spinner label, for example "Notification Set for 2 Hours".
		Toast.makeText(this,
				"Notification Set for " + sp.getItemAtPosition(spinner_position), Toast.LENGTH_SHORT)
				.show();
		finish();

	}

	/**
	 * Returns false when there is no active network, because getActiveNetworkInfo then gives null,
	 * and true while that network is connected or still connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public class Custspinner extends ArrayAdapter<String> {

		private Activity mcontext;
		private final String[] str;

		public Custspinner(Activity Context, String[] str) {
			super(Context, R.layout.spinner_interval_item, str);

			this.mcontext = Context;
			this.str = str;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// Drop-down rows reuse getView, so the open list looks the same as the closed spinner.
			return getView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Inflates a new spinner_interval_item row on every call and sets its text to the
			// label at that position.
			LayoutInflater inflater = mcontext.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.spinner_interval_item,
					parent, false);

			TextView tv = (TextView) rowView.findViewById(R.id.tv_spinner_item);
			tv.setText(str[position]);

			return rowView;
		}
	}

}
