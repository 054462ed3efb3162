/*
 * Stand-in for AChartEngine, which no registry here serves: only what PerformanceGraph uses.
 */
package org.achartengine.model;

/** A series whose x values stand for points in time; PerformanceGraph gives them as indexes. */
public class TimeSeries extends XYSeries {

	public TimeSeries(String title) {
		super(title);
	}
}
