/*
 * Main screen: a drawer list picks which of four fragments fills frame_container, and its last
 * entry fires a plain-text share instead of showing a screen. The action-bar weight dialog stores
 * a new weight through Splash.save_weight, then refreshes the target if a DrinkWaterFragment is on
 * show. Back never finishes this activity; it only starts Exit_Activity. close_receiver is
 * registered in onCreate and unregistered in onDestroy, and it is the path by which the app is
 * closed.
 */
package com.dorralin.waterforbody;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Hosts the four screens in frame_container, picked from the drawer list, and the weight dialog
 * of the action bar. Back opens Exit_Activity, whose Yes broadcasts "ACTION_CLOSE".
 */
public class MainActivity extends Activity {

	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	String[] navMenuTitles;
	TypedArray navMenuIcons;
	EditText weight_et;

	/**
	 * Finishes this activity on any broadcast it receives; the filter registered in onCreate
	 * limits that to "ACTION_CLOSE".
	 */
	BroadcastReceiver close_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must stay paired with the unregisterReceiver in onDestroy, because unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		registerReceiver(close_receiver, new IntentFilter("ACTION_CLOSE"));

		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		// Row i takes title i and icon i, so both resource arrays must list the screens in the
		// same order.
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, navMenuTitles) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A fresh row is inflated on every call and convertView is ignored, so a recycled
				// row never keeps an old title or icon.
				View row = getLayoutInflater().inflate(R.layout.drawer_list_item, parent, false);
				((TextView) row.findViewById(R.id.txtlistitle)).setText(navMenuTitles[position]);
				((ImageView) row.findViewById(R.id.imglisticon)).setImageResource(navMenuIcons.getResourceId(position, -1));
				return row;
			}
		});
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});

		// After a recreation the FragmentManager restores the fragment already in frame_container;
		// calling displayView again would replace it with a new instance.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	/**
	 * Shows a new instance of the screen at the drawer position; the last entry shares the app.
	 */
	private void displayView(int position) {
		Fragment fragment = null;
		// Only positions 0 to 3 set a fragment. Position 4 leaves it null, so the checked item and
		// the title stay on the screen already shown. Any other position only closes the drawer.
		switch (position) {
		case 0:
			fragment = new DrinkWaterFragment();
			break;
		case 1:
			fragment = new DrinkLogFragment();
			break;
		case 2:
			fragment = new DrinkReportFragment();
			break;
		case 3:
			fragment = new NotificationFragment();
			break;
		case 4:
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, Glob.selectedText);
			startActivity(sendIntent);
			break;
		}
		if (fragment != null) {
			getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
			mDrawerList.setItemChecked(position, true);
			// The title is read at the same index as the case, so the switch order must match
			// nav_drawer_items.
			setTitle(navMenuTitles[position]);
		}
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the weight item is handled here; every other menu item goes to the default
		// handling.
		if (item.getItemId() == R.id.updateweight_actionbar_btn) {
			show_weight_dialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void show_weight_dialog() {
		View weight_view = getLayoutInflater().inflate(R.layout.weight_dialog_item, null);
		weight_et = (EditText) weight_view.findViewById(R.id.et_weight_value);
		// The field is prefilled with the weight stored on row 1. After a first run with "10", it
		// shows "10".
		weight_et.setText(new DatabaseHandler(this).Get_Weight(1).get_weight_value());

		AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
		inputDialog.setTitle("Update Your Weight (KG)");
		inputDialog.setView(weight_view);
		// With a null listener, Cancel only dismisses the dialog and nothing is stored.
		inputDialog.setNegativeButton("Cancel", null);
		inputDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// save_weight returns false and shows its own toast for "0" or an empty value. In
				// that case neither the refresh nor the success toast runs, and the dialog still
				// closes as every AlertDialog button does.
				if (Splash.save_weight(MainActivity.this, weight_et.getText().toString().trim())) {
					// A Drink Water screen on show takes the new target at once.
					Fragment shown = getFragmentManager().findFragmentById(R.id.frame_container);
					// frame_container may hold any of the four screens, and only
					// DrinkWaterFragment shows the target. For example, weight 80 gives 80 x 33 =
					// 2640 ML.
					if (shown instanceof DrinkWaterFragment) {
						((DrinkWaterFragment) shown).Set_Referash_Drink_TABLE_Data();
					}
					Toast.makeText(MainActivity.this, "Data Update successfully", Toast.LENGTH_SHORT).show();
				}
			}
		});
		inputDialog.show();
	}

	@Override
	public void onBackPressed() {
		// Without a call to super, Back never finishes this activity by itself. Closing happens
		// only through the broadcast sent from Exit_Activity.
		startActivity(new Intent(this, Exit_Activity.class));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(close_receiver);
		super.onDestroy();
	}
}
