/*
 * Stand-in for AChartEngine, which no registry here serves: only what PerformanceGraph uses.
 */
package org.achartengine.renderer;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * How a whole chart is drawn: one renderer per series (paired by index), the visible axis ranges,
 * margins (top, left, bottom, right in pixels), point size, text typeface and sideways panning.
 * Axes, legend, labels and zoom are never drawn, so their setters keep nothing.
 */
public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private double xAxisMin = 0;
	private double xAxisMax = 10;
	private double yAxisMin = 0;
	private double yAxisMax = 10;
	private int[] margins = { 20, 30, 10, 20 };
	private float pointSize = 3f;
	private Typeface textTypeface = Typeface.DEFAULT;
	private boolean panXEnabled = false;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void setShowAxes(boolean show) {
	}

	public void setShowLegend(boolean show) {
	}

	public void setShowLabels(boolean show) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setZoomEnabled(boolean enabledX, boolean enabledY) {
	}

	/** Only sideways panning is drawn; the Y range stays. */
	public void setPanEnabled(boolean enabledX, boolean enabledY) {
		this.panXEnabled = enabledX;
	}

	public boolean isPanXEnabled() {
		return panXEnabled;
	}

	public int[] getMargins() {
		return margins;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setXAxisMax(double max) {
		this.xAxisMax = max;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMin(double min) {
		this.yAxisMin = min;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public float getPointSize() {
		return pointSize;
	}

	public void setPointSize(float size) {
		this.pointSize = size;
	}

	public Typeface getTextTypeface() {
		return textTypeface;
	}

	public void setTextTypeface(Typeface typeface) {
		this.textTypeface = typeface;
	}
}
