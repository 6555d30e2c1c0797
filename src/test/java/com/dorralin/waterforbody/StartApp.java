/*
 * Finds the launcher activity through the package manager instead of naming a class. It builds
 * that activity through Robolectric's full lifecycle and renders its window, plus any showing
 * dialog, into one bitmap. It then writes the bitmap as a PNG.
 */
package com.dorralin.waterforbody;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the activity that the manifest marks LAUNCHER, as Android's
 * launcher does, and saves the screen it shows, with any dialog on top, as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		// Work posted to the main looper during startup, such as showing a dialog, runs here
		// before anything is drawn.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// The decor view must already have a nonzero size, because createBitmap rejects a zero
		// width or height.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View top = dialog.getWindow().getDecorView();
			// Alpha 120 of 255 dims the screen by about half before the dialog is drawn centred;
			// for example, a 400 px wide dialog on a 480 px screen starts at (480 − 400) / 2 = 40.
			canvas.drawColor(Color.argb(120, 0, 0, 0));
			canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		File out = new File("target/start-screen.png").getAbsoluteFile();
		// FileOutputStream replaces any earlier picture and fails if the target folder does not
		// exist.
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Screen of " + type.getSimpleName() + " saved to " + out);
	}
}
