/*
 * Displays one saved session: onCreate reads the SessionData from the launch intent and writes its
 * total, maximum possible score, per-series scores, date and notes into the layout. It shows as
 * many score boxes as the shot count needs. Back and Delete are image buttons driven by raw touch
 * events: each swaps to a pressed image on press and acts on release. Delete opens a Yes/No
 * dialog, and Yes removes the row through ShootingScoreDatabase by the session id, reopens
 * ViewSessionActivity and closes this screen.
 */
package com.app.shootingscore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows one saved session, passed in the launching intent under
 * Constants.SESSION_DATA, and lets the user go back or delete it.
 */
public class SessionDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_session_detail);
		//Font
		Utils.overrideFonts(this, findViewById(android.R.id.content));
		
		//Get intent
		SessionData data = (SessionData) getIntent().getExtras().get(Constants.SESSION_DATA);
		
		//Fill up the values onto TextView
		TextView totalScore = (TextView)findViewById(R.id.sessionDetailsTotalScore);
		totalScore.setText(data.getTotalScore().toString());
		
		TextView outOf = (TextView)findViewById(R.id.sessionDetailsOutOf);
		// Each shot scores at most 10, so the ceiling is shots times ten; for example, 40 shots
		// shows out of 400.
		outOf.setText(Integer.toString(data.totalShots * 10));
		
		//Set individual score - score01,score02,score03
		TextView score01 = (TextView)findViewById(R.id.tv_view_score01);
		// There is one score per ten-shot series, and scores[0] to scores[2] are read for every
		// session, so each session needs at least three entries.
		score01.setText(data.scores[0].toString());
		TextView score02 = (TextView)findViewById(R.id.tv_view_score02);
		score02.setText(data.scores[1].toString());
		TextView score03 = (TextView)findViewById(R.id.tv_view_score03);
		score03.setText(data.scores[2].toString());
		//score04
		TextView score04 = (TextView)findViewById(R.id.tv_view_score04);
		RelativeLayout rlViewDate = (RelativeLayout) findViewById(R.id.session_view_date);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rlViewDate.getLayoutParams();
		//Default align under the score row
		p.addRule(RelativeLayout.BELOW, R.id.ll_view_score);
		// The date row sits below the first score row by default; the 60-shot branch later
		// replaces this BELOW anchor, because RelativeLayout keeps one anchor per rule.
		rlViewDate.setLayoutParams(p);
		//Adjust layout to the number of shots
		if(data.totalShots == 30){
			// 30 shots means three series; INVISIBLE hides the fourth box but keeps its space, so
			// the row does not shift.
			score04.setVisibility(View.INVISIBLE);
		}
		else if(data.totalShots == 40){
			score04.setVisibility(View.VISIBLE);
			score04.setText(data.scores[3].toString());
		}
		else if(data.totalShots == 60){
			
			//Align under second row of score
			p.addRule(RelativeLayout.BELOW, R.id.ll_view_score_secondrow);
			// Six series need the second score row, so the date moves below it; only this branch
			// reads scores[4] and scores[5].
			rlViewDate.setLayoutParams(p);
			
			//score04
			score04.setVisibility(View.VISIBLE);
			score04.setText(data.scores[3].toString());

			//score05
			TextView score05 = (TextView)findViewById(R.id.tv_view_score05);
			score05.setText(data.scores[4].toString());
			//score06
			TextView score06 = (TextView)findViewById(R.id.tv_view_score06);
			score06.setText(data.scores[5].toString());
		}
		
		TextView tvDate = (TextView)findViewById(R.id.tv_sessionDetailsViewDate);
		tvDate.setText(data.getFormattedDate());
		
		TextView tvNotes = (TextView)findViewById(R.id.tv_sessionDetailsViewNotes);
		tvNotes.setText(data.notes);
		
		//"Back button"
		ImageButton imgButton = (ImageButton) findViewById(R.id.imgBackButton);
		imgButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_DOWN keeps the matching ACTION_UP coming to this
				// listener; only ACTION_UP restores the normal image and leaves the screen.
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
		
		//Delete button 
		ImageButton imgDeleteButton = (ImageButton) findViewById(R.id.imgButtonDelete);
		imgDeleteButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This follows the same press/release pattern as Back; the image is restored
				// before the dialog opens, so it is not left pressed behind it.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
		            ImageButton imgButton = (ImageButton) findViewById(R.id.imgButtonDelete);
		            imgButton.setImageResource(R.drawable.delete_btn_pressed);
		        }
		        if (event.getAction() == MotionEvent.ACTION_UP) {
		        	ImageButton imgButton = (ImageButton) findViewById(R.id.imgButtonDelete);
		            imgButton.setImageResource(R.drawable.delete_btn);
		            ConfirmationDeleteDiag();
		        }
		        return true;
			}
		});
	}
	
	/**
	 * Builds and shows the delete confirmation. Yes reads the session again from the intent and
	 * deletes it by id, then starts ViewSessionActivity with the session's shot count under
	 * Constants.TOTAL_SHOTS before this activity finishes. No only dismisses the dialog.
	 */
	public void ConfirmationDeleteDiag(){
		
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage("\nDelete this session ?");
	    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	         @Override
	         public void onClick(DialogInterface dialog, int which) {
	        	 
	        	//delete from database
		    	SessionData data = (SessionData) getIntent().getExtras().get(Constants.SESSION_DATA);
		 		ShootingScoreDatabase db = new ShootingScoreDatabase(getApplicationContext());
		 		db.DeleteSessionData(data.id);
		 		
	        	 dialog.dismiss();
	        	 
	        	 //Go back...
	        	 Intent intent = new Intent(getApplicationContext(), ViewSessionActivity.class);
	             intent.putExtra(Constants.TOTAL_SHOTS,data.totalShots);
				 startActivity(intent);
				 finish();
	         }
	     });

	    builder.setNegativeButton("No", 
	    	new DialogInterface.OnClickListener() {
		         @Override
		         public void onClick(DialogInterface dialog, int which) {
		            dialog.dismiss();
		         }
			});
	    
	    // Fonts and text size are applied after show(), once the dialog's content views exist; the
	    // size 14 is in scaled pixels.
	    AlertDialog dialog = builder.show();
	    //Font
		Utils.overrideFonts(getApplicationContext(), dialog.findViewById(android.R.id.content));
		//font size
		Utils.overrideTextSize(getApplicationContext(), dialog.findViewById(android.R.id.content),14);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_session_detail, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
