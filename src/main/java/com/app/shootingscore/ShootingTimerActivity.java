/*
 * Sets up a timed shooting drill. One seek bar picks the number of shots (0 to 100, starting at
 * 40) and another the seconds per shot (0 to 120, starting at 60), and each label mirrors its bar.
 * Start reads both numbers back out of the label texts and opens TimerCountDownActivity with them
 * as extras, while Back and Cancel both just finish. All buttons show a pressed image on
 * touch-down and act on release.
 */
package com.app.shootingscore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class ShootingTimerActivity extends Activity {
	
	/**
	 * These extra keys are shared with TimerCountDownActivity, which reads both values as Integer
	 * from the launching intent.
	 */
	public static final String TOTAL_SECONDS_PER_SHOTS = "com.app.shootingscore.TOTAL_SECONDS_PER_SHOTS";
	public static final String TOTAL_SHOTS = "com.app.shootingscore.TOTAL_SHOTS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shooting_timer);
		
		//Font
		Utils.overrideFonts(this, findViewById(android.R.id.content));
		
		//SeekBar number of shots
		SeekBar seekBar = (SeekBar) findViewById(R.id.sb_shots);
		seekBar.incrementProgressBy(1);
		seekBar.setMax(100);
		seekBar.setProgress(40);
		//TextBox
		TextView seekBarValue = (TextView)findViewById(R.id.txtNumberOfShots);
		// The label is filled here by hand because the listener is attached only afterwards, so
		// setProgress(40) above fired no callback.
		seekBarValue.setText(new StringBuilder(String.valueOf(seekBar.getProgress())).append(" Shots").toString());

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
	
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	
			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progress, boolean fromUser) {
				TextView seekBarValue = (TextView)findViewById(R.id.txtNumberOfShots);
				// This fires for user drags and programmatic changes alike; Start parses this
				// text, so its format and the parsing must change together.
				seekBarValue.setText(new StringBuilder(String.valueOf(progress)).append(" Shots").toString());
			}
			
		});
		
		//set total seconds
		SeekBar seekBarSecondsPerShot = (SeekBar) findViewById(R.id.sbSecondsAway);
		seekBarSecondsPerShot.setProgress(0);
		seekBarSecondsPerShot.incrementProgressBy(1);
		seekBarSecondsPerShot.setMax(120);
		seekBarSecondsPerShot.setProgress(60);
		//TextBox
		TextView seekBarSecondsPerShotValue = (TextView)findViewById(R.id.txtSecondsAway);
		// As with the shot bar, the listener comes later, so the initial 60 is written here.
		seekBarSecondsPerShotValue.setText(new StringBuilder(String.valueOf(seekBarSecondsPerShot.getProgress())).append(" Seconds away").toString());
		seekBarSecondsPerShot.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
	
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	
			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progress, boolean fromUser) {
				TextView seekBarSecondsPerShotValue = (TextView)findViewById(R.id.txtSecondsAway);
				seekBarSecondsPerShotValue.setText(new StringBuilder(String.valueOf(progress)).append(" Seconds away").toString());
			}
			
		});
		
		/** Back button**/
		ImageButton imgButton = (ImageButton) findViewById(R.id.imgBackButton);
		imgButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true from onTouch keeps the ACTION_UP that follows a consumed
				// ACTION_DOWN coming to this listener.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
		            ImageButton imgButton = (ImageButton) findViewById(R.id.imgBackButton);
		            imgButton.setImageResource(R.drawable.back_btn_pressed);
		        }
		        if (event.getAction() == MotionEvent.ACTION_UP) {
		        	ImageButton imgButton = (ImageButton) findViewById(R.id.imgBackButton);
		            imgButton.setImageResource(R.drawable.back_btn);
		            finish();
		        }
		        return true;
			}
		});
		
		/** Start button**/
		ImageButton imgStartButton = (ImageButton) findViewById(R.id.imgStartButton);
		imgStartButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
		            ImageButton imgButton = (ImageButton) findViewById(R.id.imgStartButton);
		            imgButton.setImageResource(R.drawable.start_btn_pressed);
		        }
		        if (event.getAction() == MotionEvent.ACTION_UP) {
		        	ImageButton imgButton = (ImageButton) findViewById(R.id.imgStartButton);
		            imgButton.setImageResource(R.drawable.start_btn_normal);
					
		            Intent intent = new Intent(getApplicationContext(), TimerCountDownActivity.class);
		            TextView seekBarValue = (TextView)findViewById(R.id.txtNumberOfShots);
		            // The count is recovered from the label, not the bar: "40 Shots" loses "
		            // Shots" and parses to 40. A value of 0 is passed on unchanged.
		            intent.putExtra(TOTAL_SHOTS, Integer.parseInt(seekBarValue.getText().toString().replaceAll(" Shots", "").trim()));
		            
		            TextView seekBarSecondsPerShotValue = (TextView)findViewById(R.id.txtSecondsAway);
		            // "60 Seconds away" becomes 60 the same way; replaceAll takes a regex, but
		            // these literal suffixes contain no special characters.
		            intent.putExtra(TOTAL_SECONDS_PER_SHOTS, Integer.parseInt(seekBarSecondsPerShotValue.getText().toString().replaceAll(" Seconds away", "").trim()));
					// This activity is not finished, so leaving the countdown returns here with
					// the same settings.
					startActivity(intent);
					
		        }
		        return true;
			}
		});

		/** Cancel button */
		ImageButton imgCancel = (ImageButton)findViewById(R.id.imgCancelButton);
		imgCancel.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
		            ImageButton imgButton = (ImageButton) findViewById(R.id.imgCancelButton);
		            imgButton.setImageResource(R.drawable.close_btn_pressed3);
		        }
		        if (event.getAction() == MotionEvent.ACTION_UP) {
		        	ImageButton imgButton = (ImageButton) findViewById(R.id.imgCancelButton);
		            imgButton.setImageResource(R.drawable.close_btn_normal3);
		            // Cancel behaves like Back, only with a different button image.
		            finish();
		        }
		        return true;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_shooting_timer, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
