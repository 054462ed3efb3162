/*
 * Hosts the countdown screen. It creates a FillingRectangleAnimationView, gives it the countdown
 * and round text views plus the shot count and seconds per shot from ShootingTimerActivity's
 * extras, and adds it to the rl_timer layout.
 */
package com.app.shootingscore;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TimerCountDownActivity extends Activity {

	FillingRectangleAnimationView drawView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timer_count_down);
		//Font
		Utils.overrideFonts(this, findViewById(android.R.id.content));
		
		RelativeLayout myLayout = (RelativeLayout) findViewById(R.id.rl_timer);

		drawView = new FillingRectangleAnimationView(getApplicationContext(),null);
		drawView.setTextView((TextView)findViewById(R.id.tv_countdown));
		drawView.setRoundOfShotTextView((TextView)findViewById(R.id.tv_round_of_shots));
		drawView.setTotalShots((Integer)getIntent().getExtras().get(ShootingTimerActivity.TOTAL_SHOTS));
		drawView.setTotalSecondsPerShot((Integer)getIntent().getExtras().get(ShootingTimerActivity.TOTAL_SECONDS_PER_SHOTS));
        myLayout.addView(drawView);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_timer_count_down, menu);
		return true;
	}

    @Override 
    public void onStop() { 
            super.onStop();
            // Passing null drops every pending callback and message on the view's handler, so no
            // timer step runs once the screen is hidden.
            drawView.mHandler.removeCallbacksAndMessages(null); 
    } 
    
    public void onExit(View v) {
    	// Does the same clearing as onStop before calling finish().
    	drawView.mHandler.removeCallbacksAndMessages(null); 
    	finish();
	  }
}
