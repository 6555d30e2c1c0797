package com.dorralin.waterforbody;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The launcher screen. On the first run it fills the database once and asks the body weight;
 * every run then goes on to MainActivity.
 */
public class Splash extends Activity {

	EditText weight_et;
	AlertDialog weight_dialog;
	String[] measure_values = { "100", "150", "200", "300", "400", "500", "600", "700" };
	int[] measure_photos = { R.drawable.ml_100, R.drawable.ml_150, R.drawable.ml_200, R.drawable.ml_300,
			R.drawable.ml_400, R.drawable.ml_500, R.drawable.ml_600, R.drawable.ml_700 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Glob.splash_weightDialog_sp = getSharedPreferences("splash_weightDialog", MODE_PRIVATE);

		if (Glob.splash_weightDialog_sp.getBoolean("first_run", true)) {
			// Row 1 of the weight and notification tables, and the measures, are added once only.
			DatabaseHandler dbHandler = new DatabaseHandler(this);
			dbHandler.Add_Weight();
			dbHandler.Add_Notification();
			for (int i = 0; i < measure_values.length; i++) {
				dbHandler.Add_Measure(new Measure_GetSet(measure_values[i],
						BitmapFactory.decodeResource(getResources(), measure_photos[i])));
			}
			Glob.splash_weightDialog_sp.edit().putBoolean("first_run", false).commit();
			show_weight_dialog();
		} else {
			open_main();
		}
	}

	private void show_weight_dialog() {
		View weight_view = getLayoutInflater().inflate(R.layout.splashscreen_weight, null);
		weight_et = (EditText) weight_view.findViewById(R.id.et_splash_weight_value);
		Button save_btn = (Button) weight_view.findViewById(R.id.btn_save_weight_spalash);

		AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
		inputDialog.setTitle("Enter Your Body Weight (KG)");
		inputDialog.setView(weight_view);
		inputDialog.setCancelable(false);
		weight_dialog = inputDialog.show();

		save_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (save_weight(Splash.this, weight_et.getText().toString().trim())) {
					weight_dialog.dismiss();
					open_main();
				}
			}
		});
	}

	/**
	 * Stores the weight on row 1 and sets the drink target, unless the weight is "0" or empty,
	 * which are refused with a toast. Tells whether it was stored.
	 */
	static boolean save_weight(Activity activity, String weight_value) {
		if (weight_value.equals("0")) {
			Toast.makeText(activity, "ZERO not allow as Weight!\nPlease change it.", Toast.LENGTH_SHORT).show();
			return false;
		} else if (weight_value.isEmpty()) {
			Toast.makeText(activity, "Sorry your Weight is missing.\nPlease Fill up.", Toast.LENGTH_SHORT).show();
			return false;
		}
		DatabaseHandler dbHandler = new DatabaseHandler(activity);
		dbHandler.Update_Weight(new Weight_GetSet(1, weight_value));
		dbHandler.close();
		// The same rule as DrinkWaterFragment: weight x 33 ML.
		Glob.pass_drink_target = Integer.parseInt(weight_value) * 33;
		return true;
	}

	private void open_main() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
