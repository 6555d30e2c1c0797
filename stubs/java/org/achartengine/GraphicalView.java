/*
 * Small stand-in written for this project. It replaces the AChartEngine chart library, which no
 * package registry here serves, and implements only the members DrinkReportFragment calls.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Draws the dataset as lines with point markers and remembers the last touch, so that a click
 * listener can ask which point was tapped. All sizes are in pixels.
 */
public class GraphicalView extends View {

	/** Margins around the plot area, which leave room for the titles and the axis labels. */
	private static final int LEFT = 80, TOP = 60, RIGHT = 40, BOTTOM = 80;
	/** Part of the data range left empty on each side of the plot. */
	private static final double PAD = 0.1;
	private static final double DAY_MS = 24 * 60 * 60 * 1000;

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final SimpleDateFormat dateFormat;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean touched;
	private float touchX, touchY;

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			String format) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		this.dateFormat = format == null ? null : new SimpleDateFormat(format);
		setClickable(true);
	}

	/** {minX, maxX, minY, maxY} over the points of all series; null when there are none. */
	private double[] range() {
		double[] r = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			TimeSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				r[0] = Math.min(r[0], series.getX(i));
				r[1] = Math.max(r[1], series.getX(i));
				r[2] = Math.min(r[2], series.getY(i));
				r[3] = Math.max(r[3], series.getY(i));
			}
		}
		return r[0] <= r[1] ? r : null;
	}

	/**
	 * Maps a data point to view pixels {x, y} inside the margins, for the range from range(). This
	 * is the one mapping, used both to draw and to find the touched point.
	 */
	private float[] toPixel(double[] range, double x, double y) {
		int plotWidth = Math.max(1, getWidth() - LEFT - RIGHT);
		int plotHeight = Math.max(1, getHeight() - TOP - BOTTOM);
		double fx = fraction(x, range[0], range[1], DAY_MS);
		double fy = fraction(y, range[2], range[3], 1);
		return new float[] { (float) (LEFT + fx * plotWidth), (float) (TOP + (1 - fy) * plotHeight) };
	}

	/**
	 * Where value lies, from 0 to 1, between min and max widened on each side by PAD of their
	 * distance, or by zeroPad when min equals max.
	 */
	private static double fraction(double value, double min, double max, double zeroPad) {
		double pad = max > min ? (max - min) * PAD : zeroPad;
		return (value - min + pad) / (max - min + 2 * pad);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float bottom = Math.max(TOP + 1, getHeight() - BOTTOM);
		float right = Math.max(LEFT + 1, getWidth() - RIGHT);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		paint.setStrokeWidth(1);
		canvas.drawLine(LEFT, TOP, LEFT, bottom, paint);
		canvas.drawLine(LEFT, bottom, right, bottom, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(28);
		float titleWidth = paint.measureText(renderer.getChartTitle());
		if (titleWidth > getWidth()) {
			paint.setTextSize(28 * getWidth() / titleWidth);
		}
		canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, TOP - 24, paint);
		paint.setTextSize(24);
		canvas.drawText(renderer.getXTitle(), (LEFT + right) / 2f, getHeight() - 12, paint);
		canvas.save();
		canvas.rotate(-90, 30, (TOP + bottom) / 2);
		canvas.drawText(renderer.getYTitle(), 30, (TOP + bottom) / 2, paint);
		canvas.restore();

		double[] range = range();
		if (range == null) {
			return;
		}
		// Label the first and last dates under the x axis, the lowest and highest values by the y axis.
		paint.setTextSize(20);
		float[] low = toPixel(range, range[0], range[2]);
		float[] high = toPixel(range, range[1], range[3]);
		if (dateFormat != null) {
			String first = dateFormat.format(new Date((long) range[0]));
			String last = dateFormat.format(new Date((long) range[1]));
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(first, low[0], bottom + 26, paint);
			paint.setTextAlign(Paint.Align.RIGHT);
			if (high[0] - paint.measureText(last) > low[0] + paint.measureText(first) + 10) {
				canvas.drawText(last, high[0], bottom + 26, paint);
			}
		}
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(String.valueOf(Math.round(range[2])), LEFT - 6, low[1] + 7, paint);
		canvas.drawText(String.valueOf(Math.round(range[3])), LEFT - 6, high[1] + 7, paint);

		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			drawSeries(canvas, range, dataset.getSeriesAt(s), renderer.getSeriesRendererAt(s));
		}
	}

	/** A line through the points in date order, then a marker on each point. */
	private void drawSeries(Canvas canvas, double[] range, TimeSeries series, XYSeriesRenderer style) {
		Path line = new Path();
		for (int i = 0; i < series.getItemCount(); i++) {
			float[] p = toPixel(range, series.getX(i), series.getY(i));
			if (i == 0) {
				line.moveTo(p[0], p[1]);
			} else {
				line.lineTo(p[0], p[1]);
			}
		}
		paint.setColor(style.getColor());
		paint.setStrokeWidth(style.getLineWidth());
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(line, paint);
		if (style.getPointStyle() != PointStyle.CIRCLE) {
			return;
		}
		paint.setStyle(style.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
		for (int i = 0; i < series.getItemCount(); i++) {
			float[] p = toPixel(range, series.getX(i), series.getY(i));
			canvas.drawCircle(p[0], p[1], renderer.getPointSize(), paint);
		}
	}

	/** Remembers where the view was last touched, then lets View handle the touch and the click. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touched = true;
		touchX = event.getX();
		touchY = event.getY();
		super.onTouchEvent(event);
		return true;
	}

	/**
	 * The point nearest the last touch, over all series, if its centre is within the renderer's
	 * selectable buffer (in pixels) of the touch; null if none is, if the view was never touched
	 * or if click is not enabled on the renderer.
	 */
	public SeriesSelection getCurrentSeriesAndPoint() {
		double[] range = range();
		if (!touched || !renderer.isClickEnabled() || range == null) {
			return null;
		}
		SeriesSelection nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			TimeSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				float[] p = toPixel(range, series.getX(i), series.getY(i));
				double distance = Math.hypot(p[0] - touchX, p[1] - touchY);
				if (distance <= renderer.getSelectableBuffer() && distance < nearestDistance) {
					nearestDistance = distance;
					nearest = new SeriesSelection(s, series.getX(i), series.getY(i));
				}
			}
		}
		return nearest;
	}
}
