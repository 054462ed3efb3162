/*
 * Stand-in for AChartEngine, which no registry here serves: only what PerformanceGraph uses.
 */
package org.achartengine.chart;

/** How a series marks its points. */
public enum PointStyle {
	CIRCLE
}
