/*
 * Stand-in for AChartEngine, which no registry here serves: only what PerformanceGraph uses.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series of one chart, drawn in the order they were added. */
public class XYMultipleSeriesDataset {

	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries xySeries) {
		series.add(xySeries);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public XYSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
