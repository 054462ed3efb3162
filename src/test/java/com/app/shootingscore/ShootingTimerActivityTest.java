/*
 * Tests the timer setup screen: its bars set the labels, start passes both numbers as extras, and
 * back and cancel close it. It also tests TimerCountDownActivity, driven by moving the paused main
 * looper's clock forward, so each tick, each ding and the final stop can be checked at exact
 * times. ShadowMediaPlayer is given the ding resource beforehand so the players the countdown
 * creates can play.
 */
package com.app.shootingscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ShootingTimerActivityTest extends AppTest {

	@Test
	public void barsSetTheLabelsAndStartPassesBothNumbers() {
		// A null intent shows the defaults, 40 shots and 60 seconds.
		ShootingTimerActivity timer = start(ShootingTimerActivity.class, null);
		assertEquals("40 Shots", text(timer, R.id.txtNumberOfShots));
		assertEquals("60 Seconds away", text(timer, R.id.txtSecondsAway));

		((SeekBar) timer.findViewById(R.id.sb_shots)).setProgress(10);
		((SeekBar) timer.findViewById(R.id.sbSecondsAway)).setProgress(75);
		assertEquals("10 Shots", text(timer, R.id.txtNumberOfShots));
		assertEquals("75 Seconds away", text(timer, R.id.txtSecondsAway));

		tap(timer.findViewById(R.id.imgStartButton));
		Intent countdown = assertStarted(timer, TimerCountDownActivity.class);
		// Extras come back boxed, and an Integer equals the boxed 10.
		assertEquals(10, countdown.getExtras().get(ShootingTimerActivity.TOTAL_SHOTS));
		assertEquals(75, countdown.getExtras().get(ShootingTimerActivity.TOTAL_SECONDS_PER_SHOTS));
	}

	@Test
	public void backAndCancelClose() {
		ShootingTimerActivity timer = start(ShootingTimerActivity.class, null);
		tap(timer.findViewById(R.id.imgBackButton));
		assertTrue(timer.isFinishing());

		ShootingTimerActivity again = start(ShootingTimerActivity.class, null);
		tap(again.findViewById(R.id.imgCancelButton));
		assertTrue(again.isFinishing());
	}

	private static ActivityController<TimerCountDownActivity> countdown(int shots, int seconds) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerCountDownActivity.class)
				.putExtra(ShootingTimerActivity.TOTAL_SHOTS, shots)
				.putExtra(ShootingTimerActivity.TOTAL_SECONDS_PER_SHOTS, seconds);
		// setup runs create, start and resume, so the countdown is already running.
		return Robolectric.buildActivity(TimerCountDownActivity.class, intent).setup();
	}

	private static FillingRectangleAnimationView countdownView(TimerCountDownActivity countdown) {
		// The animation view is the first child of rl_timer.
		return (FillingRectangleAnimationView) ((RelativeLayout) countdown.findViewById(R.id.rl_timer)).getChildAt(0);
	}

	private static void advance(long millis) {
		// Advances Robolectric's clock and runs every posted runnable that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void countsEachShotDingsAndStopsAfterTheLast() {
		// The device plays res/raw/ding as the media player's resource URI
		String ding = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.ding;
		// A duration of 300 ms and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ding), new ShadowMediaPlayer.MediaInfo(300, 0));
		List<ShadowMediaPlayer> dings = new ArrayList<ShadowMediaPlayer>();
		// Each new player is one ding, so the list size counts dings.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> dings.add(shadow));

		// Two shots of one second each.
		TimerCountDownActivity countdown = countdown(2, 1).get();
		FillingRectangleAnimationView view = countdownView(countdown);

		advance(1000);
		assertEquals("1", text(countdown, R.id.tv_countdown));
		assertEquals("Shot - 1", text(countdown, R.id.tv_round_of_shots));
		assertEquals(0, dings.size());

		// At 1100 ms the first shot has ended: the count shows 0, shot 2 begins and the first ding
		// plays.
		advance(100);
		assertEquals("Shot - 2", text(countdown, R.id.tv_round_of_shots));
		assertEquals("0", text(countdown, R.id.tv_countdown));
		assertEquals(1, dings.size());
		assertTrue(dings.get(0).isReallyPlaying());

		// After the second shot ends the second ding plays and nothing more is posted.
		advance(1100);
		assertEquals(2, dings.size());
		assertFalse(view.mHandler.hasCallbacks(view));
	}

	@Test
	public void exitAndLeavingTheScreenStopTheCountdown() {
		TimerCountDownActivity countdown = countdown(3, 5).get();
		FillingRectangleAnimationView view = countdownView(countdown);
		assertTrue(view.mHandler.hasCallbacks(view));
		// button1 exits, removing the pending callbacks and finishing.
		countdown.findViewById(R.id.button1).performClick();
		assertFalse(view.mHandler.hasCallbacks(view));
		assertTrue(countdown.isFinishing());

		ActivityController<TimerCountDownActivity> left = countdown(3, 5);
		FillingRectangleAnimationView leftView = countdownView(left.get());
		// Pausing and stopping, without finishing, also stops the countdown.
		left.pause().stop();
		assertFalse(leftView.mHandler.hasCallbacks(leftView));
	}
}
