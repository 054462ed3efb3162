/*
 * Tests ViewSessionActivity's list for one shot count. It checks newest-first order, each row's
 * total and out-of value, and the summary of count, highest and average. It also checks that the
 * filter panel toggles, that picking a shot count reloads the list and stores it, and that the
 * list leads to the detail, graph, add and home screens. Four sessions are stored before each
 * test, three of them at 40 shots and one at 60.
 */
package com.app.shootingscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class ViewSessionActivityTest extends AppTest {

	/** Stores a session through the app's own database code. */
	static void store(int totalShots, String date, String notes, Integer... scores) {
		// Pads to six scores with zeros for unused rows; more than six would throw from arraycopy.
		Integer[] six = { 0, 0, 0, 0, 0, 0 };
		System.arraycopy(scores, 0, six, 0, scores.length);
		new ShootingScoreDatabase(RuntimeEnvironment.getApplication())
				.InsertNewSessionData(new SessionData(0, totalShots, date, "", notes, six));
	}

	@Before
	public void storeSessions() {
		// Totals 350, 371, 360 and 570.
		store(40, "10-01-2024", "", 90, 90, 90, 80);
		store(40, "05-03-2024", "", 95, 95, 91, 90);
		store(40, "01-02-2024", "", 90, 90, 90, 90);
		store(60, "02-02-2024", "", 95, 95, 95, 95, 95, 95);
	}

	private static View row(ListView list, int position) {
		// Builds the row view straight from the adapter.
		return list.getAdapter().getView(position, null, list);
	}

	private static View filterButton(ViewSessionActivity view) {
		ArrayList<View> found = new ArrayList<View>();
		view.findViewById(android.R.id.content).findViewsWithText(found, "Filter",
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return found.get(0);
	}

	@Test
	public void listsTheChosenShotCountNewestFirstWithItsSummary() {
		ViewSessionActivity view = start(ViewSessionActivity.class, withShots(ViewSessionActivity.class, 40));
		ListView list = (ListView) view.findViewById(R.id.lv_sessionDataList);

		assertEquals(3, list.getAdapter().getCount());
		// Sorted by date, not by insertion order.
		String[] dates = { "05-03-2024", "01-02-2024", "10-01-2024" };
		for (int i = 0; i < dates.length; i++) {
			assertEquals(dates[i], text(row(list, i), R.id.date));
		}
		assertEquals("371", text(row(list, 0), R.id.totalscore));
		assertEquals("400", text(row(list, 0), R.id.outof));

		assertEquals("3", text(view, R.id.tv_totalsessions));
		assertEquals("371", text(view, R.id.tv_highestScore));
		// (350 + 371 + 360) / 3 is 360.33
		assertEquals("360", text(view, R.id.tv_averageScore));
	}

	@Test
	public void filterPanelTogglesAndAFilterReloadsAndIsStored() {
		ViewSessionActivity view = start(ViewSessionActivity.class, withShots(ViewSessionActivity.class, 40));

		filterButton(view).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.rl_filter_view).getVisibility());
		filterButton(view).performClick();
		assertEquals(View.INVISIBLE, view.findViewById(R.id.rl_filter_view).getVisibility());

		// The 60 filter leaves the one session of 6 × 95 = 570 out of 600, and stores 60 as the
		// setting.
		view.findViewById(R.id.rb_filter_sixty).performClick();
		ListView list = (ListView) view.findViewById(R.id.lv_sessionDataList);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("600", text(row(list, 0), R.id.outof));
		assertEquals("570", text(view, R.id.tv_highestScore));
		assertEquals(60, (int) new SettingsDatabase(view).GetTotalShots());
	}

	@Test
	public void rowGraphPlusAndBackOpenTheirScreens() {
		ViewSessionActivity view = start(ViewSessionActivity.class, withShots(ViewSessionActivity.class, 40));
		view.findViewById(R.id.rb_filter_sixty).performClick();

		ListView list = (ListView) view.findViewById(R.id.lv_sessionDataList);
		list.performItemClick(row(list, 0), 0, 0);
		Intent detail = assertStarted(view, SessionDetailActivity.class);
		// The clicked row's session travels whole as a Serializable extra.
		assertEquals(570, (int) ((SessionData) detail.getSerializableExtra(Constants.SESSION_DATA)).getTotalScore());

		// The graph and plus buttons carry the filtered count, 60.
		assertTapOpens(view, R.id.imgGraphButton, PerformanceActivity.class, 60);

		assertTapOpens(view, R.id.imgPlusButton, AddSessionActivity.class, 60);

		tap(view.findViewById(R.id.imgBackButton));
		// Back starts HomeActivity as well as finishing.
		assertStarted(view, HomeActivity.class);
		assertTrue(view.isFinishing());
	}
}
