/*
 * Covers PerformanceActivity and GoalActivity. The performance chart is built from the sessions of
 * one shot count and drawn against the goal held in GoalDatabase. The tests also check the
 * screen's goal and close buttons, and the goal screen's bar and save. Sessions are stored with
 * ViewSessionActivityTest.store, and the chart is read back through the dataset that the
 * LineChartView keeps.
 */
package com.app.shootingscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PerformanceActivityTest extends AppTest {

	/**
	 * Reads through a fresh GoalDatabase, so it sees what the screens saved.
	 */
	private static int goal(int totalShots) {
		return new GoalDatabase(RuntimeEnvironment.getApplication()).GetGoalScore(totalShots);
	}

	@Test
	public void graphsTheSessionsOfOneShotCountAgainstTheGoal() {
		// The two 40-shot sessions total 350 and 371; the 60-shot one must not appear.
		ViewSessionActivityTest.store(40, "10-01-2024", "", 90, 90, 90, 80);
		ViewSessionActivityTest.store(40, "05-03-2024", "", 95, 95, 91, 90);
		ViewSessionActivityTest.store(60, "02-02-2024", "", 95, 95, 95, 95, 95, 95);
		// Goal of 360 for 40 shots.
		new GoalDatabase(RuntimeEnvironment.getApplication()).UpdateGoalData(new GoalData(40, 360));

		PerformanceActivity performance = start(PerformanceActivity.class, withShots(PerformanceActivity.class, 40));
		assertEquals("40 Shots", text(performance, R.id.tv_performance_total_shots));

		LinearLayout graphHolder = (LinearLayout) performance.findViewById(R.id.ll_graph);
		XYMultipleSeriesDataset dataset = ((ChartFactory.LineChartView) graphHolder.getChildAt(0)).getDataset();
		// The goal line, a bar per session, then the score line
		assertEquals(4, dataset.getSeriesCount());
		// The goal line spans two points.
		assertEquals(2, dataset.getSeriesAt(0).getItemCount());

		XYSeries newestBar = dataset.getSeriesAt(1);
		// A bar reaches the maximum 40 × 10 = 400 and carries the session total as its label; the
		// newest session, 371, comes first.
		assertEquals(400, newestBar.getY(1), 0);
		assertEquals("371", newestBar.getAnnotationAt(0));
		assertEquals("350", dataset.getSeriesAt(2).getAnnotationAt(0));

		XYSeries scores = dataset.getSeriesAt(3);
		assertEquals(2, scores.getItemCount());
		// Points are labelled by month and day, newest first.
		assertEquals("Mar 5", scores.getAnnotationAt(0));
		assertEquals("Jan 10", scores.getAnnotationAt(1));
	}

	@Test
	public void closeOpensTheListAndGoalOpensTheGoalScreen() {
		PerformanceActivity performance = start(PerformanceActivity.class, withShots(PerformanceActivity.class, 30));

		assertTapOpens(performance, R.id.imgButtonPerformanceGoal, GoalActivity.class, 30);

		assertTapOpens(performance, R.id.imgButtonPerformanceClose, ViewSessionActivity.class, 30);
		assertTrue(performance.isFinishing());
	}

	@Test
	public void goalRunsToTenPointsAShotAndSavingReplacesTheStoredGoal() {
		GoalActivity goalScreen = start(GoalActivity.class, withShots(GoalActivity.class, 40));
		SeekBar bar = (SeekBar) goalScreen.findViewById(R.id.sb_goal);
		assertEquals("0", text(goalScreen, R.id.tv_goalScore));
		// The bar runs to 10 points a shot: 40 × 10 = 400.
		assertEquals(400, bar.getMax());

		bar.setProgress(350);
		assertEquals("350", text(goalScreen, R.id.tv_goalScore));
		tap(goalScreen.findViewById(R.id.imgButtonGoalSave));
		assertEquals(350, goal(40));
		Intent graph = assertStarted(goalScreen, PerformanceActivity.class);
		assertEquals(40, graph.getIntExtra(Constants.TOTAL_SHOTS, 0));

		// Reopening starts the bar at the stored 350.
		GoalActivity again = start(GoalActivity.class, withShots(GoalActivity.class, 40));
		SeekBar againBar = (SeekBar) again.findViewById(R.id.sb_goal);
		assertEquals(350, againBar.getProgress());
		againBar.setProgress(300);
		tap(again.findViewById(R.id.imgButtonGoalSave));
		// GetGoalScore reads the first row, so a second row would still give 350
		assertEquals(300, goal(40));

		// Close finishes the goal screen.
		tap(again.findViewById(R.id.imgButtonGoalClose));
		assertTrue(again.isFinishing());
	}
}
