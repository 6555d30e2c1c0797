/*
 * Small stand-in written for this project. It replaces the AChartEngine chart library, which no
 * package registry here serves, and implements only the members DrinkReportFragment calls.
 */
package org.achartengine.model;

/** The point a touch selected: its series index, its x (time in ms) and its y value. */
public class SeriesSelection {

	private final int seriesIndex;
	private final double xValue;
	private final double value;

	public SeriesSelection(int seriesIndex, double xValue, double value) {
		this.seriesIndex = seriesIndex;
		this.xValue = xValue;
		this.value = value;
	}

	public int getSeriesIndex() {
		return seriesIndex;
	}

	/** The point's time in milliseconds, as Date.getTime(). */
	public double getXValue() {
		return xValue;
	}

	public double getValue() {
		return value;
	}
}
