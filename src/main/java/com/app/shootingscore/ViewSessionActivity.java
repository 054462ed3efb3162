/*
 * Shows the saved shooting sessions for one shot-count filter (30, 40 or 60) as a summary block
 * plus a clickable list, and routes to the home, graph, add-session and session-detail screens.
 * The starting filter comes from the TOTAL_SHOTS intent extra and is applied by checking one of
 * three radio buttons. The checked radio button is the only record of the filter:
 * getFilterTotalShot reads it back for LoadView and for the extras passed onward. Choosing another
 * radio button saves the new count to the settings database and reloads the summary and list. A
 * filter button toggles the radio panel and moves the summary box below it or back under the
 * toolbar.
 */
package com.app.shootingscore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewSessionActivity extends Activity {

	/**
	 * Rebound to the session list view on each LoadView.
	 */
	private ListView lv;

    private ArrayList<SessionData> sessionDataList = new ArrayList<SessionData>();
    /**
     * Replaced on each LoadView by the summary for the current filter.
     */
    private Summary summaryData = new Summary();
    /**
     * Starts false, so the first onFilterClicked takes the show branch.
     */
    private boolean filterViewOn = false;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_session);
        Utils.overrideFonts(this, findViewById(android.R.id.content));

        // The starting intent must carry extras holding TOTAL_SHOTS as an Integer. A value other
        // than 30, 40 or 60 checks no button, so getFilterTotalShot later returns 0.
        Integer totalShots = (Integer) getIntent().getExtras().get(Constants.TOTAL_SHOTS);

        // The button has to be checked before LoadView runs, because LoadView reads the filter
        // back from the radio buttons.
        if (totalShots == 30)
        {
            RadioButton rdFilterThirty = (RadioButton) findViewById(R.id.rb_filter_thirty);
            rdFilterThirty.setTextColor(Color.WHITE);
            rdFilterThirty.setChecked(true);
        }
        else if (totalShots == 40)
        {
            RadioButton rdFilterForty = (RadioButton) findViewById(R.id.rb_filter_forty);
            rdFilterForty.setTextColor(Color.WHITE);
            rdFilterForty.setChecked(true);
        }
        else if (totalShots == 60){
            RadioButton rdFilterSixty = (RadioButton) findViewById(R.id.rb_filter_sixty);
            rdFilterSixty.setTextColor(Color.WHITE);
            rdFilterSixty.setChecked(true);
        }

        LoadView();

        ImageButton imgButton = (ImageButton) findViewById(R.id.imgBackButton);
	    // The image swaps on press and release, but navigation happens only on ACTION_UP.
	    // Returning true consumes the ACTION_DOWN, so the ACTION_UP for the same gesture is still
	    // delivered here.
	    imgButton.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	            if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            	ImageButton button = (ImageButton) findViewById(R.id.imgBackButton);
	        	    button.setImageResource(R.drawable.back_btn_pressed);
	            }
	            if (event.getAction() == MotionEvent.ACTION_UP) {
	            	ImageButton button = (ImageButton) findViewById(R.id.imgBackButton);
		    	    button.setImageResource(R.drawable.back_btn);

                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);

                    // Finishing removes this screen from the back stack after the home screen is
                    // started.
                    finish();
	            }

	            return true;
	        }
	    });
	    
	    ImageButton imgGraphButton = (ImageButton) findViewById(R.id.imgGraphButton);
	    imgGraphButton.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	            if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            	ImageButton button = (ImageButton) findViewById(R.id.imgGraphButton);
	        	    button.setImageResource(R.drawable.graph_icon_pressed);
	            }
	            if (event.getAction() == MotionEvent.ACTION_UP) {
	            	ImageButton button = (ImageButton) findViewById(R.id.imgGraphButton);
		    	    button.setImageResource(R.drawable.graph_icon);

                    Intent intent = new Intent(getApplicationContext(), PerformanceActivity.class);
                    // Passes on the filter that is currently checked, not the one this screen
                    // started with.
                    intent.putExtra(Constants.TOTAL_SHOTS, getFilterTotalShot());

                    startActivity(intent);

                    finish();
	            }

	            return true;
	        }
	    });
	    
	    ImageButton imgPlusButton = (ImageButton) findViewById(R.id.imgPlusButton);
	    imgPlusButton.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	            if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            	ImageButton button = (ImageButton) findViewById(R.id.imgPlusButton);
	        	    button.setImageResource(R.drawable.plus_icon_pressed);
	            }
	            if (event.getAction() == MotionEvent.ACTION_UP) {
	            	ImageButton button = (ImageButton) findViewById(R.id.imgPlusButton);
		    	    button.setImageResource(R.drawable.plus_icon);

                    Intent intent = new Intent(getApplicationContext(), AddSessionActivity.class);
                    intent.putExtra(Constants.TOTAL_SHOTS, getFilterTotalShot());
                    // These flags start the add-session screen as a new task and clear any
                    // activities above an existing instance of it.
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
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.activity_view_session, menu);
		return true;
	}
	
	public void LoadView()
	{
        // The summary and the session list are both read with the same filter value. The database
        // is closed before any view is updated.
        ShootingScoreDatabase db = new ShootingScoreDatabase(getApplicationContext());
        summaryData = db.getSummary(getFilterTotalShot());
        sessionDataList = db.GetAllSessionData(getFilterTotalShot());
        db.close();

        // Summary
        TextView tv_totalSessions = (TextView) findViewById(R.id.tv_totalsessions);
        // Each summary field is shown through toString, so a count of 12 appears as "12".
        tv_totalSessions.setText(summaryData.totalSessions.toString());

        TextView tv_highestScore = (TextView) findViewById(R.id.tv_highestScore);
        tv_highestScore.setText(summaryData.highestScore.toString());

        TextView tv_averageScore = (TextView) findViewById(R.id.tv_averageScore);
        tv_averageScore.setText(summaryData.averageScore.toString());

        // A new adapter is built on every call and replaces the previous one on the list view.
        LazyAdapter lazyAdapter = new LazyAdapter(this, sessionDataList);

        lv = (ListView) findViewById(R.id.lv_sessionDataList);
        lv.setAdapter(lazyAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id)
            {
                Intent intent = new Intent(view.getContext(), SessionDetailActivity.class);

                // The listener reads the field when the item is clicked. Each LoadView reassigns
                // the field and the adapter together, so the position always indexes the list
                // currently shown. SessionData is Serializable, so it travels in the intent.
                intent.putExtra(Constants.SESSION_DATA, sessionDataList.get(position));
                startActivity(intent);
                finish();

            }
        });
	}

    /**
     * Checks the buttons in the order 30, 40, 60 and returns the first checked value. It returns 0
     * if none is checked; for example, a start with TOTAL_SHOTS of 50 yields 0.
     */
    public Integer getFilterTotalShot()
    {
        Integer totalShots = 0;

        RadioButton rdButton30 = (RadioButton)findViewById(R.id.rb_filter_thirty);
        RadioButton rdButton40 = (RadioButton)findViewById(R.id.rb_filter_forty);
        RadioButton rdButton60 = (RadioButton)findViewById(R.id.rb_filter_sixty);

        if (rdButton30.isChecked())
        {
            totalShots = 30;
        }
        else if (rdButton40.isChecked())
        {
            totalShots = 40;
        }
        else if(rdButton60.isChecked())
        {
            totalShots = 60;
        }


        return totalShots;
    }

    /**
     * Takes the clicked view as a RadioButton. All three labels are reset to grey before the
     * clicked one turns white, so only one label stays highlighted.
     */
    public void onRadioButtonClicked(View view) {
        RadioButton rb = (RadioButton) view;
        clearRadioButtonTextColor();
        rb.setTextColor(Color.WHITE);

        SettingsDatabase db = new SettingsDatabase(getApplicationContext());
        // The label text is parsed as the shot count. A label such as "40" saves 40, and a
        // non-numeric label would throw NumberFormatException before any reload.
        db.UpdateTotalShots(Integer.parseInt(rb.getText().toString()));
        db.close();


        // Only labels "30", "40" and "60" trigger a reload. Any other label still updates the
        // saved setting but leaves the shown data unchanged.
        if(rb.getText().toString().equals("30"))
        {
            LoadView();
        }
        else if (rb.getText().toString().equals("40"))
        {
            LoadView();
        }
        else if (rb.getText().toString().equals("60"))
        {
            LoadView();
        }
    }

    /**
     * Toggles the filter panel's visibility together with the summary box's vertical anchor, using
     * filterViewOn as the current state.
     */
    public void onFilterClicked(View view)
    {
        ImageButton filterButton = (ImageButton)view;

        RelativeLayout filterBox = (RelativeLayout) findViewById(R.id.rl_filter_view);
        RelativeLayout summaryBox = (RelativeLayout) findViewById(R.id.rl_summary);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) summaryBox.getLayoutParams();

        if (filterViewOn)
        {
            filterButton.setImageResource(R.drawable.filter_btn);
            filterBox.setVisibility(View.INVISIBLE);
            // addRule with BELOW replaces the previous anchor, so the summary moves up under the
            // toolbar while the filter box is invisible.
            layoutParams.addRule(RelativeLayout.BELOW,R.id.toolbar_viewSessions);

            filterViewOn = false;
        }
        else
        {
            filterButton.setImageResource(R.drawable.filter_btn_pressed);
            filterBox.setVisibility(View.VISIBLE);
            // Anchoring the summary below the visible filter box keeps the two from overlapping.
            layoutParams.addRule(RelativeLayout.BELOW,R.id.rl_filter_view);

            filterViewOn = true;
        }

        // Setting the changed params back on the view makes the new anchor take effect.
        summaryBox.setLayoutParams(layoutParams);

    }

    /**
     * Sets all three radio labels to the same grey color resource, so the caller can then
     * highlight just one label.
     */
    public void clearRadioButtonTextColor()
    {
        RadioButton rdThirty = (RadioButton) findViewById(R.id.rb_filter_thirty);
        RadioButton rdForty = (RadioButton) findViewById(R.id.rb_filter_forty);
        RadioButton rdSixty = (RadioButton) findViewById(R.id.rb_filter_sixty);

        rdThirty.setTextColor(getResources().getColor(R.color.LightGrey393939));
        rdForty.setTextColor(getResources().getColor(R.color.LightGrey393939));
        rdSixty.setTextColor(getResources().getColor(R.color.LightGrey393939));
    }

}
