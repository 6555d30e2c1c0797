/*
 * Small stand-in written for this project. It replaces the AChartEngine chart library, which no
 * package registry here serves, and implements only the members DrinkReportFragment calls.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/** Chart-wide settings (titles, point size, click selection) and one renderer per series. */
public class XYMultipleSeriesRenderer {

	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";
	private float pointSize = 3f;
	private boolean clickEnabled;
	private int selectableBuffer = 15;
	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();

	public void setChartTitle(String chartTitle) {
		this.chartTitle = chartTitle;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setXTitle(String xTitle) {
		this.xTitle = xTitle;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String yTitle) {
		this.yTitle = yTitle;
	}

	public String getYTitle() {
		return yTitle;
	}

	/** Accepted and ignored: this stand-in has no zoom. */
	public void setZoomButtonsVisible(boolean visible) {
	}

	/** The radius, in pixels, of the point markers. */
	public void setPointSize(float pointSize) {
		this.pointSize = pointSize;
	}

	public float getPointSize() {
		return pointSize;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	/** Whether a touch may select a point (GraphicalView.getCurrentSeriesAndPoint); off by default. */
	public void setClickEnabled(boolean clickEnabled) {
		this.clickEnabled = clickEnabled;
	}

	public boolean isClickEnabled() {
		return clickEnabled;
	}

	/** How far, in pixels, a touch may be from a point's centre and still select it. */
	public void setSelectableBuffer(int selectableBuffer) {
		this.selectableBuffer = selectableBuffer;
	}

	public int getSelectableBuffer() {
		return selectableBuffer;
	}
}
