/*
 * Small stand-in written for this project. It replaces the AChartEngine chart library, which no
 * package registry here serves, and implements only the members DrinkReportFragment calls.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/** How one series is drawn: its colour, line width and point markers. */
public class XYSeriesRenderer {

	private int color = Color.BLUE;
	/** Null means the points get no marker, only the line through them. */
	private PointStyle pointStyle;
	private boolean fillPoints;
	private float lineWidth = 1f;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	/** In pixels. */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public float getLineWidth() {
		return lineWidth;
	}
}
