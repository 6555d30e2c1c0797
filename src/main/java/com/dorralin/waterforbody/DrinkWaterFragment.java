/*
 * Shows one day's water intake as a grid of drink records, a progress bar and a "total/target ML"
 * label, and lets the user add, edit or delete records and edit the preset drink measures. The
 * selected day is kept as a dd-MM-yyyy string in Glob.pass_date_pos. Set_Referash_Drink_TABLE_Data
 * reads that day's records from DatabaseHandler, sums their values into dailydrinkcount and
 * rebuilds the grid, and every add, edit, delete or date change calls it again. The target is the
 * stored weight times 33 and is held both in Glob.pass_drink_target and as the seek bar maximum.
 * onResume reloads measure_data, which the measure list dialog and its adapter display, before
 * reloading the drink grid.
 */
package com.dorralin.waterforbody;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds its views, dialogs and list data in package-private fields that the anonymous listeners
 * below read and overwrite, so each newly opened dialog's views replace those of the one before.
 */
public class DrinkWaterFragment extends Fragment{
	
	View measurelist_view; 		
	DatabaseHandler dbHandler;										 								
	GridView 	Drink_Gridview;		 						
	ListView 	Measure_listview;								 	
	TextView	grid_emptymsg_tv,	drinktarget_tv;
	AlertDialog 		measurelist_dialog;		 							
	/**
	 * Filled in place by Set_Referash_Measure_Data; Measure_Adapter keeps this same list, so
	 * refilling it changes what the measure list dialog shows.
	 */
	ArrayList<Measure_GetSet> measure_data;
	/**
	 * The records of the selected day, in the order Get_Drink_Datewise returns them; grid click
	 * positions index this list.
	 */
	ArrayList<Drink_GetSet> drinkdata;
	Drink_GetSet drink_getset;
	Button 		dialogboxlist_btn, datepicker_btn; 
	private SeekBar seekBar;	
	Measure_Adapter mAdapter;
	DrawerLayout mDrawerLayout;
	/**
	 * drinktime is the time being edited, as "HH:mm", set from the record and replaced whenever
	 * the time picker moves; dailydrinkcount is the sum of the selected day's values in ML.
	 */
	String	drinktime; int dailydrinkcount=0;
	LayoutInflater measurelist_inflater, measureEdit_inflater, drinkEdit_inflater, cong_inflater;
	View measureEdit_view, drinkEdit_view, cong_view;
	ImageView iveditmeasureicon;
	EditText update_item_value, drinkvalue_et ;
	TimePicker timepicker;
	/**
	 * cong is static, so it is shared by every instance; 1 means the target was already met when
	 * the measure list was opened.
	 */
	int year,month,day;	static int cong=0;
	int max = 0;
	static final int DATE_DIALOG_ID = 999;
	/**
	 * Trimmed text from the edit dialogs, checked before any update is written.
	 */
	String valid_drink_value=null,valid_item_value=null;
	
    /**
     * Creates the two lists once; the refresh methods clear and refill them rather than replacing
     * them, and they replace dbHandler with a fresh handler each time.
     */
    public DrinkWaterFragment(){
    	
    	measure_data = new ArrayList<Measure_GetSet>();
    	drinkdata = new ArrayList<Drink_GetSet>();
    	dbHandler = new DatabaseHandler(getActivity());
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) 
    {	
    	// Views are looked up before setMaxDrinkTarget and the refresh calls, which write to the
    	// seek bar and label.
    	final View rootView = inflater.inflate(R.layout.fragment_drink_water, container, false);
    	mDrawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);   
    	grid_emptymsg_tv = (TextView) rootView.findViewById(R.id.tv_empty_msg);
    	drinktarget_tv   = (TextView) rootView.findViewById(R.id.tv_drink_target);
    	
    	seekBar= (SeekBar) rootView.findViewById(R.id.sb_tracker);
		dialogboxlist_btn = (Button) rootView.findViewById(R.id.btn_DialogListMenu);
		datepicker_btn = (Button) rootView.findViewById(R.id.btn_datepicker);
		grid_emptymsg_tv.setText("Tap On \"+\" To Add Your Drink Record ! \n  Tap On Date Icon To Change Date !");
		// The bar only displays progress; the user cannot drag it.
		seekBar.setEnabled(false);		
		
		// Must run before the first refresh so the bar maximum and label use the weight-based
		// target.
		setMaxDrinkTarget();	

		// The banner is only added when a network is active; otherwise its container is hidden so
		// it takes no space.
		if (isOnline()) {
			AdView adview = new AdView(getActivity());	           
           adview.setAdSize(AdSize.SMART_BANNER);
           adview.setAdUnitId(Glob.BANNER_AD_PUB_ID);
           
           RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.adView);
           layout.addView(adview);
           AdRequest adRequest = new AdRequest.Builder()
           .build();
           adview.loadAd(adRequest);
       } else {
           RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.adView);
           layout.setVisibility(View.GONE);
       }
    
    	final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);

        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
            .build();
        interstitialAd.loadAd(adRequest); 
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // The interstitial is shown from onAdLoaded once loading finishes; a failed load does
        // nothing, so the screen works without it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {            	
            }
        });
    	// Puts today's date on the button and in Glob.pass_date_pos before the first refresh,
    	// which filters records by that string.
    	setCurrentDateOnView();
    	datepicker_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				try {
					// Re-applies the stored target before the picker opens, so the label shows the
					// current total against it.
					seekBar.setMax(Glob.pass_drink_target);
					drinktarget_tv.setText(dailydrinkcount +"/"+seekBar.getMax()+" ML " );
		    		Calendar mcurrentDate=Calendar.getInstance();
		    		// The picker opens at today each time, not at the date last chosen.
		    		year=mcurrentDate.get(Calendar.YEAR);
		    		month=mcurrentDate.get(Calendar.MONTH);
		    		day=mcurrentDate.get(Calendar.DAY_OF_MONTH);
		    		
		    		/** Creating DatePicker dialog object*/
					DatePickerDialog  mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
						
						@Override
						public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth,
								int selectedday) {
							year = selectedyear;
							month = selectedmonth;
							day = selectedday;
							Calendar c = Calendar.getInstance();
							// Months are zero-based in both Calendar and the picker, so the value
							// passes through unchanged; day 5 with month index 2 formats as
							// "05-03-" followed by the four-digit year.
							c.set(year, month, day);
							SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
							String formattedDate = sdf.format(c.getTime());
							datepicker_btn.setText(formattedDate);
							// The trimmed string must match how records store their date, because
							// Get_Drink_Datewise filters on it and new records take their date
							// from the button text.
							Glob.pass_date_pos = formattedDate.trim();
							Set_Referash_Drink_TABLE_Data();
						}
					}, year, month, day);
							
					mDatePicker.setTitle("Please Select Date");
					// Days after today cannot be picked, so the selected day is always today or
					// earlier.
					mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
					mDatePicker.show();
				} catch (Exception e) {
					Log.e("some error in DatePicker",""+e);
				}
			}
		});
		try {							
			Drink_Gridview = (GridView) rootView.findViewById(R.id.gv_drinkhistory);	
			// Fills the grid before the click listener is attached.
			Set_Referash_Drink_TABLE_Data();
			Drink_Gridview.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					
					// Stores the record's database id, not the grid position, so the Edit and
					// Delete handlers address the row by id.
					Glob.pass_drinkgrid_pos =  drinkdata.get(position).get_drink_id();
					//Creating an alert dialog to confirm for edit or delete selected Drink History row!
					AlertDialog.Builder adb= new AlertDialog.Builder(getActivity());
			        adb.setTitle("Option");
			        adb.setNegativeButton("Edit", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	
			            		drinkEdit_inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			            		drinkEdit_view = drinkEdit_inflater.inflate(R.layout.update_drink_tbl_screen, null);
			            		timepicker = (TimePicker) drinkEdit_view.findViewById(R.id.tp_edittime);
			            		drinkvalue_et = (EditText) drinkEdit_view.findViewById(R.id.et_update_drinkvalue);			            		
			            		timepicker.setIs24HourView (true);
			            		
			            		// Reads the record again by id so the dialog starts from the
			            		// stored value and time.
			            		final Drink_GetSet d = dbHandler.Get_Drink(Glob.pass_drinkgrid_pos);
			            		drinkvalue_et.setText(d.get_item_value());
					            // The picker starts at the record's own time, which is kept unless it is moved.
					            drinktime = d.get_drink_time();
					            // The stored time must have the form "HH:mm"; "08:30" gives hour 8
					            // and minute 30. A value without a colon or with non-numeric parts
					            // throws here, before the dialog is built.
					            String[] hm = drinktime.split(":");
					            timepicker.setCurrentHour(Integer.parseInt(hm[0].trim()));
					            timepicker.setCurrentMinute(Integer.parseInt(hm[1].trim()));
					            timepicker.setOnTimeChangedListener(new OnTimeChangedListener() {
									
									@Override
									public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
										
										// Rebuilds the string with two-digit parts so it keeps the
										// "HH:mm" form; hour 9 and minute 5 give "09:05".
										drinktime = pad(hourOfDay) + ":" + pad(minute);
									}
								});
					        		
					        		AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
					        		inputDialog.setView(drinkEdit_view);
					        		inputDialog.setNegativeButton("Cancel", null);  
					        		inputDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
											                
					        			public void onClick(DialogInterface dialog, int whichButton) {
					        				valid_drink_value = drinkvalue_et.getText().toString().trim();
					        				
					        				// Only an exact "0" and an empty field are refused,
					        				// each with a toast; any other text is written as the
					        				// new value.
					        				if(valid_drink_value.equals("0")){
					        					Toast.makeText(getActivity(), "ZERO not allow as Drink Value!\nPlease change it.", Toast.LENGTH_SHORT).show();
							            	}else if(valid_drink_value.isEmpty()){
										            		Toast.makeText(getActivity(), "Sorry your Drink value is missing.\nPlease Fill up.", Toast.LENGTH_SHORT).show();
										            	}else{
														// The update object is built from the stored id, the
														// chosen time and the new value; no date is given.
														Drink_GetSet d = new Drink_GetSet(Glob.pass_drinkgrid_pos,drinktime,valid_drink_value);
														dbHandler.Update_Drink(d);
														dbHandler.close();
														// Reloading recomputes the day's total, so the bar
														// and label reflect the edited value.
														Set_Referash_Drink_TABLE_Data();
						        						Toast.makeText(getActivity(), "Data Update successfully", Toast.LENGTH_SHORT).show();					        				
					        				}	
					        			}
					        		});
					        		inputDialog.show();		
			            	} 
			        });
			        adb.setPositiveButton("Delete", new android.content.DialogInterface.OnClickListener() 
			        {
			            public void onClick(DialogInterface dialog, int which)
			            {
			            	// Deletes through a fresh handler, then the refresh rebuilds the grid
			            	// and total without the removed record.
			            	dbHandler = new DatabaseHandler(getActivity());
			                dbHandler.Delete_Drink(Glob.pass_drinkgrid_pos);
			                Set_Referash_Drink_TABLE_Data();
			            }
			        });
			        adb.show();	
				}			
			});

		} catch (Exception e) {
			Log.e("some error from Gridview Drink History ",""+e);
		}		
		
	    //Show a Dialog With list Mesure option to select
		dialogboxlist_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try { 
					
					// Records whether the goal was already met before this add, so the
					// congratulation appears only on the add that reaches it.
					if(seekBar.getProgress()>=seekBar.getMax()){cong=1;} else {cong=0;}
					
					measurelist_inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					measurelist_view = measurelist_inflater.inflate(R.layout.listview_measure_dialog, null);
					Measure_listview = (ListView) measurelist_view.findViewById(R.id.list);
					Measure_listview.setItemsCanFocus(false);
					// The adapter wraps measure_data itself, so it shows whatever the last
					// Set_Referash_Measure_Data loaded.
					mAdapter = new Measure_Adapter(getActivity(), R.layout.listview_measure_row,measure_data);
					Measure_listview.setAdapter(mAdapter);				         
					mAdapter.notifyDataSetChanged();
					AlertDialog.Builder list_inputDialog = new AlertDialog.Builder(getActivity());
					list_inputDialog.setView(measurelist_view);
					list_inputDialog.setTitle("Select A Drink Value");		
					list_inputDialog.setNegativeButton("Cancel", null);
					// The shown dialog is kept so the row click and the adapter's edit button can
					// dismiss it.
					measurelist_dialog = list_inputDialog.show();					
					
					Measure_listview.setOnItemClickListener(new OnItemClickListener() {
						
						@SuppressLint("SimpleDateFormat")
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							
							// A new record takes the date on the button, which is the selected
							// day, and the current clock time as HH:mm, even when a past day is
							// selected.
							String strdate = datepicker_btn.getText().toString();
							Calendar c2 = Calendar.getInstance(); 
							SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
							String strtime = sdf2.format(c2.getTime());
							
							 
							// The clicked position indexes a fresh read of the measure table, so
							// that read must return measures in the same order as measure_data,
							// which the list displays.
							ArrayList<Measure_GetSet> measure_array_from_db = dbHandler.Get_Measure();
							
							String var_item_value = measure_array_from_db.get(position).get_item_value();
							Bitmap var_item_photo = measure_array_from_db.get(position).get_item_photo_bm();
							Drink_GetSet drink_value = new Drink_GetSet(strdate,strtime,var_item_value, var_item_photo );
							dbHandler.Add_Drink(drink_value);
							mAdapter.notifyDataSetChanged(); 
							// The refresh updates the bar progress before the goal check below
							// reads it.
							Set_Referash_Drink_TABLE_Data();
							// With a target of 2310 and a total of 2200 when the list opened, cong
							// is 0; adding a 250 ML measure brings the total to 2450 and the bar
							// to its max, so the dialog appears. Had the total already been 2400,
							// cong would be 1 and nothing would show.
							if ((cong==0)&&(seekBar.getProgress()>=seekBar.getMax()))
							{ 
								cong_inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								cong_view = cong_inflater.inflate(R.layout.congratulations_activity, null); 
								AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());			        		
			        			inputDialog.setView(cong_view);
			        			inputDialog.setTitle("Daily goal!");
			        			inputDialog.setNegativeButton("Share", new DialogInterface.OnClickListener() { 
						                public void onClick(DialogInterface dialog, int whichButton)
						                { 
						                		// The shared text uses dailydrinkcount, already
						                		// updated by the refresh above.
						                		String  selectedText= "Today I drink "+ dailydrinkcount+" ML of water follow me to keep fit with Water For Body app : " + Glob.package_name;
											 	 Intent sendIntent = new Intent();
	 									           	 sendIntent.setAction(Intent.ACTION_SEND);
	 									           	 sendIntent.setType("text/plain");
	 									           	 sendIntent.putExtra(Intent.EXTRA_TEXT, selectedText);
	 									           	 startActivity(sendIntent);
						                }
		                			});
			        			inputDialog.setPositiveButton("OK", null);
			        			inputDialog.show();
								
							}
							
							// The list dialog closes after every pick, whether or not the goal
							// dialog opened.
							measurelist_dialog.dismiss();
							
						}
					});
					
				} catch (Exception e) {
					Log.e("some error from Mesure listview dialog ",""+e);
				}
			}
		} );
		
		return rootView;	
	}
	
    
 /**
  * The target in ML is the stored weight times 33, so a weight of "70" gives 2310. Any failure,
  * such as a missing or non-numeric weight, is logged and leaves Glob.pass_drink_target and the
  * bar maximum unchanged.
  */
 private void setMaxDrinkTarget() {	//setting a drink target value
	try {
			DatabaseHandler dh = new DatabaseHandler(getActivity());
			
			Weight_GetSet w = dh.Get_Weight(1);
			
			String weight_value = w.get_weight_value();
			
			Glob.pass_drink_target = (Integer.parseInt(weight_value))*33;
			
			seekBar.setMax(Glob.pass_drink_target);
			
		} catch (Exception e) {
			Log.e("Some Error In setMaxDrinkTarget() in DrinkWaterFrag ",""+e);
		}
	}
  
  
	/**
	 * Formats today's date as dd-MM-yyyy, the same format the picker writes, and uses it as both
	 * the button text and the filter string.
	 */
	private void setCurrentDateOnView() {
		try {
			    Calendar c3 = Calendar.getInstance(); 
	            SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy");
	            String strdate3 = sdf3.format(c3.getTime());
	 
			datepicker_btn.setText(strdate3);
			Glob.pass_date_pos = strdate3.trim();			
		} catch (Exception e) {
			Log.e("Some Error In setCurrentDateOnView() in DrinkWaterFrag ",""+e);
		}
	}
	
	/**
	 * Clears drinkdata, reads the selected day's records through a fresh handler and copies each
	 * into a new object while summing their values. Each value must parse as an int; one that does
	 * not throws and is logged, leaving the bar and label as they were and drinkdata partly
	 * filled.
	 */
	public void Set_Referash_Drink_TABLE_Data() {	//This Method fill the Drink Table data to gridview
		try {
			drinkdata.clear();
			dbHandler = new DatabaseHandler(getActivity());
			ArrayList<Drink_GetSet> drink_array_from_db = dbHandler.Get_Drink_Datewise(Glob.pass_date_pos);
			// The total is reset before summing; records of 250 and 300 give 550, and with a 2310
			// target the label reads "550/2310 ML ".
			dailydrinkcount = 0;
			for(int i=0;i<drink_array_from_db.size();i++){
				
				int var_drink_id 	 = drink_array_from_db.get(i).get_drink_id();
				String var_drink_date = drink_array_from_db.get(i).get_drink_date();
				String var_drink_time = drink_array_from_db.get(i).get_drink_time();
				String var_item_value = drink_array_from_db.get(i).get_item_value();
				Bitmap var_item_photo = drink_array_from_db.get(i).get_item_photo_bm();
				dailydrinkcount += Integer.parseInt(var_item_value);
				Drink_GetSet dnt	 	= new Drink_GetSet();
				// Set the retrieved Values to Array Objects item One By ONE
				dnt.set_drink_id(var_drink_id);
				dnt.set_drink_date(var_drink_date);
				dnt.set_drink_time(var_drink_time);
				dnt.set_item_value(var_item_value);
				dnt.set_item_photo_bm(var_item_photo);
				
				drinkdata.add(dnt);				
			}
			// The maximum is set before the progress, so progress is measured against the current
			// target; a total above it shows as a full bar.
			seekBar.setMax(Glob.pass_drink_target);
			seekBar.setProgress( dailydrinkcount);
			drinktarget_tv.setText(dailydrinkcount +"/"+seekBar.getMax()+" ML " );
			dbHandler.close();

			// A new adapter is made on every refresh; the empty message shows only when the
			// selected day has no records.
			GridViewAdapter_Drink_History gAdapter = new GridViewAdapter_Drink_History(getActivity(), drinkdata);
			Drink_Gridview.setAdapter(gAdapter);
			if(gAdapter.isEmpty()){
				grid_emptymsg_tv.setVisibility(View.VISIBLE);
			}else{
				grid_emptymsg_tv.setVisibility(View.GONE);
			}gAdapter.notifyDataSetChanged();	
		}
		catch (Exception e) {
			Log.e("Some Error In Set_Referash_Drink_TABLE_Data() in DrinkWaterFrag ",""+e);
		}
	}
		
		//This Method fill the Measure Table data to ListView Measure Dialog Box
	//********************************************************
	public void Set_Referash_Measure_Data() {
		// Copies each measure's id, value and photo into new objects in measure_data, so the
		// adapter holding this list sees the new rows; a failure is logged and may leave the list
		// partly filled.
		try {
			measure_data.clear();	//Clear previous data if any
			dbHandler = new DatabaseHandler(getActivity());
			ArrayList<Measure_GetSet> measure_array_from_db = dbHandler.Get_Measure();		
			for(int i=0;i<measure_array_from_db.size();i++){			
				int 	var_item_id 	= measure_array_from_db.get(i).get_item_id();
				String 	var_item_value 	= measure_array_from_db.get(i).get_item_value();
				Bitmap 	var_item_photo 	= measure_array_from_db.get(i).get_item_photo_bm();		
				Measure_GetSet cnt	 	= new Measure_GetSet();		
				// Set the retrieved Values to Array Objects item One By ONE
				cnt.set_item_id(var_item_id);
				cnt.set_item_value(var_item_value);
				cnt.set_item_photo_bm(var_item_photo);		
				
				measure_data.add(cnt);				
			}
			dbHandler.close();
		}
		catch (Exception e) {
			Log.e("Some Error In Set_Referash_Measure_Data() in DrinkWaterFrag ",""+e);
		}
	}	
//********************************************************
	
//********************************************************
	@Override
	public void onResume() {
		

		// Measures load before drinks so the list dialog has data, and both reload on every
		// resume.
		super.onResume();
		Set_Referash_Measure_Data(); //Loading Measure Data into Measure ArrayList
		Set_Referash_Drink_TABLE_Data();	//Loading Gridview data into drinkdata ArrayList
	}
	
	/**
	 * Returns true only when an active network exists and is connected or connecting; with no
	 * active network it returns false.
	 */
	public boolean isOnline() {
		
		ConnectivityManager cm =
	            (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    } else {
	        return false;
	    }
		
	}
	
// Measure Table Adapter to fill listview
//**************************************************************
//**************************************************************
public class Measure_Adapter extends ArrayAdapter<Measure_GetSet>  {
		    /**
		     * As an inner class, its listeners reach the fragment's dialog, handler and views
		     * directly. It keeps the caller's list rather than a copy, so refilling measure_data
		     * updates the rows.
		     */
		    Activity activity;  int layoutResourceId;
		    Measure_GetSet measure; 
		    ArrayList<Measure_GetSet> data = new ArrayList<Measure_GetSet>();
		    
		    public Measure_Adapter(Activity act, int layoutResourceId,
		            ArrayList<Measure_GetSet> data) {
		        super(act, layoutResourceId, data);
		        this.layoutResourceId = layoutResourceId;
		        this.activity = act;
		        this.data = data;
		        notifyDataSetChanged();		       
		    }
		    @Override
		    public View getView(final int position, View convertView, ViewGroup parent) 
		    {
		    	
		        // Rows are inflated only when no recycled view is given; otherwise the holder
		        // stored in the row's tag supplies the child views without new lookups.
		        View row = convertView;
		        UserHolder holder = null;

		        if (row == null) {
		            LayoutInflater inflater = LayoutInflater.from(activity);
		            row = inflater.inflate(layoutResourceId, parent, false);

		            holder = new UserHolder();
		            holder.lbl_item_value = (TextView) row.findViewById(R.id.item_value_txt);
		            holder.edit = (Button) row.findViewById(R.id.btn_update);
		            holder.iv_item_photo = (ImageView) row.findViewById(R.id.imglistmeasure);
		            row.setTag(holder);

		        } else {
		            holder = (UserHolder) row.getTag();
		        }
		        
		        measure = data.get(position);
		        // The button's tag carries the measure id, which onClick reads back, because the
		        // button may be reused for another position.
		        holder.edit.setTag(measure.get_item_id());	        
		            
		        holder.lbl_item_value.setText(measure.get_item_value());	 
		        holder.iv_item_photo.setImageBitmap(measure.get_item_photo_bm());	
		        		        
		        // A new listener replaces the previous one on each bind, so a recycled row edits
		        // the measure it currently shows.
		        holder.edit.setOnClickListener(new OnClickListener() {
					
					@Override
					//*********************** START OF EDIT BUTTON ONCLICK METHOD
					public void onClick(View v) {
						Log.i("Edit Button Clicked", "****** ****");
						// Closes the list dialog first; it is not reopened after the edit, so the
						// next tap on the list button shows the refreshed values.
						measurelist_dialog.dismiss();
						// The tag was set from an int id, so its string form parses back to the
						// same id.
						Glob.pass_mesurelist_pos = Integer.parseInt(v.getTag().toString());
			            		
						measureEdit_inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				             measureEdit_view = measureEdit_inflater.inflate(R.layout.update_measure_screen, null);
				             iveditmeasureicon = (ImageView) measureEdit_view.findViewById(R.id.iv_editmeasure_icon);
				             update_item_value = (EditText) measureEdit_view.findViewById(R.id.et_update_mesure_value);
				             
				             
				             Measure_GetSet c = dbHandler.Get_Measure(Glob.pass_mesurelist_pos);
				             
				             
				             update_item_value.setText(c.get_item_value());
				             iveditmeasureicon.setImageBitmap(c.get_item_photo_bm());	
				             
				             AlertDialog.Builder measureEdit_inputDialog = new AlertDialog.Builder(getActivity());
				             measureEdit_inputDialog.setView(measureEdit_view);
				             measureEdit_inputDialog.setTitle("Edit Value");
				             measureEdit_inputDialog.setNegativeButton("Cancel", null);  
				             measureEdit_inputDialog.setPositiveButton("OK",
				             new DialogInterface.OnClickListener() {
								                
				            	 public void onClick(DialogInterface dialog, int whichButton) {
				            		 
				            		 valid_item_value = update_item_value.getText().toString().trim();
					            	// Same rule as for drinks: an exact "0" or an empty field gets
					            	// a toast and nothing is saved.
					            	if(valid_item_value.equals("0")){
					            		Toast.makeText(getActivity(), "ZERO not allow as Drink Measure Value !\nPlease change it.", Toast.LENGTH_SHORT).show();
						            	} else if(valid_item_value.isEmpty()){
							            		Toast.makeText(getActivity(), "Sorry your Drink Measure Value is missing.\nPlease Fill up.", Toast.LENGTH_SHORT).show();
								            	} else{
												// After saving, measure_data is reloaded; existing
												// drink records keep the value they were added with,
												// because adding a drink copies the measure's value
												// string.
												Measure_GetSet c = new Measure_GetSet(Glob.pass_mesurelist_pos,valid_item_value);
												dbHandler.Update_Measure(c);
												dbHandler.close();
												Set_Referash_Measure_Data();
								        		Toast.makeText(getActivity(), "Data Update successfully", Toast.LENGTH_SHORT).show();
							            	}
											                    
				            		
				            	}
								});
				             	measureEdit_inputDialog.show();
						
					}
					});
					//***********************END OF EDIT BUTTON ONCLICK METHOD	                
		       return row;
		   }
		   
		   /**
		    * Cached child views of one row, stored in the row's tag.
		    */
		   class UserHolder
		   {
			   TextView lbl_item_value; 
		       Button edit; ImageView iv_item_photo;

		    }        
	} 
//**************************************************************
//**************************************************************
//TimePicker Special Methods
	private static String pad(int c) 
	{
		// Two-digit form for time parts: 7 gives "07" and 12 stays "12".
		if(c>=10)
			return String.valueOf(c);
		else
			return "0"+String.valueOf(c);
	}		
}
