/*
 * Tests of Exit_Activity, which MainActivity starts on Back. Its list is filled from a feed
 * requested over HTTP on port 8089, where each test serves stub files, holds the connection
 * silent, or leaves nothing listening. await mixes real sleeps with fake-clock steps, because the
 * fetch and the icon loading finish off the main thread and post their results back to it. The
 * tests check the three listed apps, a loaded icon, the link a tapped row opens, and that Back
 * starts nothing. They also check that No leads to Splash, that a recreation while loading closes
 * the old dialog, and that an unreachable feed leaves an empty list.
 */
package com.dorralin.waterforbody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import feedserver.FeedServer;

/** The second half of job 13: the exit screen's app feed, No and Back. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Lets up to 10 s pass until {@code done} holds. idleFor also moves the shared fake clock, which
	 * Picasso's dispatcher needs: it hands results over after a 200 ms delayed message.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// The loop makes at most 200 rounds of 50 ms, about 10 s. It returns quietly on timeout,
		// so each caller asserts the condition afterwards.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			// The real sleep gives the background work time to progress; idleFor then runs
			// whatever it posted to the main looper.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static Exit_Activity exitScreen() throws InterruptedException {
		MainActivity main = App.firstRun("70");
		// Back starts Exit_Activity and does not finish the main screen.
		main.onBackPressed();
		Exit_Activity exit = App.start(main, Exit_Activity.class);
		ListView list = (ListView) exit.findViewById(android.R.id.list);
		// The adapter is checked as the sign that the fetch has ended.
		await(() -> list.getAdapter() != null);
		assertNotNull(list.getAdapter());
		return exit;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void exitScreenListsTheFeedAndOpensALink() throws Exception {
		// The server serves files from stubs/feed/data on port 8089. It is stopped in finally, so
		// a failed assertion does not leave the port bound for the next test.
		HttpServer server = FeedServer.start(8089, new File("stubs/feed/data"));
		try {
			Exit_Activity exit = exitScreen();
			ListView list = (ListView) exit.findViewById(android.R.id.list);
			String[][] apps = { { "Step Counter", "Counts your daily steps and shows a weekly chart." },
					{ "Sleep Diary", "Log when you go to bed and wake up, and see your sleep pattern." },
					{ "Fruit Timer", "A simple kitchen timer with fruit-shaped alarms." } };
			assertEquals(apps.length, list.getAdapter().getCount());
			for (int i = 0; i < apps.length; i++) {
				View row = list.getAdapter().getView(i, null, list);
				assertEquals(apps[i][0], text(row, R.id.appname));
				assertEquals(apps[i][1], text(row, R.id.appdescription));
			}
			View row = list.getAdapter().getView(1, null, list);
			ImageView icon = (ImageView) row.findViewById(R.id.appicon);
			// The icon arrives asynchronously, so the test waits for it before asserting.
			await(() -> icon.getDrawable() != null);
			assertNotNull("icon loaded", icon.getDrawable());

			App.tapRow(list, 1);
			Intent view = shadowOf(exit).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// The intent carries the link given for the second app in the feed.
			assertEquals(Uri.parse("https://apps.example/sleep-diary"), view.getData());

			exit.onBackPressed();
			// Back on this screen neither finishes it nor starts another activity.
			assertFalse(exit.isFinishing());
			assertNull(shadowOf(exit).getNextStartedActivity());

			assertEquals("Yes", text(exit.getWindow().getDecorView(), R.id.btnyes));
			assertEquals("No", text(exit.getWindow().getDecorView(), R.id.btnno));
			// No leads to Splash, as App.start asserts.
			App.click(exit.findViewById(R.id.btnno));
			App.start(exit, Splash.class);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void turningThePhoneWhileTheFeedLoadsClosesTheOldDialog() throws Exception {
		MainActivity main = App.firstRun("70");
		main.onBackPressed();
		ActivityController<Exit_Activity> screen;
		// A feed that takes the request and never answers, until it closes below.
		try (ServerSocket silent = new ServerSocket(8089, 50, InetAddress.getLoopbackAddress())) {
			screen = Robolectric.buildActivity(Exit_Activity.class, shadowOf(main).getNextStartedActivity()).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			// Recreating destroys the first instance, and its loading dialog must close along with
			// it.
			screen.recreate();
			assertFalse("the old screen's dialog is closed with it", loading.isShowing());
		}
		ListView list = (ListView) screen.get().findViewById(android.R.id.list);
		await(() -> list.getAdapter() != null);
		// The fetch ended without a feed, so the new instance shows an empty list and no loading
		// dialog.
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withTheFeedDownTheListIsEmpty() throws Exception {
		// With nothing serving on port 8089, the fetch fails, the list is empty and the screen
		// stays open.
		Exit_Activity exit = exitScreen();
		assertEquals(0, ((ListView) exit.findViewById(android.R.id.list)).getAdapter().getCount());
		assertFalse(exit.isFinishing());
	}
}
