package com.dorralin.waterforbody;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Charts the total drunk on each distinct date as a time line. The chart is only shown when at
 * least three distinct dates exist.
 */
public class DrinkReportFragment extends Fragment {

	DatabaseHandler dbHandler;
	ArrayList<Drink_GetSet> drinkdata= new ArrayList<Drink_GetSet>();
	XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
	int i,j;
	LinearLayout chartContainer;
	TextView empty_graph_tv;
	RelativeLayout graph_show_rl;
	String[] date_array,value_array;
	/**
	 * get_record sets this to 1 when three or more distinct dates exist and to 0 otherwise.
	 * onCreateView uses it to choose between the graph and the empty text.
	 */
	public static int flag=0;
	//Graph's declaration
	private GraphicalView mChart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_drink_report,container, false);
		
		empty_graph_tv=(TextView)rootView.findViewById(R.id.tv_empty_graph);
		graph_show_rl=(RelativeLayout)rootView.findViewById(R.id.rl_graph_show);
		
		// get_record must run before openChart, which reads date_array and value_array.
		get_record();
		openChart();
		
		//Get the chart container from the layout
		chartContainer = (LinearLayout) rootView.findViewById(R.id.chart_container);
		
		//Validation for graph show or not as well paint view's visibilty if 3 or more than 3 dates found
		if(flag==1){
			graph_show_rl.setVisibility(View.VISIBLE);
			empty_graph_tv.setVisibility(View.GONE);
		}else if(flag==0){
			graph_show_rl.setVisibility(View.GONE);
			empty_graph_tv.setVisibility(View.VISIBLE);
		}
		
		//Connect with Time chart view line graph and plot date wise values
		mChart = ChartFactory.getTimeChartView(getActivity(), dataset, multiRenderer,"dd-MMM-yyyy");
		
		mChart.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	Format formatter = new SimpleDateFormat("dd-MMM-yyyy");
	            // handle the click event on the chart
	            SeriesSelection seriesSelection = mChart.getCurrentSeriesAndPoint();
	            if (seriesSelection == null) {
	               
	            } else {
	                // display information of the clicked point
	            	String seriesName;
	                int seriesIndex = seriesSelection.getSeriesIndex();
	                
	                // Series 0 is the drink series, the only one openChart adds.
	                if(seriesIndex==0){
	                	 seriesName = "Drink";
	                }
	                else{
	                	 seriesName = "Target";
	                }
	                
	                long millis = (long)seriesSelection.getXValue();// <-- timestamp in milliseconds
	                Date date = new Date(millis);
	                String strDate = formatter.format(date);
	                
	                int amount = (int) seriesSelection.getValue();// <-- This int value is the value of your series
	                
	                if(seriesName=="Drink"){
	                Toast.makeText(getActivity(), "You Drink " + amount + " ML on "+ strDate,Toast.LENGTH_SHORT).show();
	                }
	            }
		    }
		  });
		chartContainer.addView(mChart);
		return rootView;
	}
	
	/**
	 * Builds date_array, the distinct dates in first-seen order, and value_array, the summed item
	 * values for the date at the same index. For example, records of 250 and 300 on one date give
	 * "550".
	 */
	private void get_record(){
		drinkdata.clear();
		dbHandler=new DatabaseHandler(getActivity());
		drinkdata=dbHandler.Get_Drink();
		boolean valid_value=false;
		String tmp_date ;
		ArrayList<String> date_stringArrayList=new ArrayList<>();
		for(i=0;i<drinkdata.size();i++){
			//view all date from database
			tmp_date=drinkdata.get(i).get_drink_date();
			// A date is added only if it matches none already collected.
			if(!date_stringArrayList.isEmpty()){
				// dates already collected, check for a duplicate
				for(j=0;j<date_stringArrayList.size();j++){
					if(date_stringArrayList.get(j).equals(tmp_date)){
						valid_value=false;
						break;
					}else{
						valid_value=true;
					}
				}
				if(valid_value==true){
					date_stringArrayList.add(tmp_date);
				}
			}else{
				//if first time record insert then dont match in ArrayList...
				date_stringArrayList.add(tmp_date);
			}
		}
		//View all date array 
		date_array = date_stringArrayList.toArray(new String[date_stringArrayList.size()]);

		ArrayList<String> darinkvalue_ArrayList=new ArrayList<>();
		for(i=0;i<date_array.length;i++){
			dbHandler=new DatabaseHandler(getActivity());
			int var_value=0;
			ArrayList<Drink_GetSet> drink_array_from_db=dbHandler.Get_Drink_Datewise(date_array[i]);
			for(j=0;j<drink_array_from_db.size();j++){
				// Every item value must parse as an integer, or parseInt throws
				// NumberFormatException.
				var_value+=Integer.parseInt(drink_array_from_db.get(j).get_item_value());
			}
			// Datewise drink value
			darinkvalue_ArrayList.add(String.valueOf(var_value));
		}
		// View all drink value array
		value_array = darinkvalue_ArrayList.toArray(new String[darinkvalue_ArrayList.size()]);	
		
		if(date_array.length>=3){flag=1;}else{flag=0;}
	}
	
	
	private void openChart(){
		// A view built again by the same fragment starts from an empty chart.
		dataset = new XYMultipleSeriesDataset();
		multiRenderer = new XYMultipleSeriesRenderer();

		// Convert the date strings (dd-MM-yyyy) to Date
		Date[] dt = new Date[date_array.length];
		// Fixed positions are used: chars 0-2 give the day, 3-5 the month and 6-10 the year. A
		// month of "11" becomes index 10, since GregorianCalendar months are zero-based.
		for (int i = 0; i < date_array.length; i++) {
			GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(date_array[i].substring(6,10)),
					Integer.parseInt(date_array[i].substring(3,5)) - 1, 
					Integer.parseInt(date_array[i].substring(0,2)));
			dt[i] = gc.getTime();
		}

		// Creating an XYSeries for Drink
		TimeSeries drinkSeries = new TimeSeries("Drink");
		for (int i = 0; i < dt.length; i++) {
			// Each date takes the total at the same index in value_array.
			drinkSeries.add(dt[i], Integer.parseInt(value_array[i]));
		}
		//Add drink series to the dataset
		dataset.addSeries(drinkSeries);

		//Customize graph's Drink series
		XYSeriesRenderer drinkRenderer = new XYSeriesRenderer();
		drinkRenderer.setColor(Color.parseColor("#33b5e5"));
		drinkRenderer.setPointStyle(PointStyle.CIRCLE);
		drinkRenderer.setFillPoints(true);
		drinkRenderer.setLineWidth(3);
		drinkRenderer.setFillPoints(true);

		//Set chart title and XY axis titles
		multiRenderer.setChartTitle("Tap on Point for more detail");
		multiRenderer.setXTitle("Date");
		multiRenderer.setYTitle("Water drink");

		multiRenderer.setZoomButtonsVisible(true);
		multiRenderer.setPointSize(10f);

		//Adding drinkRenderer to multipleRenderer
		multiRenderer.addSeriesRenderer(drinkRenderer);

		multiRenderer.setClickEnabled(true);
		// A tap within a buffer of 50 around a point selects it, which is what
		// getCurrentSeriesAndPoint returns in the click handler.
		multiRenderer.setSelectableBuffer(50);
	}
}
