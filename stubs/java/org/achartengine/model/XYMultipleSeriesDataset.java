/*
 * Small stand-in written for this project. It replaces the AChartEngine chart library, which no
 * package registry here serves, and implements only the members DrinkReportFragment calls.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series a chart shows; series i is drawn with the chart renderer's series renderer i. */
public class XYMultipleSeriesDataset {

	private final List<TimeSeries> series = new ArrayList<>();

	public void addSeries(TimeSeries s) {
		series.add(s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public TimeSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
