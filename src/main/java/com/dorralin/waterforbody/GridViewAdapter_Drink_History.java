/*
 * Shows a list of Drink_GetSet entries as grid cells, each with a photo, an amount and a drink
 * time. The list passed in is the same one given to ArrayAdapter, so adding to it and calling
 * notifyDataSetChanged updates the grid.
 */
package com.dorralin.waterforbody;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter_Drink_History extends ArrayAdapter<Drink_GetSet> {
	ImageView imgmeasure;
	TextView tvdrinkvalue, tvdrinktime;
	Drink_GetSet drink_getset;
	ArrayList<Drink_GetSet> drinkdata = new ArrayList<Drink_GetSet>();
	Activity context;

	public GridViewAdapter_Drink_History(Activity context,
			ArrayList<Drink_GetSet> drinkdata) {
		super(context, R.layout.grid_item, drinkdata);
		this.context = context;
		this.drinkdata = drinkdata;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new cell on each call and does not reuse convertView; with a null root the
		// attach flag has no effect.
		View gview = context.getLayoutInflater().inflate(R.layout.grid_item,
				null, true);
		// These view fields are overwritten on each call, so they only hold the most recently
		// built cell.
		imgmeasure = (ImageView) gview.findViewById(R.id.imgGridview);

		tvdrinkvalue = (TextView) gview.findViewById(R.id.txtGridMeasureValue);

		tvdrinktime = (TextView) gview.findViewById(R.id.txtGridDrinktime);

		drink_getset = drinkdata.get(position);
		imgmeasure.setImageBitmap(drink_getset.get_item_photo_bm());
		tvdrinkvalue.setText(drink_getset.get_item_value());
		tvdrinktime.setText(drink_getset.get_drink_time());

		return gview;

	}

}
