/*
 * Small stand-in written for this project. It replaces the AChartEngine chart library, which no
 * package registry here serves, and implements only the members DrinkReportFragment calls.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Builds chart views. */
public class ChartFactory {

	private ChartFactory() {
	}

	/**
	 * A line chart of time series. format is a SimpleDateFormat pattern for the x axis dates
	 * (null for none).
	 */
	public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, String format) {
		return new GraphicalView(context, dataset, renderer, format);
	}
}
