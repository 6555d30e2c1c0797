/*
 * Tests of the first run and the main screen. They cover seeding the database only once, refusing
 * a weight of zero or empty, reaching each drawer screen and the share, changing the weight from
 * the action bar, and closing the app through Yes on the exit screen. Most tests start through
 * App.firstRun, so the stored weight and the target follow from its argument, at 33 ML per
 * kilogram. The rows helper counts table rows, which is how the test shows that a second start
 * adds nothing.
 */
package com.dorralin.waterforbody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 3 and the first half of 13: first run, drawer, weight, Back. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	static String target(MainActivity main) {
		return ((TextView) main.findViewById(R.id.tv_drink_target)).getText().toString().trim();
	}

	static long rows(DatabaseHandler db, String table) {
		// DatabaseUtils.queryNumEntries returns the row count of the whole table.
		return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
	}

	@Test
	public void firstRunFillsTheDatabaseOnceAndAsksTheWeight() {
		// A weight of 70 gives Glob.pass_drink_target = 70 x 33 = 2310.
		MainActivity main = App.firstRun("70");

		DatabaseHandler db = new DatabaseHandler(main);
		ArrayList<Measure_GetSet> measures = db.Get_Measure();
		String[] values = { "100", "150", "200", "300", "400", "500", "600", "700" };
		assertEquals(values.length, measures.size());
		for (int i = 0; i < values.length; i++) {
			// The measures come back in the order Splash added them, and each one has a decoded
			// picture.
			assertEquals(values[i], measures.get(i).get_item_value());
			assertNotNull(measures.get(i).get_item_photo_bm());
		}
		assertEquals("70", db.Get_Weight(1).get_weight_value());
		assertEquals("3600000", db.Get_Notification(1).get_n_itime());
		assertEquals(2310, Glob.pass_drink_target);
		assertEquals("0/2310 ML", target(main));

		// A second start neither asks again nor adds rows.
		Splash again = Robolectric.buildActivity(Splash.class).setup().get();
		assertTrue(again.isFinishing());
		App.start(again, MainActivity.class);
		assertEquals(8, rows(db, "measure_tbl"));
		assertEquals(1, rows(db, "weight_tbl"));
		assertEquals(1, rows(db, "notification_tbl"));
	}

	@Test
	public void weightQuestionRefusesZeroAndEmpty() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		AlertDialog dialog = App.dialog();
		EditText weight = (EditText) dialog.findViewById(R.id.et_splash_weight_value);

		// Each refused value shows its own toast, while the dialog stays up and nothing is
		// started.
		weight.setText("0");
		App.click(dialog.findViewById(R.id.btn_save_weight_spalash));
		assertEquals("ZERO not allow as Weight!\nPlease change it.", ShadowToast.getTextOfLatestToast());
		weight.setText("");
		App.click(dialog.findViewById(R.id.btn_save_weight_spalash));
		assertEquals("Sorry your Weight is missing.\nPlease Fill up.", ShadowToast.getTextOfLatestToast());

		assertTrue(dialog.isShowing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Row 1 still holds "50", the value Add_Weight wrote before any answer was given.
		assertEquals("50", new DatabaseHandler(splash).Get_Weight(1).get_weight_value());
	}

	@Test
	public void drawerShowsEachScreenAndShares() {
		MainActivity main = App.firstRun("60");
		assertNotNull(App.screen(main, DrinkWaterFragment.class));

		Class<?>[] screens = { DrinkWaterFragment.class, DrinkLogFragment.class, DrinkReportFragment.class,
				NotificationFragment.class };
		// Walking the drawer from 3 down to 0 makes every pick replace a different screen, ending
		// on the one shown at start.
		for (int i = screens.length - 1; i >= 0; i--) {
			App.pickDrawer(main, i);
			assertEquals(screens[i], App.screen(main, Object.class).getClass());
		}

		// Position 4 shows no screen; it starts a share carrying Glob.selectedText.
		App.pickDrawer(main, 4);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Glob.selectedText, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void weightFromTheActionBarChangesTheTarget() {
		// A weight of 10 gives 330 ML, so the logged 500 ML already exceeds the target.
		MainActivity main = App.firstRun("10");
		assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.updateweight_actionbar_btn));
		DrinksTest.drink(main, 5);
		assertEquals("500/330 ML", target(main));

		shadowOf(main).clickMenuItem(R.id.updateweight_actionbar_btn);
		EditText weight = (EditText) App.dialog().findViewById(R.id.et_weight_value);
		assertEquals("10", weight.getText().toString());
		weight.setText("80");
		// After the change to 80, the target is 80 x 33 = 2640 ML. The bar shows 500 because 500
		// is below the target.
		App.press(AlertDialog.BUTTON_POSITIVE);

		assertEquals("80", new DatabaseHandler(main).Get_Weight(1).get_weight_value());
		assertEquals("500/2640 ML", target(main));
		assertEquals(500, ((SeekBar) main.findViewById(R.id.sb_tracker)).getProgress());
	}

	@Test
	public void backOpensTheExitScreenWhoseYesClosesTheApp() {
		MainActivity main = App.firstRun("70");
		main.onBackPressed();
		Exit_Activity exit = App.start(main, Exit_Activity.class);

		// Yes finishes the exit screen and broadcasts "ACTION_CLOSE", which close_receiver turns
		// into finishing the main screen.
		App.click(exit.findViewById(R.id.btnyes));
		assertTrue(exit.isFinishing());
		assertTrue(main.isFinishing());
	}
}
