/*
 * Small stand-in written for this project. It replaces the AChartEngine chart library, which no
 * package registry here serves, and implements only the members DrinkReportFragment calls.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A named series of (date, value) points, kept in date order whatever order they are added in. */
public class TimeSeries {

	private final List<double[]> points = new ArrayList<>();

	/** The title is not drawn by this stand-in. */
	public TimeSeries(String title) {
	}

	/** Adds a point after any points with an earlier or equal date. */
	public void add(Date x, double y) {
		double time = x.getTime();
		int at = points.size();
		while (at > 0 && points.get(at - 1)[0] > time) {
			at--;
		}
		points.add(at, new double[] { time, y });
	}

	public int getItemCount() {
		return points.size();
	}

	/** The time in ms of the point at index (in date order). */
	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
