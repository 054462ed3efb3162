/*
 * Stand-in for AChartEngine, which no registry here serves: only what PerformanceGraph uses.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/** How one series is drawn: line colour and width, point marks and annotation text. */
public class XYSeriesRenderer {

	private int color = Color.BLUE;
	private float lineWidth = 1f;
	private int annotationsColor = Color.LTGRAY;
	private float annotationsTextSize = 10f;
	private PointStyle pointStyle = null;
	private boolean fillPoints = false;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	/** The spacing of value labels, which this chart never draws. */
	public void setChartValuesSpacing(float spacing) {
	}

	public int getAnnotationsColor() {
		return annotationsColor;
	}

	public void setAnnotationsColor(int color) {
		this.annotationsColor = color;
	}

	public float getAnnotationsTextSize() {
		return annotationsTextSize;
	}

	public void setAnnotationsTextSize(float textSize) {
		this.annotationsTextSize = textSize;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setFillPoints(boolean fill) {
		this.fillPoints = fill;
	}
}
