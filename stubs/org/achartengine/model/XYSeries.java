/*
 * Stand-in for AChartEngine, which no registry here serves: only what PerformanceGraph uses.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A titled list of (x, y) points joined into a line, with text annotations placed at (x, y). */
public class XYSeries {

	private final List<double[]> points = new ArrayList<double[]>();
	private final List<String> annotations = new ArrayList<String>();
	private final List<double[]> annotationPoints = new ArrayList<double[]>();

	/** The title only names the series in a legend, which this chart never shows. */
	public XYSeries(String title) {
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}

	public void addAnnotation(String text, double x, double y) {
		annotations.add(text);
		annotationPoints.add(new double[] { x, y });
	}

	public int getAnnotationCount() {
		return annotations.size();
	}

	public String getAnnotationAt(int index) {
		return annotations.get(index);
	}

	public double getAnnotationX(int index) {
		return annotationPoints.get(index)[0];
	}

	public double getAnnotationY(int index) {
		return annotationPoints.get(index)[1];
	}
}
