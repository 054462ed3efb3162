/*
 * Builds a scrollable line chart of session total scores for one shot-count filter. Each score is
 * rescaled through ScaledYValue against a floor read from ShootingScoreDatabase, and a flat goal
 * line from GoalDatabase is scaled the same way. Every session also gets a vertical marker
 * labelled with its raw total, with its date written below the chart. Series and renderers are
 * added to their containers in matching order.
 */
package com.app.shootingscore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class PerformanceGraph {

	public PerformanceGraph() {

	}

	public View getView(Context context, List<SessionData> sessionDataList, int filterViewTotalShots) {

		// Top of the plot is ten per shot, e.g. 30 shots gives 300 and PADDING 15.
		final int Y_MAX = filterViewTotalShots * 10;
		final int Y_MIN = 0;
		final int PADDING = (int) (Y_MAX * 0.05);

		float textSizeInPx = TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());

		ShootingScoreDatabase db = new ShootingScoreDatabase(context);
		int minScore = db.getMin(filterViewTotalShots);
		// Lowers the floor by 20 only while it stays non-negative, e.g. 250 becomes 230 but 15
		// stays 15.
		if (minScore - 20 >= 0) {
			minScore = minScore - 20;
		}
		db.close();

		XYMultipleSeriesRenderer seriesRenderer = new XYMultipleSeriesRenderer();
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		// create a goal line
		GoalDatabase goalDb = new GoalDatabase(context);
		Integer goalScore = goalDb.GetGoalScore(filterViewTotalShots);
		// The goal goes through the same rescaling as each session score so the two lines compare
		// on one scale.
		Integer scaledGoalScore = ScaledYValue(Y_MAX, minScore, goalScore);
		XYSeries lineGoal = new XYSeries("Goal");

		// Goal is the first series, matching the first renderer below.
		dataset.addSeries(lineGoal);

		XYSeriesRenderer lineGoalRenderer = new XYSeriesRenderer();
		lineGoalRenderer.setChartValuesSpacing(1f);
		lineGoalRenderer.setColor(Color.rgb(140, 131, 131));
		lineGoalRenderer.setLineWidth(2.0f);

		seriesRenderer.addSeriesRenderer(lineGoalRenderer);

		// create a performance line
		TimeSeries series = new TimeSeries("Scores");

		// With an empty list the chart only has the empty goal and score series.
		for (int i = 0; i < sessionDataList.size(); ++i) {
			// create our goal line
			lineGoal.add(i, scaledGoalScore);

			SessionData sessionData = sessionDataList.get(i);
			// create our time series values
			series.add(i, ScaledYValue(Y_MAX, minScore, sessionData.getTotalScore()));

			// add an annotation to show the session date below the chart
			series.addAnnotation(Utils.customFormattedDate(sessionData.getDate()), i, Y_MIN - (PADDING * 2));

			// now lets create our line series
			XYSeries line = new XYSeries("Line");

			// Each session gets its own vertical series from the baseline to the top, labelled
			// above at Y_MAX + PADDING, e.g. 315.
			line.add(i, Y_MIN);
			line.add(i, Y_MAX);
			line.addAnnotation("" + sessionData.getTotalScore(), i, Y_MAX + PADDING);

			dataset.addSeries(line);

			XYSeriesRenderer lineRenderer = new XYSeriesRenderer();
			lineRenderer.setChartValuesSpacing(1f);
			lineRenderer.setColor(Color.rgb(135, 38, 36));
			lineRenderer.setLineWidth(2.0f);
			lineRenderer.setAnnotationsColor(Color.rgb(140, 131, 131));
			lineRenderer.setAnnotationsTextSize(textSizeInPx);

			seriesRenderer.addSeriesRenderer(lineRenderer);
		}

		// Scores are added after all marker lines, so the last renderer below is the one that
		// styles them.
		dataset.addSeries(series);

		XYSeriesRenderer renderer = new XYSeriesRenderer();
		renderer.setPointStyle(PointStyle.CIRCLE);
		renderer.setFillPoints(true);
		renderer.setColor(Color.WHITE);
		renderer.setLineWidth(4.0f);

		renderer.setAnnotationsColor(Color.rgb(140, 131, 131));
		renderer.setAnnotationsTextSize(textSizeInPx);

		seriesRenderer.addSeriesRenderer(renderer);

		// hide our axes stuff
		seriesRenderer.setShowAxes(false);
		seriesRenderer.setShowLegend(false);
		seriesRenderer.setShowLabels(false);
		seriesRenderer.setZoomButtonsVisible(false);
		seriesRenderer.setPanEnabled(true, false);
		seriesRenderer.setZoomEnabled(false, false);
		// lets change our margins so that the values are still visible
		int[] margins = { 0, 0, 0, 0 };
		seriesRenderer.setMargins(margins);

		// set our axis min and max
		seriesRenderer.setXAxisMin(-1);
		// An x range of -1 to 10 keeps about ten sessions in view, with horizontal-only panning
		// for the rest.
		seriesRenderer.setXAxisMax(10);
		// Three paddings on each side leave room for the date and score labels, e.g. -45 to 345.
		seriesRenderer.setYAxisMin(Y_MIN - (3 * PADDING));
		seriesRenderer.setYAxisMax(Y_MAX + (3 * PADDING));
		// we want our points to be a decent size
		seriesRenderer.setPointSize(10.0f);

		Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/Lifestyle Rounded M54.ttf");
		seriesRenderer.setTextTypeface(type);

		// create our chartview
		return ChartFactory.getLineChartView(context, dataset, seriesRenderer);

	}

	private int ScaledYValue(int ymax, int ymin, int y) {
		// Multiplies y by its fraction of the span above ymin, e.g. ymax 300, ymin 230, y 265
		// gives 35/70 = 0.5 and returns 132.
		float scale = (float) (y - ymin) / (ymax - ymin);
		y = (int) (y * scale);

		return y;
	}

}
