/*
 * Lists every stored drink record and lets the user edit or delete one by tapping it. onCreateView
 * builds the screen, adds a banner ad only when a network is active, requests an interstitial that
 * shows once it loads, and then calls Set_Referash_Drink_Log_Data, which fills drinkdata from
 * DatabaseHandler.Get_Drink and attaches a new Drinklog_Adapter. A tap saves the record id in
 * Glob.pass_drinkgrid_pos, and the Edit and Delete callbacks read it from there later. After a
 * successful save or a delete, the same refresh method runs again, so the list always shows what
 * the database holds.
 */
package com.dorralin.waterforbody;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class DrinkLogFragment extends Fragment {
	TextView drinkloglist_empty_tv;
	DatabaseHandler dbHandler;
	Drink_GetSet drink_getset;
	ListView drinklog_listview;
	/**
	 * Backing list for the adapter, kept as one object: the refresh method clears and refills it,
	 * and list positions index straight into it.
	 */
	ArrayList<Drink_GetSet> drinkdata= new ArrayList<Drink_GetSet>();
	Drinklog_Adapter dAdapter;

	View drinkEdit_view;
	LayoutInflater drinkEdit_inflater;
	EditText drinkvalue_et;
	TimePicker timepicker;
	/**
	 * valid_drink_value holds the trimmed text from the edit field; drinktime holds the time that
	 * will be saved, set first from the record and then by the picker listener.
	 */
	String valid_drink_value=null,drinktime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_drink_log,container, false);

		drinklog_listview = (ListView)rootView.findViewById(R.id.lv_drinklog);
		drinkloglist_empty_tv = (TextView)rootView.findViewById(R.id.tv_drinkloglist_empty);

		// If no network is connected or connecting, the ad container is set to GONE so it takes no
		// space.
		if(isOnline()){
			AdView adview = new AdView(getActivity());
			adview.setAdSize(AdSize.SMART_BANNER);
			adview.setAdUnitId(Glob.BANNER_AD_PUB_ID);
			RelativeLayout adViewLay = (RelativeLayout) rootView.findViewById(R.id.adView);
			adViewLay.addView(adview);
			adview.loadAd(new AdRequest.Builder().build());                     
		}else{
			RelativeLayout adViewLay = (RelativeLayout) rootView.findViewById(R.id.adView);
			adViewLay.setVisibility(View.GONE);
		}
	

		// FOR INTERSTITIAL AD
		final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)      
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		.build();

		interstitialAd.loadAd(adRequest);        
		// An ad is rarely ready this soon after loadAd; the listener below shows it when
		// onAdLoaded fires.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		//Prepare the Interstitial Ad Listener
		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}

			}
			public void onAdFailedToLoad(int errorCode) {
			}
		});

		// Setup failures are logged and rootView is still returned, possibly without the click
		// listener; exceptions thrown later inside the dialogs are not caught here.
		try{
			Set_Referash_Drink_Log_Data();

			drinklog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						final int position, long arg3) {
					// The adapter wraps the same drinkdata list, so a row position matches the
					// list index; the id goes into Glob so the dialog callbacks can read it after
					// this method returns.
					Glob.pass_drinkgrid_pos=drinkdata.get(position).get_drink_id();

					AlertDialog.Builder adb=new AlertDialog.Builder(getActivity());
					adb.setTitle("Option");

					// Edit sits on the negative button and Delete on the positive one.
					adb.setNegativeButton("Edit", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){


							// Inflate the update drink layout
							drinkEdit_inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							drinkEdit_view = drinkEdit_inflater.inflate(R.layout.update_drink_tbl_screen, null);
							timepicker=(TimePicker) drinkEdit_view.findViewById(R.id.tp_edittime);
							drinkvalue_et=(EditText) drinkEdit_view.findViewById(R.id.et_update_drinkvalue);
							timepicker.setIs24HourView(true);

							// The record is read again by id instead of reusing the list row, so
							// the dialog starts from the stored value and time.
							Drink_GetSet d=dbHandler.Get_Drink(Glob.pass_drinkgrid_pos);
							drinkvalue_et.setText(d.get_item_value());

							// drinktime and the picker start at the record's own time, e.g. "09:05".
							// That value is saved if the picker is never touched.
							drinktime = d.get_drink_time();
							// The time must be "HH:MM"; a string without ":" leaves one element,
							// and reading hm[1] throws.
							String[] hm = drinktime.split(":");
							timepicker.setCurrentHour(Integer.parseInt(hm[0].trim()));
							timepicker.setCurrentMinute(Integer.parseInt(hm[1].trim()));

							timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
								@Override
								public void onTimeChanged(TimePicker view, int hourOfDay,int minute) {                
									// After any picker change the saved time is two zero-padded
									// fields joined by ":", so 9 and 5 give "09:05".
									drinktime = pad(hourOfDay)+":"+pad(minute);
								} 
							});

							AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity()); 
							inputDialog.setView(drinkEdit_view);                        
							inputDialog.setNegativeButton("Cancel", null); 
							inputDialog.setPositiveButton("OK",new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog,int whichButton){

									valid_drink_value=drinkvalue_et.getText().toString().trim();
									// The check is exact string equality: "0" is rejected but "00"
									// passes, and text of only spaces trims to empty. In every
									// case the dialog closes, so the user has to tap the row
									// again.
									if(valid_drink_value.equals("0")){
										Toast.makeText(getActivity(),"ZERO not allow as Drink Value!\nPlease change it.", Toast.LENGTH_SHORT).show();
									}else if(valid_drink_value.isEmpty()){
										Toast.makeText(getActivity(),"Sorry your Drink value is missing.\nPlease Fill up.", Toast.LENGTH_SHORT).show();
									}else{
										// The three-argument constructor sets only the id, time
										// and value, so the date and photo are null in the object
										// passed here.
										dbHandler.Update_Drink(new Drink_GetSet(Glob.pass_drinkgrid_pos,drinktime,valid_drink_value));
										dbHandler.close();
										// refresh the list after update
										Set_Referash_Drink_Log_Data();
										Toast.makeText(getActivity(),"Data Update successfully", Toast.LENGTH_SHORT).show();
									}
								}
							});    
							inputDialog.show();
						}// End of onClick(DialogInterface dialog, int which)
					});//End of setNegativeButton
					adb.setPositiveButton("Delete", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							// Delete opens a fresh handler; the refresh that follows opens and
							// closes another one of its own.
							dbHandler=new DatabaseHandler(getActivity());
							dbHandler.Delete_Drink(Glob.pass_drinkgrid_pos);

							// refresh the list after delete
							Set_Referash_Drink_Log_Data();
						}// End of onClick(DialogInterface dialog, int which)
					});
					adb.show();
				}//End of onItemClick
			});// End of list view event. 
		}catch(Exception e){
			Log.e("Error on Drinklog","", e);
		}
		return rootView;
	}

	/**
	 * Each row is copied field by field into a new object, and a new adapter is built on every
	 * call. The empty-list text is shown only when that adapter has no rows.
	 */
	private void Set_Referash_Drink_Log_Data(){
		drinkdata.clear();
		dbHandler=new DatabaseHandler(getActivity());
		ArrayList<Drink_GetSet> drink_array_from_db=dbHandler.Get_Drink();
		for(int i=0;i<drink_array_from_db.size();i++){
			int var_drink_id=drink_array_from_db.get(i).get_drink_id();
			String var_drink_date=drink_array_from_db.get(i).get_drink_date();
			String var_drink_time=drink_array_from_db.get(i).get_drink_time();
			String var_item_value=drink_array_from_db.get(i).get_item_value();
			Bitmap var_item_photo=drink_array_from_db.get(i).get_item_photo_bm();
			Drink_GetSet dnt=new Drink_GetSet();
			dnt.set_drink_id(var_drink_id);
			dnt.set_drink_date(var_drink_date);
			dnt.set_drink_time(var_drink_time);
			dnt.set_item_value(var_item_value);
			dnt.set_item_photo_bm(var_item_photo);
			drinkdata.add(dnt);
		}
		dbHandler.close();							

		//Execute the custom Drinklog_Adapter
		dAdapter = new Drinklog_Adapter(getActivity(), drinkdata);
		drinklog_listview.setAdapter(dAdapter);

		//Show the empty text in case the list is empty
		if (dAdapter.isEmpty()){
			drinkloglist_empty_tv.setVisibility(View.VISIBLE);
		}else{
			drinkloglist_empty_tv.setVisibility(View.GONE);
		}
		dAdapter.notifyDataSetChanged();
	}

	/**
	 * getActiveNetworkInfo returns null when there is no network, which gives false here rather
	 * than an exception.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Values below 10 get a leading zero, so 7 becomes "07" and 12 stays "12"; this keeps saved
	 * times in the same "HH:MM" shape the edit dialog splits.
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	//custom drinklog Adapter 
	public class Drinklog_Adapter extends ArrayAdapter<Drink_GetSet> {
		/**
		 * getView inflates a new row on every call, ignoring convertView, and fills the date,
		 * photo, value and time from the item at that position.
		 */
		Activity activity;
		/**
		 * The constructor replaces this initial list with the caller's list, so the adapter shares
		 * the fragment's drinkdata.
		 */
		ArrayList<Drink_GetSet> drinkdata = new ArrayList<Drink_GetSet>();
		Drink_GetSet drink_getset;

		public Drinklog_Adapter(Activity act, ArrayList<Drink_GetSet> drinkdata) {
			super(act, R.layout.listview_drinklog_row, drinkdata);
			this.activity = act;
			this.drinkdata = drinkdata;
			notifyDataSetChanged();
		}

		/**
		 * Shared view fields are overwritten on each getView call and refer only to the row built
		 * most recently.
		 */
		TextView tvdrinkdate, tvdrinktime, tvdrinkvalue;
		ImageView imgdrink;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View drinkview = activity.getLayoutInflater().inflate(R.layout.listview_drinklog_row,null,true);

			tvdrinkdate = (TextView) drinkview.findViewById(R.id.tv_date_listdrinklog);
			imgdrink= (ImageView) drinkview.findViewById(R.id.imglistdrinklog);
			tvdrinkvalue = (TextView) drinkview.findViewById(R.id.tv_itemvalue_listdrinklog);
			tvdrinktime = (TextView) drinkview.findViewById(R.id.tv_time_listdrinklog);

			drink_getset = drinkdata.get(position);
			tvdrinkdate.setText(drink_getset.get_drink_date());
			imgdrink.setImageBitmap(drink_getset.get_item_photo_bm());
			tvdrinkvalue.setText(drink_getset.get_item_value());			
			tvdrinktime.setText(drink_getset.get_drink_time());
			return drinkview;
		}
	}
}
