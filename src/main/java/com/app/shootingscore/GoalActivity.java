/*
 * Lets the user set a goal score for one shot count. The count arrives as the TOTAL_SHOTS extra,
 * and the stored goal is read from GoalDatabase and shown on a seek bar and a text view. The bar's
 * listener keeps the text in step with the thumb. The save button reads that text back, writes it
 * with UpdateGoalData and relaunches the performance screen, while the close button just finishes.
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

public class GoalActivity extends Activity {

	/**
	 * Same string as Constants.TOTAL_SHOTS and PerformanceActivity.TOTAL_SHOTS, so an extra put
	 * under any of them is read here.
	 */
	public final static String TOTAL_SHOTS = "com.app.shootingscore.TOTAL_SHOTS";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goal);
		
		Utils.overrideFonts(this,this.findViewById(android.R.id.content)); 
		
		Bundle extras = this.getIntent().getExtras();
		Integer totalShots = (Integer)extras.get(GoalActivity.TOTAL_SHOTS);

        // Read goal score value from the database
		GoalDatabase goalDb = new GoalDatabase(getApplicationContext());
		
		Integer goalScore = goalDb.GetGoalScore(totalShots);
		
		// GetGoalScore returns -1 when no row matches, so the screen starts at 0.
		if(goalScore == -1)
		{
			// No goal stored yet for this number of shots
			goalScore = 0;
			goalDb.GetGoalScore(goalScore);
		}
		
		SeekBar seekBar = (SeekBar)findViewById(R.id.sb_goal);
		seekBar.incrementProgressBy(1);
		// Each shot scores at most 10, so 40 shots allow goals from 0 to 400.
		seekBar.setMax(totalShots * 10);
        seekBar.setProgress(goalScore);  
        
        TextView txtView = (TextView)findViewById(R.id.tv_goalScore);
        txtView.setText(goalScore.toString());
        
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener()
		{
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
				TextView seekBarValue = (TextView)findViewById(R.id.tv_goalScore);
				seekBarValue.setText(String.valueOf(progress));
            }
        };
        
        seekBar.setOnSeekBarChangeListener(listener);        
		
		ImageButton imgButton = (ImageButton)findViewById(R.id.imgButtonGoalClose);
		
		imgButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Returning true below consumes the gesture so ACTION_UP reaches this listener;
				// the pressed image shows on down and the action runs on up.
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					((ImageButton)findViewById(R.id.imgButtonGoalClose)).setImageResource(R.drawable.close_btn_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					((ImageButton)findViewById(R.id.imgButtonGoalClose)).setImageResource(R.drawable.close_btn_timer);

					finish();
				}
				return true;
			}
		});
		
		ImageButton imgButtonSave = (ImageButton)findViewById(R.id.imgButtonGoalSave);
		
		imgButtonSave.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{

				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					((ImageButton)findViewById(R.id.imgButtonGoalSave)).setImageResource(R.drawable.check_btn_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					((ImageButton)findViewById(R.id.imgButtonGoalSave)).setImageResource(R.drawable.check_btn_normal);

					// The text view holds only digits written by this activity, either the
					// starting goal or the last seek bar progress, so parseInt gets a number.
					TextView goalScore = (TextView)findViewById(R.id.tv_goalScore);

		        	Bundle extras = GoalActivity.this.getIntent().getExtras();
		    		Integer totalShots = (Integer)extras.get(GoalActivity.TOTAL_SHOTS);
		        		
		        	GoalDatabase goalDb = new GoalDatabase(getApplicationContext());
		        		
		        	GoalData goalData = new GoalData(totalShots, Integer.parseInt(goalScore.getText().toString()));
		        	goalDb.UpdateGoalData(goalData);

		        	Intent intent = new Intent(getApplicationContext(), PerformanceActivity.class);
		        	intent.putExtra(PerformanceActivity.TOTAL_SHOTS, totalShots);
		     	   	// CLEAR_TOP removes the performance screen that opened this one, and anything
		     	   	// above it, before a new one starts, so that screen's onCreate loads its
		     	   	// sessions from the database again.
		     	   	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		     	   	
		     	   	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        	startActivity(intent);
		        	
		        	finish();
				}
				return true;
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_goal, menu);
		return true;
	}

}
