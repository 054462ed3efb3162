package com.app.shootingscore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Shared by the tests: Robolectric gives each test a fresh app and data folder, so the process-wide
 * DatabaseHelper is dropped after each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@After
	public void resetDatabaseHelper() throws Exception {
		Field singleton = DatabaseHelper.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		DatabaseHelper helper = (DatabaseHelper) singleton.get(null);
		if (helper != null)
			helper.close();
		singleton.set(null, null);
	}

	static <T extends Activity> T start(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	static Intent withShots(Class<?> activity, int totalShots) {
		return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), activity)
				.putExtra(Constants.TOTAL_SHOTS, totalShots);
	}

	/** Sends one touch of the given action, as a finger does. */
	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A press and release. */
	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps the button and checks that it opens the given activity for that shot count. */
	static void assertTapOpens(Activity from, int buttonId, Class<? extends Activity> opened, int totalShots) {
		tap(from.findViewById(buttonId));
		assertEquals(totalShots, assertStarted(from, opened).getIntExtra(Constants.TOTAL_SHOTS, 0));
	}

	/** Checks that the activity started next is the given one, and hands on its intent. */
	static Intent assertStarted(Activity from, Class<? extends Activity> opened) {
		Intent started = nextStarted(from);
		assertEquals(opened.getName(), started.getComponent().getClassName());
		return started;
	}
}
