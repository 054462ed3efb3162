/*
 * Shows a performance graph of all stored sessions for one shot count. onCreate reads the count
 * from the TOTAL_SHOTS extra, labels the header with it, loads matching sessions from
 * ShootingScoreDatabase and closes it. It then places the view that PerformanceGraph builds into
 * the graph holder. The close button returns to the session list with the same count, and the goal
 * button opens GoalActivity on top of this screen.
 */
package com.app.shootingscore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PerformanceActivity extends Activity {

	/**
	 * Same string as GoalActivity.TOTAL_SHOTS and Constants.TOTAL_SHOTS, so the count passes
	 * unchanged between these screens.
	 */
	public final static String TOTAL_SHOTS = "com.app.shootingscore.TOTAL_SHOTS";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performance);
		
		Utils.overrideFonts(this, this.findViewById(android.R.id.content)); 
		
		Bundle extras = this.getIntent().getExtras();
		Integer totalShots = (Integer)extras.get(PerformanceActivity.TOTAL_SHOTS);
		
		//Set total shots in action bar
		TextView tvTotalShots = (TextView)findViewById(R.id.tv_performance_total_shots);
		// For 40 the header reads "40 Shots".
		tvTotalShots.setText(Integer.toString(totalShots) + " Shots");
        
        //Read sessiondata
		ShootingScoreDatabase db = new ShootingScoreDatabase(getApplicationContext());
		List<SessionData> sessionDataList = db.GetAllSessionData(totalShots);
		// The sessions are already in the list, so the database is closed before the graph is
		// built.
		db.close();
		PerformanceGraph pg = new PerformanceGraph();
		View view = pg.getView(getApplicationContext(), sessionDataList, totalShots);
		
		LinearLayout graphHolder = (LinearLayout)findViewById(R.id.ll_graph);
		// MATCH_PARENT in both directions lets the graph fill the whole holder.
		graphHolder.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		
		ImageButton imgButton = (ImageButton)findViewById(R.id.imgButtonPerformanceClose);
		imgButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					((ImageButton)findViewById(R.id.imgButtonPerformanceClose)).setImageResource(R.drawable.close_btn_pressed);
				}
				
				// Navigation happens on release; ACTION_DOWN only swaps in the pressed image.
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					((ImageButton)findViewById(R.id.imgButtonPerformanceClose)).setImageResource(R.drawable.close_btn);

					Intent intent = new Intent(getApplicationContext(), ViewSessionActivity.class);
					
					Bundle extras = PerformanceActivity.this.getIntent().getExtras();
					Integer totalShots = (Integer)extras.get(PerformanceActivity.TOTAL_SHOTS);
		        	intent.putExtra(PerformanceActivity.TOTAL_SHOTS, totalShots);

		        	// CLEAR_TOP brings back an existing session list lower in the task with
		        	// everything above it closed, instead of stacking a second list.
		        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	   	
		        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					
					finish();
				}
				
				return true;
			}
		});
		
		ImageButton imgGoalButton = (ImageButton)findViewById(R.id.imgButtonPerformanceGoal);
		imgGoalButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{

				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					((ImageButton)findViewById(R.id.imgButtonPerformanceGoal)).setImageResource(R.drawable.goal_btn_pressed);
				}
				
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					((ImageButton)findViewById(R.id.imgButtonPerformanceGoal)).setImageResource(R.drawable.goal_btn);
					
					Bundle extras = PerformanceActivity.this.getIntent().getExtras();
					Integer totalShots = (Integer)extras.get(PerformanceActivity.TOTAL_SHOTS);
					
					Intent intent = new Intent(getApplicationContext(), GoalActivity.class);
		        	
		        	// This screen stays open beneath the goal screen, whose save relaunches it
		        	// with CLEAR_TOP.
		        	intent.putExtra(GoalActivity.TOTAL_SHOTS, totalShots);  
		        	
		        	startActivity(intent);	
				}
				
				return true;
			}
		});		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_performance, menu);
		return true;
	}

}
