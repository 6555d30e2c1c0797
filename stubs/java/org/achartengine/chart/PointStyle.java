/*
 * Small stand-in written for this project. It replaces the AChartEngine chart library, which no
 * package registry here serves, and implements only the members DrinkReportFragment calls.
 */
package org.achartengine.chart;

/** How the points of a series are marked. */
public enum PointStyle {
	CIRCLE
}
