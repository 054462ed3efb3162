/*
 * Checks that the manifest's launch intent opens HomeActivity with its three buttons and settings
 * menu. The add and view buttons pass on the stored shot count, storing 40 first when none is set,
 * and the timer button opens ShootingTimerActivity.
 */
package com.app.shootingscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

public class HomeActivityTest extends AppTest {

	/** Starts the app as a launcher does: the MAIN/LAUNCHER activity that the manifest names. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the MAIN/LAUNCHER entry from the manifest; with none it is null and the test
		// fails on the next line.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	@Test
	public void startShowsHomeWithItsThreeButtonsAndMenu() throws Exception {
		Activity home = launch();

		assertEquals(HomeActivity.class, home.getClass());
		for (int id : new int[] { R.id.btn_add, R.id.btn_view, R.id.btn_timer }) {
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		}
		// RoboMenu lets onCreateOptionsMenu inflate without an action bar.
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.menu_settings));
	}

	/** Touches the button; with no setting 40 is stored and passed on, then the stored 60 is. */
	private void assertOpensWithTheStoredShotCount(int buttonId, Class<? extends Activity> opened) throws Exception {
		Activity home = launch();

		// A single press starts the next activity; no release is sent.
		touch(home.findViewById(buttonId), MotionEvent.ACTION_DOWN);
		Intent started = assertStarted(home, opened);
		assertEquals(40, started.getIntExtra(Constants.TOTAL_SHOTS, 0));
		assertEquals(40, (int) new SettingsDatabase(home).GetTotalShots());

		// After 60 is stored, the same button passes 60, so the count is read on each touch rather
		// than kept from the first.
		new SettingsDatabase(home).UpdateTotalShots(60);
		touch(home.findViewById(buttonId), MotionEvent.ACTION_DOWN);
		assertEquals(60, nextStarted(home).getIntExtra(Constants.TOTAL_SHOTS, 0));
	}

	@Test
	public void addStoresTheDefaultFortyThenUsesTheStoredCount() throws Exception {
		assertOpensWithTheStoredShotCount(R.id.btn_add, AddSessionActivity.class);
	}

	@Test
	public void viewStoresTheDefaultFortyThenUsesTheStoredCount() throws Exception {
		assertOpensWithTheStoredShotCount(R.id.btn_view, ViewSessionActivity.class);
	}

	@Test
	public void timerOpensTheShootingTimer() throws Exception {
		Activity home = launch();

		touch(home.findViewById(R.id.btn_timer), MotionEvent.ACTION_DOWN);
		assertStarted(home, ShootingTimerActivity.class);
	}
}
