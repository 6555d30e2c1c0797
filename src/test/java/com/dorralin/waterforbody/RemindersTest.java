/*
 * Drives the app through Robolectric to check hydration reminders. The Notification screen's
 * toggle writes an on/off flag to notification row 1 and schedules or cancels one repeating alarm.
 * The settings screen changes that row's interval and vibration flag and reschedules the alarm.
 * Firing the alarm's PendingIntent by hand runs the receiver, which starts AlarmService, whose
 * posted notification is then checked. Helpers read state straight from the shadow AlarmManager
 * and the database, so assertions see what the code stored rather than what a screen shows.
 */
package com.dorralin.waterforbody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10, 11, 12: reminders on/off, their settings, and a reminder firing. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Lists the alarms Robolectric recorded as scheduled rather than alarms pending on a device; a
	 * cancelled alarm drops out of this list, which is how cancelling is checked.
	 */
	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/**
	 * Reminder settings live in notification row 1 and come back as strings, so flags compare to
	 * "1" or "0" and the interval to its millisecond text.
	 */
	private Notification_GetSet row() {
		return new DatabaseHandler(app).Get_Notification(1);
	}

	/** The Notification screen with reminders turned on. */
	private MainActivity remindersOn() {
		MainActivity main = App.firstRun("70");
		App.pickDrawer(main, 3);
		App.click(main.findViewById(R.id.tbtn_notification));
		return main;
	}

	/** Opens the settings screen from the Notification screen's button. */
	private Notification_setting settings(MainActivity main) {
		App.click(main.findViewById(R.id.btn_notification_settings));
		return App.start(main, Notification_setting.class);
	}

	/** Fires the scheduled alarm as AlarmManager does; tells whether the phone vibrated. */
	private boolean fire() throws Exception {
		// Needs at least one scheduled alarm, else get(0) throws; sending the PendingIntent stands
		// in for AlarmManager delivering it to AlarmReceiver.
		alarms().get(0).operation.send();
		// Idling first lets the work the broadcast queued run before the vibrator is read.
		App.idle();
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	@Test
	public void toggleSetsTheHourlyAlarmAndCancelsIt() {
		MainActivity main = remindersOn();
		assertEquals("1", row().get_n_onoff());
		// 60 mins matches the 3600000 ms interval checked below: 60 × 60 × 1000.
		assertEquals("Notification Set for 60 mins", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_notification_settings).getVisibility());
		assertEquals(1, alarms().size());
		assertEquals(3600000, alarms().get(0).interval);
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarms().get(0).operation).getSavedIntent().getComponent().getClassName());

		// Switching to another drawer item and back checks that the toggle is still on after
		// leaving the screen.
		App.pickDrawer(main, 0);
		App.pickDrawer(main, 3);
		ToggleButton toggle = (ToggleButton) main.findViewById(R.id.tbtn_notification);
		assertTrue(toggle.isChecked());
		App.click(toggle);
		assertEquals("0", row().get_n_onoff());
		assertTrue(alarms().isEmpty());
		assertEquals(View.GONE, main.findViewById(R.id.btn_notification_settings).getVisibility());
	}

	@Test
	public void settingsSaveStoresTwoHoursWithoutVibrationAndReschedules() {
		MainActivity main = remindersOn();
		Notification_setting setting = settings(main);
		CheckBox vibration = (CheckBox) setting.findViewById(R.id.cb_vibration_onoff);
		assertTrue(vibration.isChecked());
		assertTrue(((CheckBox) setting.findViewById(R.id.cb_tune_onoff)).isChecked());
		Spinner spinner = (Spinner) setting.findViewById(R.id.spinner);
		// Five intervals are offered; position 2 is labelled 2 Hours and stores 7200000 ms, that
		// is 2 × 3600000.
		assertEquals(5, spinner.getCount());
		View item = spinner.getAdapter().getView(2, null, spinner);
		assertEquals("2 Hours", ((TextView) item.findViewById(R.id.tv_spinner_item)).getText().toString());

		// Idling after setSelection lets the spinner's selection callback run before Save reads
		// it.
		spinner.setSelection(2);
		App.idle();
		vibration.setChecked(false);
		App.click(setting.findViewById(R.id.btn_nofication_setting_save));

		Notification_GetSet n = row();
		assertEquals("7200000", n.get_n_itime());
		assertEquals("0", n.get_vib_onoff());
		assertEquals("1", n.get_tune_onoff());
		assertEquals(1, alarms().size());
		assertEquals(7200000, alarms().get(0).interval);
		// Save both persists the row and finishes the screen.
		assertTrue(setting.isFinishing());

		// Reopened, the screen shows the stored interval, and saving a vibration change keeps it.
		setting = settings(main);
		assertEquals(2, ((Spinner) setting.findViewById(R.id.spinner)).getSelectedItemPosition());
		((CheckBox) setting.findViewById(R.id.cb_vibration_onoff)).setChecked(true);
		App.click(setting.findViewById(R.id.btn_nofication_setting_save));
		assertEquals("7200000", row().get_n_itime());
		assertEquals("1", row().get_vib_onoff());
	}

	@Test
	public void cancelAndBackArrowCloseWithoutSaving() {
		MainActivity main = remindersOn();
		// Each close control is tried on a newly opened screen after changing both fields;
		// afterwards the row must still hold the defaults of 3600000 ms and vibration on.
		for (int close : new int[] { R.id.btn_cancel_notif_setting, R.id.iv_back_notif_setting }) {
			Notification_setting setting = settings(main);
			((Spinner) setting.findViewById(R.id.spinner)).setSelection(4);
			((CheckBox) setting.findViewById(R.id.cb_vibration_onoff)).setChecked(false);
			App.click(setting.findViewById(close));
			assertTrue(setting.isFinishing());
			assertEquals("3600000", row().get_n_itime());
			assertEquals("1", row().get_vib_onoff());
		}
	}

	@Test
	public void firedAlarmVibratesAndPostsTheReminderThatOpensMain() throws Exception {
		remindersOn();
		assertTrue(fire());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());

		// Robolectric records startService calls instead of running them, so the service is run by
		// hand with the captured Intent before notification id 0 is read.
		Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification reminder = shadowOf(nm).getNotification(0);
		assertEquals("Drink Water...", reminder.extras.getString(Notification.EXTRA_TITLE));
		// Tapping the reminder must start MainActivity through an activity PendingIntent.
		Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
		assertTrue(shadowOf(reminder.contentIntent).isActivityIntent());
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void firedAlarmWithVibrationOffDoesNotVibrate() throws Exception {
		MainActivity main = remindersOn();
		Notification_setting setting = settings(main);
		((CheckBox) setting.findViewById(R.id.cb_vibration_onoff)).setChecked(false);
		App.click(setting.findViewById(R.id.btn_nofication_setting_save));
		// With vibration off the alarm still starts AlarmService; only the vibration differs.
		assertFalse(fire());
		assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
