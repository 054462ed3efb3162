/*
 * Start screen with three image buttons: add a session, view sessions, and the shooting timer.
 * Each button's touch listener swaps in the pressed image and opens its screen on ACTION_DOWN,
 * then restores the normal image on ACTION_UP. The add and view paths read the saved shot count
 * from SettingsDatabase, store 40 when none is saved yet, and pass the count on as the TOTAL_SHOTS
 * extra. The timer gets no extras.
 */
package com.app.shootingscore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class HomeActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		Utils.overrideFonts(this, this.findViewById(android.R.id.content));
		
		ImageButton imgButton = (ImageButton)findViewById(R.id.btn_add);
		imgButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				ImageButton addButton = (ImageButton)findViewById(R.id.btn_add);
				
				// The screen opens on press rather than release, so a touch that slides off the
				// button still navigates.
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					addButton.setImageResource(R.drawable.add_btn_pressed);
					onClickAdd(v);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					addButton.setImageResource(R.drawable.add_btn_normal);
				}
				// Returning true keeps the gesture on this view so the matching ACTION_UP arrives
				// to reset the image.
				return true;
			}
		});
		
		ImageButton imgViewButton = (ImageButton)findViewById(R.id.btn_view);
		imgViewButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				ImageButton viewButton = (ImageButton)findViewById(R.id.btn_view);
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					
					viewButton.setImageResource(R.drawable.view_btn_pressed);
					onClickView(v);
				}
				
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					viewButton.setImageResource(R.drawable.view_btn_normal);
				}
				
				return true;
			}
		});

		ImageButton imgTimerButton = (ImageButton)findViewById(R.id.btn_timer);
		imgTimerButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				ImageButton timerButton = (ImageButton)findViewById(R.id.btn_timer);
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					timerButton.setImageResource(R.drawable.timer_btn_pressed);
					onClickTimer(v);
				}
				
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					timerButton.setImageResource(R.drawable.timer_btn_normal);
				}
				
				return true;
			}
		});

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_home, menu);
		return true;
	}

	public void onClickAdd(View view)
	{
        Intent intent = new Intent(this, AddSessionActivity.class);
        
        SettingsDatabase settingsDb = new SettingsDatabase(getApplicationContext());
        Integer totalShots = settingsDb.GetTotalShots();
        
        // GetTotalShots gives -1 when nothing is saved; the default of 40 is written back so later
        // reads, including the view path, see the same count.
        if(totalShots == -1)
        {
        	totalShots = 40;
        	settingsDb.UpdateTotalShots(totalShots);
        }
        
        settingsDb.close();
        
        intent.putExtra(Constants.TOTAL_SHOTS, totalShots);
        startActivity(intent);
	}
	
	public void onClickView(View view)
	{
        Intent intent = new Intent(this, ViewSessionActivity.class);
        
        SettingsDatabase settingsDb = new SettingsDatabase(getApplicationContext());
        Integer totalShots = settingsDb.GetTotalShots();
       
        if(totalShots == -1)
        {
        	totalShots = 40;
        	settingsDb.UpdateTotalShots(totalShots);
        }
        
        settingsDb.close();
        
        // Same key the add path uses, so both session screens receive the shot count the same way.
        intent.putExtra(Constants.TOTAL_SHOTS, totalShots);
        startActivity(intent);
    }
	
	/**
	 * Unlike the other two paths, no shot count is looked up or passed.
	 */
	public void onClickTimer(View view)
	{
		Intent intent = new Intent(this, ShootingTimerActivity.class);
		startActivity(intent);
	}
}
