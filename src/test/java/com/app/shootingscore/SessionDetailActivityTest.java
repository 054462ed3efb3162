/*
 * Opens SessionDetailActivity with a session read back from ShootingScoreDatabase and passed as a
 * Serializable extra. The tests check the total, the out-of value, each series score, the date and
 * the notes. They also check that row four is hidden for 30 shots, and that delete asks first and
 * then deletes.
 */
package com.app.shootingscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SessionDetailActivityTest extends AppTest {

	/**
	 * Takes the first row, which is the one just stored because each test starts with empty data.
	 */
	private static SessionData stored(int totalShots, String notes, Integer... scores) {
		ViewSessionActivityTest.store(totalShots, "05-03-2024", notes, scores);
		return new ShootingScoreDatabase(RuntimeEnvironment.getApplication()).GetAllSessionData(totalShots).get(0);
	}

	private static SessionDetailActivity open(SessionData session) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionDetailActivity.class)
				.putExtra(Constants.SESSION_DATA, session);
		return start(SessionDetailActivity.class, intent);
	}

	@Test
	public void showsEveryScoreOfASixtyShotSession() {
		SessionDetailActivity detail = open(stored(60, "windy", 91, 92, 93, 94, 95, 96));

		// 91 + 92 + ... + 96 = 561, out of 60 × 10 = 600.
		assertEquals("561", text(detail, R.id.sessionDetailsTotalScore));
		assertEquals("600", text(detail, R.id.sessionDetailsOutOf));
		int[] scores = { R.id.tv_view_score01, R.id.tv_view_score02, R.id.tv_view_score03, R.id.tv_view_score04,
				R.id.tv_view_score05, R.id.tv_view_score06 };
		for (int i = 0; i < scores.length; i++) {
			assertEquals(String.valueOf(91 + i), text(detail, scores[i]));
		}
		assertEquals("05-03-2024", text(detail, R.id.tv_sessionDetailsViewDate));
		assertEquals("windy", text(detail, R.id.tv_sessionDetailsViewNotes));

		tap(detail.findViewById(R.id.imgBackButton));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aThirtyShotSessionHidesTheFourthScore() {
		// Thirty shots: three rows, out of 300.
		SessionDetailActivity detail = open(stored(30, "", 91, 92, 93));

		assertEquals("300", text(detail, R.id.sessionDetailsOutOf));
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_view_score04).getVisibility());
	}

	@Test
	public void deleteAsksFirstThenDeletesAndReopensTheList() {
		SessionData session = stored(40, "", 90, 90, 90, 90);
		SessionDetailActivity detail = open(session);
		ShootingScoreDatabase db = new ShootingScoreDatabase(detail);

		tap(detail.findViewById(R.id.imgButtonDelete));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the dialog's click handling before the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, db.GetAllSessionData(40).size());

		tap(detail.findViewById(R.id.imgButtonDelete));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, db.GetAllSessionData(40).size());
		// After deleting, the list reopens at the deleted session's shot count, 40.
		Intent list = assertStarted(detail, ViewSessionActivity.class);
		assertEquals(40, list.getIntExtra(Constants.TOTAL_SHOTS, 0));
	}
}
