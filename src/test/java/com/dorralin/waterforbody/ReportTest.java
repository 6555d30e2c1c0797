/*
 * Checks the Drink Report chart by storing drinks on chosen dates, opening drawer item 2 and
 * probing the chart with synthetic taps. Each tap near a point should toast that day's total.
 * Drinks on three dates show the chart; drinks on two show the empty text instead.
 */
package com.dorralin.waterforbody;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the Drink Report chart. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	/** Drinks of 200 + 300 today, 100 yesterday and, when {@code threeDates}, 400 two days ago. */
	static MainActivity drinksOnDates(boolean threeDates) {
		MainActivity main = App.firstRun("70");
		DrinksTest.drink(main, 2);
		DrinksTest.drink(main, 3);
		// pickDate(main, 1) moves to the previous day, so the next drink lands yesterday; date(n,
		// ...) below uses the same day offsets.
		DrinksTest.pickDate(main, 1);
		DrinksTest.drink(main, 0);
		if (threeDates) {
			DrinksTest.pickDate(main, 2);
			DrinksTest.drink(main, 4);
		}
		App.pickDrawer(main, 2);
		return main;
	}

	@Test
	public void tapOnAPointToastsTheTotalOfItsDate() {
		MainActivity main = drinksOnDates(true);
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_graph_show).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.tv_empty_graph).getVisibility());
		View chart = ((ViewGroup) main.findViewById(R.id.chart_container)).getChildAt(0);

		// Touch the chart every 40 px (less than the 50 px selectable buffer), then let the click run.
		Set<String> toasts = new HashSet<>();
		for (int x = 0; x < chart.getWidth(); x += 40) {
			for (int y = 0; y < chart.getHeight(); y += 40) {
				// Comparing the toast count before and after each tap keeps a stale latest toast
				// from being recorded again.
				int before = ShadowToast.shownToastCount();
				long now = SystemClock.uptimeMillis();
				chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
				App.idle();
				if (ShadowToast.shownToastCount() > before) {
					toasts.add(ShadowToast.getTextOfLatestToast());
				}
			}
		}
		Set<String> expected = new HashSet<>();
		// Today's two drinks add up to 500, from 200 + 300; the set collapses the many taps that
		// land on the same point.
		expected.add("You Drink 500 ML on " + DrinksTest.date(0, "dd-MMM-yyyy"));
		expected.add("You Drink 100 ML on " + DrinksTest.date(1, "dd-MMM-yyyy"));
		expected.add("You Drink 400 ML on " + DrinksTest.date(2, "dd-MMM-yyyy"));
		assertEquals(expected, toasts);
	}

	@Test
	public void fewerThanThreeDatesShowTheEmptyText() {
		MainActivity main = drinksOnDates(false);
		assertEquals(View.GONE, main.findViewById(R.id.rl_graph_show).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty_graph).getVisibility());
		// Two dates hold three drink rows, since rows are stored per drink, so the empty text
		// follows the number of dates, not the number of rows.
		assertEquals(3, new DatabaseHandler(main).Get_Drink().size());
	}
}
