/*
 * Drives AddSessionActivity under Robolectric. It covers score entry and the running total,
 * switching the shot count, the notes placeholder, and saving through the date picker into
 * ShootingScoreDatabase and SettingsDatabase. It also checks that a bad date is refused and that
 * the picture button leads to CameraActivity. Each test opens its own activity with the shot count
 * as an intent extra, and saved data is read back through the app's own database classes.
 */
package com.app.shootingscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class AddSessionActivityTest extends AppTest {

	/**
	 * Passes the count in the Constants.TOTAL_SHOTS extra, the way the list's plus button does.
	 */
	private AddSessionActivity open(int totalShots) {
		return start(AddSessionActivity.class, withShots(AddSessionActivity.class, totalShots));
	}

	/**
	 * The checks right after each call rely on the activity updating the total as soon as the text
	 * is set.
	 */
	private static void type(AddSessionActivity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	@Test
	public void scoresAddUpCappedAtOneHundredAndTheShotCountResetsTheRows() {
		// At 40 shots four series rows show and the fifth is hidden.
		AddSessionActivity add = open(40);
		assertTrue(((RadioButton) add.findViewById(R.id.rb_forty)).isChecked());
		assertEquals(View.VISIBLE, add.findViewById(R.id.ll_score04).getVisibility());
		assertEquals(View.INVISIBLE, add.findViewById(R.id.ll_score05).getVisibility());

		type(add, R.id.et_series1, "95");
		type(add, R.id.et_series2, "98");
		// 150 is capped at 100, so the total is 95 + 98 + 100 = 293, not 343.
		type(add, R.id.et_series3, "150");
		assertEquals("293", text(add, R.id.tv_totalscore));
		assertEquals(100, ((SeekBar) add.findViewById(R.id.sb_series3)).getProgress());

		// An empty field counts as zero: 98 + 100 = 198.
		type(add, R.id.et_series1, "");
		assertEquals("198", text(add, R.id.tv_totalscore));

		((SeekBar) add.findViewById(R.id.sb_series4)).setProgress(50);
		// Moving the bar writes its value into the field, and the total becomes 198 + 50 = 248.
		assertEquals("50", text(add, R.id.et_series4));
		assertEquals("248", text(add, R.id.tv_totalscore));

		// Switching to 30 hides row four and resets every field to 0 and the notes to the
		// placeholder.
		add.findViewById(R.id.rb_thirty).performClick();
		assertEquals(View.INVISIBLE, add.findViewById(R.id.ll_score04).getVisibility());
		for (int id : new int[] { R.id.et_series1, R.id.et_series2, R.id.et_series3, R.id.et_series4 }) {
			assertEquals("0", text(add, id));
		}
		assertEquals("0", text(add, R.id.tv_totalscore));
		assertEquals("Write a note", text(add, R.id.et_notes));
	}

	@Test
	public void focusingTheNotesClearsThePlaceholder() {
		AddSessionActivity add = open(40);

		// The placeholder is cleared on focus, not only when typing starts.
		add.findViewById(R.id.et_notes).requestFocus();
		assertEquals("", text(add, R.id.et_notes));
	}

	@Test
	public void saveStoresThePickedDateAndScoresThenOpensTheList() {
		AddSessionActivity add = open(60);
		type(add, R.id.et_series1, "90");
		type(add, R.id.et_series6, "80");

		add.findViewById(R.id.btn_date).performClick();
		// Idling the main looper lets the dialog fragment show before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so 2 is March and the button reads 05-03-2024.
		picker.updateDate(2024, 2, 5);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("05-03-2024", text(add, R.id.btn_date));

		// The save button is driven by raw touches, a press then a release.
		touch(add.findViewById(R.id.imgButtonSave), MotionEvent.ACTION_DOWN);
		touch(add.findViewById(R.id.imgButtonSave), MotionEvent.ACTION_UP);

		Intent started = assertStarted(add, ViewSessionActivity.class);
		assertEquals(60, started.getIntExtra(Constants.TOTAL_SHOTS, 0));
		assertTrue(add.isFinishing());
		// Saving also stores the count as the current setting.
		assertEquals(60, (int) new SettingsDatabase(add).GetTotalShots());

		ArrayList<SessionData> stored = new ShootingScoreDatabase(add).GetAllSessionData(60);
		assertEquals(1, stored.size());
		SessionData session = stored.get(0);
		assertEquals(60, (int) session.totalShots);
		// 90 + 80, with zero in the four untouched rows, gives 170.
		assertEquals(170, (int) session.getTotalScore());
		assertEquals(80, (int) session.scores[5]);
		assertEquals("05-03-2024", session.getFormattedDate());
		// The placeholder text is not saved as a note.
		assertEquals("", session.notes);
	}

	@Test
	public void aDateThatIsNotDayMonthYearIsRefusedAndSaveSaysSo() {
		ShootingScoreDatabase db = new ShootingScoreDatabase(RuntimeEnvironment.getApplication());
		// Slashes instead of dd-MM-yyyy.
		SessionData session = new SessionData(0, 40, "2024/03/05", "", "", new Integer[] { 90, 90, 90, 90, 0, 0 });
		// The insert throws and leaves no row behind.
		assertThrows(IllegalArgumentException.class, () -> db.InsertNewSessionData(session));
		assertEquals(0, db.GetAllSessionData(40).size());

		AddSessionActivity add = open(40);
		((Button) add.findViewById(R.id.btn_date)).setText("");
		tap(add.findViewById(R.id.imgButtonSave));
		// A failed save starts nothing, leaves the setting unset (-1) and shows a toast.
		assertNull(nextStarted(add));
		assertEquals(-1, (int) new SettingsDatabase(add).GetTotalShots());
		assertEquals("Session not saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backCloses() {
		AddSessionActivity add = open(40);

		tap(add.findViewById(R.id.imgBackButton));
		assertTrue(add.isFinishing());
	}

	@Test
	public void pictureButtonOpensTheCameraWhoseCaptureShowsThePhoto() {
		AddSessionActivity add = open(40);
		ArrayList<View> found = new ArrayList<View>();
		// The button is found by its label.
		add.findViewById(android.R.id.content).findViewsWithText(found, "Add picture", View.FIND_VIEWS_WITH_TEXT);
		((Button) found.get(0)).performClick();

		Intent started = assertStarted(add, CameraActivity.class);

		// Without the permission the camera is asked for and stays closed
		CameraActivity camera = start(CameraActivity.class, started);
		// Robolectric grants no permission by default, so onResume asks for the camera.
		assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
		camera.findViewById(R.id.button_capture).performClick();
		ImageView pictureHolder = (ImageView) camera.findViewById(R.id.picture_holder);
		assertNull(pictureHolder.getDrawable());

		// The user allows it
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// After the grant the result is delivered by hand, which opens the camera, so the next
		// capture reaches onPictureTaken.
		camera.onRequestPermissionsResult(0, new String[] { Manifest.permission.CAMERA },
				new int[] { PackageManager.PERMISSION_GRANTED });
		camera.findViewById(R.id.button_capture).performClick();
		assertNotNull(((BitmapDrawable) pictureHolder.getDrawable()).getBitmap());
	}
}
