package com.dorralin.waterforbody;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an app list fetched from a JSON feed, with Yes and No buttons. Back is swallowed, so the
 * user has to pick one of the buttons.
 */
public class Exit_Activity extends ListActivity {

	ListadpterSecond adapter;
	ListView lv;
	Button btnyes, btnno;

	static String TAG_POST = "post";
	static String TAG_NAME = "app_name";
	static String TAG_LINK = "app_link";
	public static String TAG_IMAGES = "app_icon";
	static String TAG_DISCRIPTION = "description";

	// The feed address; the system property waterforbody.feed_url points it elsewhere (README).
	private String url = System.getProperty("waterforbody.feed_url", "https://www.appfeed.example/json_data/app6_exit_t6.php");
	// apps JSONArray
	JSONArray apps = null;

	// Hashmap for ListView
	ArrayList<HashMap<String, String>> App_List;
	private ProgressDialog pDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_adview_layout);
		App_List = new ArrayList<HashMap<String, String>>();

		btnyes = (Button) findViewById(R.id.btnyes);
		btnno = (Button) findViewById(R.id.btnno);

		lv = (ListView) findViewById(android.R.id.list);

		// Rows are matched to App_List by position, because the adapter's getItem returns
		// null.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					// Any failure here is swallowed, such as a missing link or no activity able to
					// view the URI, so the tap just does nothing.
					String st = App_List.get(position).get(TAG_LINK);

					Uri uri = Uri.parse(st);

					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});

		btnyes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Receivers listening for "ACTION_CLOSE" get the broadcast before this screen
				// finishes.
				sendBroadcast(new Intent("ACTION_CLOSE"));
				finish();
			}
		});

		btnno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Splash is started on top, and this activity is not finished.
				Intent i = new Intent(getApplicationContext(), Splash.class);
				startActivity(i);
			}
		});
		new GetApps().execute();
	}
	/**
	 * Closes the loading dialog with the screen, so that a load ending later does not dismiss a
	 * dialog whose window went with this screen.
	 */
	@Override
	protected void onDestroy() {
		pDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Left empty on purpose: back does nothing, so leaving goes through Yes or No.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}

	/**
	 * Fills App_List off the UI thread. The list reaches the ListView only in onPostExecute,
	 * on the UI thread.
	 */
	private class GetApps extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Exit_Activity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response: ", "> " + jsonStr);

			// A null response leaves the list empty, and an adapter with zero rows is still set.
			if (jsonStr != null) {
				// getString throws if any of the four keys is missing. That ends the loop, but
				// rows already added are kept.
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					apps = jsonObj.getJSONArray(TAG_POST);

					// looping through all apps
					for (int i = 0; i < apps.length(); i++) {
						JSONObject c = apps.getJSONObject(i);

						// Storing each json item in variable
						String AppName = c.getString(TAG_NAME);
						String AppLink = c.getString(TAG_LINK);
						String Description = c.getString(TAG_DISCRIPTION);

						String AppIcon = c.getString(TAG_IMAGES);

						// creating new HashMap
						HashMap<String, String> app = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						app.put(TAG_NAME, AppName);
						app.put(TAG_LINK, AppLink);
						app.put(TAG_DISCRIPTION, Description);
						app.put(TAG_IMAGES, AppIcon);
						// adding app to app list
						App_List.add(app);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			pDialog.dismiss();

			// The adapter wraps App_List itself rather than a copy.
			adapter = new ListadpterSecond(Exit_Activity.this, App_List);
			lv.setAdapter(adapter);
		}
	}

	/**
	 * getItem and getItemId are placeholders, so callers must index data by position.
	 */
	public class ListadpterSecond extends BaseAdapter {

		// Declare Variables
		Context context;
		LayoutInflater inflater;
		ArrayList<HashMap<String, String>> data;
		HashMap<String, String> resultp = new HashMap<String, String>();

		public ListadpterSecond(Context context, ArrayList<HashMap<String, String>> arraylist) {
			this.context = context;
			data = arraylist;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Declare Variables

			TextView AppName, AppDescrip;

			ImageView Image;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A new row view is inflated on every call and convertView is ignored.
			View itemView = inflater.inflate(
					R.layout.exit_adview_listitem, parent,
					false);
			// Get the position
			resultp = data.get(position);

			// Locate the views in exit_adview_listitem.xml

			AppName = (TextView) itemView.findViewById(R.id.appname);

			AppDescrip = (TextView) itemView
					.findViewById(R.id.appdescription);

			Image = (ImageView) itemView
					.findViewById(R.id.appicon);

			String icon_url = resultp.get(TAG_IMAGES);

			// Capture position and set results to the TextViews

			AppName.setText(resultp.get(TAG_NAME));

			AppDescrip.setText(resultp.get(TAG_DISCRIPTION));

			// A failed image load is swallowed, and the icon keeps its layout default.
			try {
				Picasso.with(getApplicationContext()).load(icon_url)
						.into(Image);

			} catch (Exception e) {
			}

			return itemView;

		}
	}
}
