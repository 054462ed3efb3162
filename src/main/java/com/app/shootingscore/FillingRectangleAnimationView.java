/*
 * Runs a per-shot countdown view. A Runnable reposted on a Handler every 100 ms counts tenths of a
 * second, shows whole elapsed seconds in one text view, and raises a red rectangle from the bottom
 * as the shot's time passes. When a shot's time is up it plays a sound, advances the shot label
 * and pauses a second, and it stops rescheduling after the last shot. The text view and the timing
 * values must be set before the first tick, which the constructor posts, runs.
 */
package com.app.shootingscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class FillingRectangleAnimationView extends View implements Runnable 
{
	static final long FRAME_TIME = 100;
	public Handler mHandler = new Handler();
	int count = 0;
		
	int shots = 0;
	int totalShots = 0;
	int totalSecondsPerShot = 0;
	
	float delta = 0;
	
	TextView txtView = null;
	TextView shotTxtView = null;
	
	Paint innerPaint = new Paint();
	
	public FillingRectangleAnimationView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		mHandler.postDelayed(this, FRAME_TIME);
		setKeepScreenOn(true);
	}
	
	public void setTotalShots(int totalShots)
	{
		this.totalShots = totalShots;
	}
	
	public void setTotalSecondsPerShot(int secondsPerShot)
	{
		this.totalSecondsPerShot = secondsPerShot;
	}
	
	public void setRoundOfShotTextView(TextView shotView)
	{
		this.shotTxtView = shotView;
	}

	public void setTextView(TextView txtView) 
	{
		this.txtView = txtView;
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		innerPaint.setStyle(Paint.Style.FILL);
		innerPaint.setColor(Color.rgb(185, 43, 40));
		innerPaint.setAlpha(200);
		
		canvas.drawRect(0, getHeight() - delta, canvas.getWidth(), canvas.getHeight(), innerPaint);
        
		// Each draw adds one tick's share of the height: at 5 seconds per shot the limit is 50
		// ticks, so the bar grows by height/50 and reaches the top as the shot ends.
		delta += (float)getHeight() / (totalSecondsPerShot * 10);
		
	}
	
	public void playSound()
	{
		MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.ding);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}
	
	public void run() 
	{
		if(count >= totalSecondsPerShot * 10)
		{
			count = 0;
			delta = 0;
			shots ++;
			playSound();
			
			// With totalShots 3, the third expiry makes shots 3, and 4 > 3 ends the loop without
			// reposting.
			if(shots + 1 > totalShots)
				return;
			
			shotTxtView.setText("Shot - " + (shots+1));
			
			try 
			{
				Thread.sleep(1000);
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
		else
		{
			count ++;
		}
		
		txtView.setText("" + (count/10));
			
		invalidate();
		mHandler.postDelayed(this, FRAME_TIME);
	}

}
