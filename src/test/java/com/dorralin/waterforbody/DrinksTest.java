/*
 * Robolectric tests that start the app with App.firstRun and a given weight, so the daily target
 * is weight x 33 ML. They then log drinks by tapping rows of the "+" measure dialog, change drinks
 * from the grid or from the drink log, and edit a measure. The tests read results from the target
 * text, the seek bar, dialogs, toasts and the database. The helpers wrap the shared gestures:
 * drink taps a measure row, change opens a drink and chooses Edit or Delete, and pickDate sets the
 * date dialog. loggedAt overwrites every stored time, so time checks do not depend on the clock.
 */
package com.dorralin.waterforbody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 8: log, date, edit and delete drinks; edit measures; the drink log. */
@RunWith(RobolectricTestRunner.class)
public class DrinksTest {

	/**
	 * The lookup searches the whole window, so it finds views that live inside the fragment in
	 * frame_container.
	 */
	static String text(MainActivity main, int id) {
		return text(main.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		// The text is trimmed, so padding in a label does not break string comparisons.
		return ((TextView) root.findViewById(id)).getText().toString().trim();
	}

	/** Taps "+" and picks the measure at {@code position} (0 is 100 ML, 3 is 300, 5 is 500). */
	static void drink(MainActivity main, int position) {
		// App.dialog returns the latest dialog shown, which here must be the measure list that "+"
		// has just opened.
		App.click(main.findViewById(R.id.btn_DialogListMenu));
		App.tapRow((ListView) App.dialog().findViewById(R.id.list), position);
	}

	/** Taps a drink of a grid or list, then Edit with a new value, or Delete when value is null. */
	static void change(android.widget.AdapterView<?> drinks, int position, String value) {
		App.tapRow(drinks, position);
		// In a drink's dialog the positive button deletes the drink and the negative button opens
		// the edit dialog, and the tests press them that way.
		if (value == null) {
			App.press(AlertDialog.BUTTON_POSITIVE);
			return;
		}
		App.press(AlertDialog.BUTTON_NEGATIVE);
		((EditText) App.dialog().findViewById(R.id.et_update_drinkvalue)).setText(value);
		// The positive button of the edit dialog submits the typed value, which the app may refuse
		// with a toast.
		App.press(AlertDialog.BUTTON_POSITIVE);
	}

	/** Picks the date {@code daysAgo} days before today with the date button of Drink Water. */
	static void pickDate(MainActivity main, int daysAgo) {
		App.click(main.findViewById(R.id.btn_datepicker));
		Calendar day = Calendar.getInstance();
		// Adding negative days rolls the month and year back when needed, so a day before the
		// first of a month still works.
		day.add(Calendar.DAY_OF_MONTH, -daysAgo);
		((DatePickerDialog) App.dialog()).getDatePicker().updateDate(day.get(Calendar.YEAR),
				day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		App.press(DatePickerDialog.BUTTON_POSITIVE);
	}

	/** Gives every stored drink the time {@code time}, as if it had been logged then. */
	static void loggedAt(MainActivity main, String time) {
		DatabaseHandler db = new DatabaseHandler(main);
		// The update has no where clause, so every drink row gets the same time; the value is
		// passed as a bound argument.
		db.getWritableDatabase().execSQL("update drink_tbl set drink_time = ?", new Object[] { time });
		db.close();
	}

	static String date(int daysAgo) {
		return date(daysAgo, "dd-MM-yyyy");
	}

	static String date(int daysAgo, String format) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		// With "dd-MM-yyyy", date(0) gives today in the form the tests compare against stored
		// drink dates.
		return new SimpleDateFormat(format).format(c.getTime());
	}

	@Test
	public void pickLogsADrinkAndCrossingTheTargetShowsTheGoal() {
		// A weight of 20 gives a target of 20 x 33 = 660 ML.
		MainActivity main = App.firstRun("20");
		GridView grid = (GridView) main.findViewById(R.id.gv_drinkhistory);
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty_msg).getVisibility());

		// Position 3 is the 300 ML measure. After the tap, the measure list is still the latest
		// dialog but is no longer showing.
		drink(main, 3);
		assertEquals("Select A Drink Value", shadowOf(App.dialog()).getTitle().toString());
		assertFalse(App.dialog().isShowing());
		assertEquals("300/660 ML", text(main, R.id.tv_drink_target));
		assertEquals(View.GONE, main.findViewById(R.id.tv_empty_msg).getVisibility());
		Drink_GetSet logged = new DatabaseHandler(main).Get_Drink().get(0);
		assertEquals(date(0), logged.get_drink_date());
		// The time is stored as two-digit hours and minutes.
		assertTrue(logged.get_drink_time().matches("\\d\\d:\\d\\d"));

		drink(main, 5);
		// Advancing the fake clock by one second lets delayed main-thread work run before the grid
		// and the goal dialog are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, grid.getChildCount());
		assertEquals("500", text(grid.getAdapter().getView(1, null, grid), R.id.txtGridMeasureValue));
		assertEquals("800/660 ML", text(main, R.id.tv_drink_target));
		// The total is 300 + 500 = 800 ML, yet the bar's progress stops at the 660 ML target.
		assertEquals(660, ((SeekBar) main.findViewById(R.id.sb_tracker)).getProgress());
		assertEquals("Daily goal!", shadowOf(App.dialog()).getTitle().toString());
		// The negative button of the goal dialog shares the day's total as plain text.
		App.press(AlertDialog.BUTTON_NEGATIVE);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Today I drink 800 ML"));

		// Once the goal is reached, a further drink shows no second goal dialog.
		drink(main, 0);
		// The total is now 800 + 100 = 900 ML. The latest dialog is still the measure list, so no
		// second goal dialog appeared.
		assertEquals("900/660 ML", text(main, R.id.tv_drink_target));
		assertEquals("Select A Drink Value", shadowOf(App.dialog()).getTitle().toString());
	}

	@Test
	public void anotherDateShowsItsOwnDrinks() {
		// A weight of 70 gives 70 x 33 = 2310 ML.
		MainActivity main = App.firstRun("70");
		drink(main, 3);

		pickDate(main, 1);
		// The picker's max date is not later than now, so a future day cannot be chosen.
		assertTrue(((DatePickerDialog) App.dialog()).getDatePicker().getMaxDate() <= System.currentTimeMillis());

		assertEquals(date(1), text(main, R.id.btn_datepicker));
		// The day before holds none of today's 300 ML, so its total is 0 and the empty message
		// shows.
		assertEquals("0/2310 ML", text(main, R.id.tv_drink_target));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty_msg).getVisibility());
		drink(main, 5);
		assertEquals("500/2310 ML", text(main, R.id.tv_drink_target));
		// The row Get_Drink returns first carries yesterday's date, so a new drink takes the
		// picked date rather than today's.
		assertEquals(date(1), new DatabaseHandler(main).Get_Drink().get(0).get_drink_date());

		pickDate(main, 0);
		// Returning to today shows only the 300 ML logged on that day.
		assertEquals("300/2310 ML", text(main, R.id.tv_drink_target));
	}

	@Test
	public void gridDrinkIsEditedOrDeletedAndZeroOrEmptyIsRefused() {
		MainActivity main = App.firstRun("70");
		GridView grid = (GridView) main.findViewById(R.id.gv_drinkhistory);
		drink(main, 3);
		drink(main, 5);
		// A fixed time lets the test confirm that editing a drink keeps its logged time.
		loggedAt(main, "07:15");

		// Grid row 0 is the 300 ML drink, so after the edit the total is 250 + 500 = 750 ML.
		change(grid, 0, "250");
		assertEquals("750/2310 ML", text(main, R.id.tv_drink_target));
		assertEquals("07:15", text(grid.getAdapter().getView(0, null, grid), R.id.txtGridDrinktime));
		// Zero and an empty value are refused with toasts, and the total stays 750 ML.
		change(grid, 0, "0");
		assertEquals("ZERO not allow as Drink Value!\nPlease change it.", ShadowToast.getTextOfLatestToast());
		change(grid, 0, "");
		assertEquals("Sorry your Drink value is missing.\nPlease Fill up.", ShadowToast.getTextOfLatestToast());
		assertEquals("750/2310 ML", text(main, R.id.tv_drink_target));

		// Deleting row 1, the 500 ML drink, leaves 250 ML and a single grid item.
		change(grid, 1, null);
		assertEquals("250/2310 ML", text(main, R.id.tv_drink_target));
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void measureIsEditedFromItsRowAndZeroOrEmptyIsRefused() {
		MainActivity main = App.firstRun("70");
		// The same row is tried three times: "0" and "" are refused with their toasts, and only
		// "350" is stored. Each round reopens the list, so the field shows "300" until the last
		// round.
		String[] typed = { "0", "", "350" };
		String[] toasts = { "ZERO not allow as Drink Measure Value !\nPlease change it.",
				"Sorry your Drink Measure Value is missing.\nPlease Fill up.", "Data Update successfully" };
		for (int i = 0; i < typed.length; i++) {
			App.click(main.findViewById(R.id.btn_DialogListMenu));
			ListView measures = (ListView) App.dialog().findViewById(R.id.list);
			// The row's own update button opens the edit dialog; tapping the row itself would log
			// a drink instead.
			App.click(measures.getAdapter().getView(3, null, measures).findViewById(R.id.btn_update));
			assertEquals("Edit Value", shadowOf(App.dialog()).getTitle().toString());
			EditText value = (EditText) App.dialog().findViewById(R.id.et_update_mesure_value);
			assertEquals("300", value.getText().toString());
			value.setText(typed[i]);
			App.press(AlertDialog.BUTTON_POSITIVE);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}

		App.click(main.findViewById(R.id.btn_DialogListMenu));
		ListView measures = (ListView) App.dialog().findViewById(R.id.list);
		assertEquals("350", text(measures.getAdapter().getView(3, null, measures), R.id.item_value_txt));
		// Tapping the edited row now logs 350 ML against the 2310 ML target.
		App.tapRow(measures, 3);
		assertEquals("350/2310 ML", text(main, R.id.tv_drink_target));
	}

	@Test
	public void drinkLogListsNewestFirstWithEditAndDelete() {
		MainActivity main = App.firstRun("70");
		App.pickDrawer(main, 1);
		// The empty message shows before any drink has been logged.
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_drinkloglist_empty).getVisibility());

		App.pickDrawer(main, 0);
		drink(main, 3);
		drink(main, 5);
		loggedAt(main, "07:15");
		// Each pick builds a new DrinkLogFragment, so it lists the drinks logged since the last
		// visit.
		App.pickDrawer(main, 1);
		ListView log = (ListView) main.findViewById(R.id.lv_drinklog);
		assertEquals(View.GONE, main.findViewById(R.id.tv_drinkloglist_empty).getVisibility());
		// Row 0 holds the 500 ML drink, which was logged after the 300, so the log lists newest
		// first.
		View newest = log.getAdapter().getView(0, null, log);
		assertEquals("500", text(newest, R.id.tv_itemvalue_listdrinklog));
		assertEquals(date(0), text(newest, R.id.tv_date_listdrinklog));
		assertEquals("300", text(log.getAdapter().getView(1, null, log), R.id.tv_itemvalue_listdrinklog));

		change(log, 0, "250");
		assertEquals("250", text(log.getAdapter().getView(0, null, log), R.id.tv_itemvalue_listdrinklog));
		// Editing keeps the logged time of "07:15".
		assertEquals("07:15", text(log.getAdapter().getView(0, null, log), R.id.tv_time_listdrinklog));
		change(log, 0, "0");
		assertEquals("ZERO not allow as Drink Value!\nPlease change it.", ShadowToast.getTextOfLatestToast());
		// Row 1 is deleted first. The one drink left then sits at row 0 and is deleted next.
		change(log, 1, null);
		change(log, 0, null);
		assertEquals(0, log.getAdapter().getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_drinkloglist_empty).getVisibility());
		ArrayList<Drink_GetSet> left = new DatabaseHandler(main).Get_Drink();
		assertTrue(left.isEmpty());
		// Nothing was started throughout, because 800 ML never reaches 2310 ML and so no goal
		// share appears.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
