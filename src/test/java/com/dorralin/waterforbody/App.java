package com.dorralin.waterforbody;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: from Splash, through its dialogs and lists. */
final class App {

	/** A first start at Splash that answers the weight question; returns the main screen it opens. */
	static MainActivity firstRun(String weight) {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_splash_weight_value)).setText(weight);
		click(dialog.findViewById(R.id.btn_save_weight_spalash));
		return start(splash, MainActivity.class);
	}

	/** Starts, as Android would, the activity that {@code from} asked for. */
	static <T extends Activity> T start(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
		}
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	/** Taps row {@code position} of a list or grid. */
	static void tapRow(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog on show. */
	static void press(int which) {
		click(dialog().getButton(which));
	}

	/** The screen in the main screen's frame_container, once the drawer picked it. */
	static <T> T screen(MainActivity main, Class<T> type) {
		idle();
		return type.cast(main.getFragmentManager().findFragmentById(R.id.frame_container));
	}

	static void pickDrawer(MainActivity main, int position) {
		tapRow((AdapterView<?>) main.findViewById(R.id.list_slidermenu), position);
	}
}
