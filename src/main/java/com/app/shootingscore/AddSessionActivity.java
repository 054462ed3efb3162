/*
 * Lets the user record a session of 30, 40 or 60 shots as up to six series scores, each set by
 * typing or with a 0 to 100 slider, together with a date, an optional note and the shot count, and
 * then stores it. onCreate takes the starting shot count from the launching intent, shows three,
 * four or six series rows through the ViewInputFor methods, and wires the listeners. Each slider
 * writes its value into its paired text field. Each field's watcher recomputes the total and
 * pushes all six field values back onto the sliders, which keeps the two in step. Saving writes
 * the session and the chosen shot count to two databases and then opens ViewSessionActivity.
 */
package com.app.shootingscore;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps no fields: every method looks up its widgets by id each time, so the values on screen are
 * the only state the listeners share, and any new widget must be read the same way.
 */
public class AddSessionActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_session);

		// Override custom font for activity
		Utils.overrideFonts(this, findViewById(android.R.id.content));

		// Get total shots passed by the caller
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The caller must put TOTAL_SHOTS in the extras as an Integer; without an extras bundle
		// this line fails, and without the value the unboxing in the first comparison below fails.
		Integer totalShots = (Integer) bundle.get(Constants.TOTAL_SHOTS);

		// Only 30, 40 and 60 are handled. Any other count leaves every radio button unchecked,
		// skips clearInputText and keeps the layout's own row visibility, so SaveSessionData would
		// store a shot count of 0 unless the user then picks one.
		if (totalShots == 30) {
			// Checking the matching button and whitening its label mirrors what
			// onRadioButtonClicked does on a tap, so the form opens as if that count had been
			// chosen.
			RadioButton rdThirty = (RadioButton) findViewById(R.id.rb_thirty);
			rdThirty.setTextColor(Color.WHITE);
			rdThirty.setChecked(true);
			ViewInputForThreeScores();
		} else if (totalShots == 40) {
			RadioButton rdForty = (RadioButton) findViewById(R.id.rb_forty);
			rdForty.setTextColor(Color.WHITE);
			rdForty.setChecked(true);
			ViewInputForFourScores();
		} else if (totalShots == 60) {
			RadioButton rdSixty = (RadioButton) findViewById(R.id.rb_sixty);
			rdSixty.setTextColor(Color.WHITE);
			rdSixty.setChecked(true);
			ViewInputForSixScores();
		}

		ImageButton imgButton = (ImageButton) findViewById(R.id.imgBackButton);
		imgButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The listener returns true for every event, so it consumes the touch and no click
				// handler on this button runs; the pressed image is shown on ACTION_DOWN and
				// restored on ACTION_UP.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageButton imgButton = (ImageButton) findViewById(R.id.imgBackButton);
					imgButton.setImageResource(R.drawable.back_btn_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ImageButton imgButton = (ImageButton) findViewById(R.id.imgBackButton);
					imgButton.setImageResource(R.drawable.back_btn);
					// The screen closes on release, whether or not the finger is still over the
					// button, and nothing entered is saved.
					finish();
				}
				return true;
			}

		});

		// Save button
		ImageButton save = (ImageButton) findViewById(R.id.imgButtonSave);
		save.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageButton imgButton = (ImageButton) findViewById(R.id.imgButtonSave);
					imgButton.setImageResource(R.drawable.save_btn1_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ImageButton imgButton = (ImageButton) findViewById(R.id.imgButtonSave);
					imgButton.setImageResource(R.drawable.save_btn1);
					// After a successful save SaveSessionData already finishes the activity. If
					// the insert fails it shows its toast and returns, and the finish below still
					// closes the screen with no session stored.
					SaveSessionData();

					// Destroy itself after save
					finish();
				}
				return true;
			}

		});

		// Initialize Notes text for user wont to enter text
		EditText editTextNotes = (EditText) findViewById(R.id.et_notes);
		editTextNotes.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true below consumes the touch, so the EditText's own touch handling
				// does not run; that is why focus and the soft keyboard are requested by hand.
				EditText txt = (EditText) v;

				// The placeholder is real text, not a hint, so it is found by exact comparison and
				// removed before typing, and the grey set by clearInputText is replaced by white
				// for the user's text.
				if (txt.getText().toString().equals("Write a note")) {
					txt.setText("");
					txt.setTextColor(Color.WHITE);
				}

				txt.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(txt, 0);
				return true;
			}
		});

		// Focus change listener for the notes
		editTextNotes.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText txt = (EditText) v;

				// Handles focus that arrives without a touch, so the placeholder is cleared
				// however the field is entered. Losing focus does not restore it; only
				// clearInputText does.
				if (hasFocus) {
					if (txt.getText().toString().equals("Write a note")) {
						txt.setText("");
						txt.setTextColor(Color.WHITE);
					}
				}

			}
		});

		// Show the default date for date button
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		
		// Today's date in the default locale, as a two-digit day, a two-digit month and a
		// four-digit year joined by hyphens. SaveSessionData stores whatever text this button
		// holds at save time as the session date.
		Date now = new Date();
		String formattedDate = formatter.format(now);
		Button buttonDate = (Button) findViewById(R.id.btn_date);
		buttonDate.setText(Html.fromHtml(formattedDate));

		// ############## Seekbar changed listeners
		SeekBar series1 = (SeekBar) findViewById(R.id.sb_series1);
		// Each slider covers 0 to 100 in steps of 1. The listener is attached after
		// setProgress(0), so this setup does not write into the text fields.
		series1.setProgress(0);
		series1.incrementProgressBy(1);
		series1.setMax(100);

		series1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Writing the value into the field fires that field's watcher, which recomputes the
			// total and sets every slider from its field. This slider already holds that value,
			// and setting a slider to its current value does not call onProgressChanged again,
			// which ends the cycle.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// show progress
				EditText value = (EditText) findViewById(R.id.et_series1);
				value.setText(String.valueOf(progress));
				
				// Update total score
				updateTotalScore();
			}
		});

		// Same wiring as the first slider, paired with et_series2; the third to sixth sliders
		// below repeat it for their own fields.
		SeekBar series2 = (SeekBar) findViewById(R.id.sb_series2);
		series2.setProgress(0);
		series2.incrementProgressBy(1);
		series2.setMax(100);
		series2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// show progress
				EditText value = (EditText) findViewById(R.id.et_series2);
				value.setText(String.valueOf(progress));
				
				// Update total score
				updateTotalScore();
			}
		});

		SeekBar series3 = (SeekBar) findViewById(R.id.sb_series3);
		series3.setProgress(0);
		series3.incrementProgressBy(1);
		series3.setMax(100);
		series3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// show progress
				EditText value = (EditText) findViewById(R.id.et_series3);
				value.setText(String.valueOf(progress));
				
				// Update total score
				updateTotalScore();
			}
		});

		SeekBar series4 = (SeekBar) findViewById(R.id.sb_series4);
		series4.setProgress(0);
		series4.incrementProgressBy(1);
		series4.setMax(100);
		series4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// show progress
				EditText value = (EditText) findViewById(R.id.et_series4);
				value.setText(String.valueOf(progress));
				
				// Update total score
				updateTotalScore();
			}
		});

		SeekBar series5 = (SeekBar) findViewById(R.id.sb_series5);
		series5.setProgress(0);
		series5.incrementProgressBy(1);
		series5.setMax(100);
		series5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// show progress
				EditText value = (EditText) findViewById(R.id.et_series5);
				value.setText(String.valueOf(progress));
				
				// Update total score
				updateTotalScore();
			}
		});

		SeekBar series6 = (SeekBar) findViewById(R.id.sb_series6);
		series6.setProgress(0);
		series6.incrementProgressBy(1);
		series6.setMax(100);
		series6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// show progress
				EditText value = (EditText) findViewById(R.id.et_series6);
				value.setText(String.valueOf(progress));
				
				// Update total score
				updateTotalScore();
			}
		});

		// ########## Text watchers
		EditText score1 = (EditText) findViewById(R.id.et_series1);
		// Each field watcher moves the cursor to the end and then refreshes the total and all six
		// sliders. updateSeekBarScore may rewrite this field or another one, which re-enters a
		// watcher before this call returns.
		score1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				EditText scoreText = (EditText) findViewById(R.id.et_series1);
				// Without this, text set from a slider or by the empty-field reset would leave the
				// cursor at the start, and the next digit would be typed in front of the value.
				scoreText.setSelection(scoreText.getText().length());
				updateTotalScore();
				// Turns an emptied field into "0", and that setText re-enters this watcher.
				// Example: deleting the only digit of "7" leaves "", the total skips the field,
				// then the field becomes "0" and its slider moves to 0.
				updateSeekBarScore();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Same as the first watcher, for et_series2; the third to sixth watchers below repeat it
		// for their own fields.
		EditText score2 = (EditText) findViewById(R.id.et_series2);
		score2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				EditText scoreText = (EditText) findViewById(R.id.et_series2);
				scoreText.setSelection(scoreText.getText().length());
				updateTotalScore();
				updateSeekBarScore();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		EditText score3 = (EditText) findViewById(R.id.et_series3);
		score3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				EditText scoreText = (EditText) findViewById(R.id.et_series3);
				scoreText.setSelection(scoreText.getText().length());
				updateTotalScore();
				updateSeekBarScore();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		EditText score4 = (EditText) findViewById(R.id.et_series4);
		score4.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				EditText scoreText = (EditText) findViewById(R.id.et_series4);
				scoreText.setSelection(scoreText.getText().length());
				updateTotalScore();
				updateSeekBarScore();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		EditText score5 = (EditText) findViewById(R.id.et_series5);
		score5.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				EditText scoreText = (EditText) findViewById(R.id.et_series5);
				scoreText.setSelection(scoreText.getText().length());
				updateTotalScore();
				updateSeekBarScore();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		EditText score6 = (EditText) findViewById(R.id.et_series6);
		score6.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				EditText scoreText = (EditText) findViewById(R.id.et_series6);
				scoreText.setSelection(scoreText.getText().length());
				updateTotalScore();
				updateSeekBarScore();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Returning true lets the inflated activity_add menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_add, menu);
		return true;
	}

	/**
	 * Copies all six fields onto their sliders, not only the one that changed. An empty field is
	 * first set to "0", which fires its watcher and so calls this method again. Integer.parseInt
	 * throws on text that is not an int. A slider keeps its value within 0 to 100, and when
	 * clamping changes its value its listener writes the clamped number back. Typing 150 over 15
	 * therefore turns the field into 100, but typing 1000 over 100 leaves the slider unchanged and
	 * the field still reads 1000.
	 */
	public void updateSeekBarScore() {
		EditText txtScore01 = (EditText) findViewById(R.id.et_series1);
		EditText txtScore02 = (EditText) findViewById(R.id.et_series2);
		EditText txtScore03 = (EditText) findViewById(R.id.et_series3);
		EditText txtScore04 = (EditText) findViewById(R.id.et_series4);
		EditText txtScore05 = (EditText) findViewById(R.id.et_series5);
		EditText txtScore06 = (EditText) findViewById(R.id.et_series6);

		SeekBar sbScore01 = (SeekBar) findViewById(R.id.sb_series1);
		if (txtScore01.getText().toString().isEmpty())
			txtScore01.setText("0");
		sbScore01.setProgress(Integer.parseInt(txtScore01.getText().toString()));

		SeekBar sbScore02 = (SeekBar) findViewById(R.id.sb_series2);
		if (txtScore02.getText().toString().isEmpty())
			txtScore02.setText("0");
		sbScore02.setProgress(Integer.parseInt(txtScore02.getText().toString()));

		SeekBar sbScore03 = (SeekBar) findViewById(R.id.sb_series3);
		if (txtScore03.getText().toString().isEmpty())
			txtScore03.setText("0");
		sbScore03.setProgress(Integer.parseInt(txtScore03.getText().toString()));

		SeekBar sbScore04 = (SeekBar) findViewById(R.id.sb_series4);
		if (txtScore04.getText().toString().isEmpty())
			txtScore04.setText("0");
		sbScore04.setProgress(Integer.parseInt(txtScore04.getText().toString()));

		SeekBar sbScore05 = (SeekBar) findViewById(R.id.sb_series5);
		if (txtScore05.getText().toString().isEmpty())
			txtScore05.setText("0");
		sbScore05.setProgress(Integer.parseInt(txtScore05.getText().toString()));

		SeekBar sbScore06 = (SeekBar) findViewById(R.id.sb_series6);
		if (txtScore06.getText().toString().isEmpty())
			txtScore06.setText("0");
		sbScore06.setProgress(Integer.parseInt(txtScore06.getText().toString()));
	}

	/**
	 * Sums the six fields, skipping empty ones and counting any value above 100 as 100. Rows
	 * hidden for 30 or 40 shots are still read, but they hold 0 after clearInputText. Example for
	 * 30 shots: fields of 95, 98 and 120 give 95 + 98 + 100 = 293.
	 */
	public void updateTotalScore() {

		Integer total = 0;

		// Calculate score for SCORE01
		EditText score1 = (EditText) findViewById(R.id.et_series1);
		if (!score1.getText().toString().isEmpty()) {
			Integer value = Integer.parseInt(score1.getText().toString());

			// Check if value > 100
			if (value > 100)
				value = 100;

			total += value;
		}

		// Calculate score for SCORE02
		EditText score2 = (EditText) findViewById(R.id.et_series2);
		if (!score2.getText().toString().isEmpty()) {
			Integer value = Integer.parseInt(score2.getText().toString());

			// Check if value > 100
			if (value > 100)
				value = 100;

			total += value;
		}

		// Calculate score for SCORE03
		EditText score3 = (EditText) findViewById(R.id.et_series3);
		if (!score3.getText().toString().isEmpty()) {
			Integer value = Integer.parseInt(score3.getText().toString());

			// Check if value > 100
			if (value > 100)
				value = 100;

			total += value;
		}

		// Calculate score for SCORE04
		EditText score4 = (EditText) findViewById(R.id.et_series4);
		if (!score4.getText().toString().isEmpty()) {
			Integer value = Integer.parseInt(score4.getText().toString());

			// Check if value > 100
			if (value > 100)
				value = 100;

			total += value;
		}

		// Calculate score for SCORE05
		EditText score5 = (EditText) findViewById(R.id.et_series5);
		if (!score5.getText().toString().isEmpty()) {
			Integer value = Integer.parseInt(score5.getText().toString());

			// Check if value > 100
			if (value > 100)
				value = 100;

			total += value;
		}

		// Calculate score for SCORE06
		EditText score6 = (EditText) findViewById(R.id.et_series6);
		if (!score6.getText().toString().isEmpty()) {
			Integer value = Integer.parseInt(score6.getText().toString());

			// Check if value > 100
			if (value > 100)
				value = 100;

			total += value;
		}

		// Set total score
		TextView totalScore = (TextView) findViewById(R.id.tv_totalscore);
		totalScore.setText(total.toString());
	}

	/**
	 * Reads the form, inserts one session, stores the shot count as a setting and opens the
	 * session view with that count. All six scores are stored, hidden rows included. Unlike
	 * updateTotalScore, they are stored as typed, without the 100 cap.
	 */
	public void SaveSessionData() {
		// Get DB handles
		ShootingScoreDatabase db = new ShootingScoreDatabase(
				getApplicationContext());

		// Series scores
		EditText tvScore01 = (EditText) findViewById(R.id.et_series1);
		EditText tvScore02 = (EditText) findViewById(R.id.et_series2);
		EditText tvScore03 = (EditText) findViewById(R.id.et_series3);
		EditText tvScore04 = (EditText) findViewById(R.id.et_series4);
		EditText tvScore05 = (EditText) findViewById(R.id.et_series5);
		EditText tvScore06 = (EditText) findViewById(R.id.et_series6);

		// Insert into Series Score array
		Integer arrSeriesScore[] = new Integer[] { 0, 0, 0, 0, 0, 0 };

		// Slots start at 0, so an empty field is saved as 0; index i holds series i+1.
		if (!tvScore01.getText().toString().isEmpty())
			arrSeriesScore[0] = Integer.parseInt(tvScore01.getText().toString());
		if (!tvScore02.getText().toString().isEmpty())
			arrSeriesScore[1] = Integer.parseInt(tvScore02.getText().toString());
		if (!tvScore03.getText().toString().isEmpty())
			arrSeriesScore[2] = Integer.parseInt(tvScore03.getText().toString());
		if (!tvScore04.getText().toString().isEmpty())
			arrSeriesScore[3] = Integer.parseInt(tvScore04.getText().toString());
		if (!tvScore05.getText().toString().isEmpty())
			arrSeriesScore[4] = Integer.parseInt(tvScore05.getText().toString());
		if (!tvScore06.getText().toString().isEmpty())
			arrSeriesScore[5] = Integer.parseInt(tvScore06.getText().toString());

		// Get total shot length
		// Check which radio button selected
		Integer totalShots = 0;

		RadioButton rdButton30 = (RadioButton) this
				.findViewById(R.id.rb_thirty);
		RadioButton rdButton40 = (RadioButton) this
				.findViewById(R.id.rb_forty);
		RadioButton rdButton60 = (RadioButton) this
				.findViewById(R.id.rb_sixty);

		// The shot count comes from which radio button id is checked, while onRadioButtonClicked
		// goes by each button's text, so ids and labels must agree. With none checked, 0 is saved
		// and passed on.
		if (rdButton30.isChecked())
			totalShots = 30;
		else if (rdButton40.isChecked())
			totalShots = 40;
		else if (rdButton60.isChecked())
			totalShots = 60;

		// Get date
		Button btnDate = (Button) this.findViewById(R.id.btn_date);
		// The button's text is stored as is, so the stored date has whatever format the button
		// shows.
		String date = btnDate.getText().toString();

		// Get Notes
		String notes = "";
		EditText etNotes = (EditText) this.findViewById(R.id.et_notes);
		// The untouched placeholder is stored as an empty note; any other text, an empty field
		// included, is stored as typed.
		if (!etNotes.getText().toString().equals("Write a note"))
			notes = etNotes.getText().toString();

		// A failed insert is reported, and the settings update and the move to ViewSessionActivity
		// below are skipped.
		try {
			// Save session data to DB
			db.InsertNewSessionData(new SessionData(0, totalShots, date, "",
					notes, arrSeriesScore));
		} catch (Exception e) {
			// Handle exception
			System.out.println("Exception while inserting to DB : "
					+ e.toString());
			Toast.makeText(this, "Session not saved", Toast.LENGTH_LONG).show();
			return;

		} finally {
			// Runs on success and before the failure return takes effect, so the session database
			// is closed on both paths before settings are touched.
			db.close();
		}

		// Save total shots in SETTINGS table
		SettingsDatabase settingsDB = new SettingsDatabase(
				getApplicationContext());
		// Reached only after a successful insert; the value is stored as is, including 0 when no
		// radio button was checked.
		settingsDB.UpdateTotalShots(totalShots);
		settingsDB.close();

		// Go to ViewSession Activity
		Intent intent = new Intent(getApplicationContext(),
				ViewSessionActivity.class);

		// The next screen gets the same TOTAL_SHOTS extra that onCreate here expects from its own
		// caller.
		intent.putExtra(Constants.TOTAL_SHOTS, totalShots);
		startActivity(intent);

		// Destroy activity
		finish();
	}

	/**
	 * Uses getFragmentManager(), the framework manager that android.app.DialogFragment needs, not
	 * the support manager that FragmentActivity also offers; "datePicker" is the fragment's tag.
	 */
	public void showDatePickerDialog(View v) {
		DialogFragment newFragment = new DatePickerFragment();
		newFragment.show(getFragmentManager(), "datePicker");
	}

	/**
	 * Resets the form for a new shot count: the notes placeholder and today's date return in
	 * #393939, every score field becomes "0" and every slider 0, so anything already entered is
	 * lost, note and date included. From onCreate no listeners are attached yet. From
	 * onRadioButtonClicked each setText fires its watcher, so the sliders briefly copy fields not
	 * yet reset, and the setProgress(0) calls at the end leave them all at 0.
	 */
	private void clearInputText() {
		// Initialize values
		// Notes
		EditText editTextNotes = (EditText) findViewById(R.id.et_notes);
		// This exact string is what the notes listeners and SaveSessionData compare against, so
		// changing it here means changing those checks too.
		editTextNotes.setText("Write a note");
		editTextNotes.setTextColor(Color.parseColor("#393939"));

		// Show the default date for date button
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

		Date now = new Date();
		String formattedDate = formatter.format(now);
		Button buttonDate = (Button) findViewById(R.id.btn_date);
		buttonDate.setText(Html.fromHtml(formattedDate));
		buttonDate.setTextColor(Color.parseColor("#393939"));

		// Score 01
		EditText txtScore01 = (EditText) findViewById(R.id.et_series1);
		txtScore01.setText("0");
		txtScore01.setSelection(txtScore01.getText().length());

		// Score 02
		EditText txtScore02 = (EditText) findViewById(R.id.et_series2);
		txtScore02.setText("0");
		txtScore02.setSelection(txtScore02.getText().length());

		// Score 03
		EditText txtScore03 = (EditText) findViewById(R.id.et_series3);
		txtScore03.setText("0");
		txtScore03.setSelection(txtScore03.getText().length());

		// Score 04
		EditText txtScore04 = (EditText) findViewById(R.id.et_series4);
		txtScore04.setText("0");
		txtScore04.setSelection(txtScore04.getText().length());

		// Score 05
		EditText txtScore05 = (EditText) findViewById(R.id.et_series5);
		txtScore05.setText("0");
		txtScore05.setSelection(txtScore05.getText().length());

		// Score 06
		EditText txtScore06 = (EditText) findViewById(R.id.et_series6);
		txtScore06.setText("0");
		txtScore06.setSelection(txtScore06.getText().length());

		// Score 01
		SeekBar sbScore01 = (SeekBar) findViewById(R.id.sb_series1);
		sbScore01.setProgress(0);

		// Score 02
		SeekBar sbScore02 = (SeekBar) findViewById(R.id.sb_series2);
		sbScore02.setProgress(0);

		// Score 03
		SeekBar sbScore03 = (SeekBar) findViewById(R.id.sb_series3);
		sbScore03.setProgress(0);

		// Score 04
		SeekBar sbScore04 = (SeekBar) findViewById(R.id.sb_series4);
		sbScore04.setProgress(0);

		// Score 05
		SeekBar sbScore05 = (SeekBar) findViewById(R.id.sb_series5);
		sbScore05.setProgress(0);

		// Score 06
		SeekBar sbScore06 = (SeekBar) findViewById(R.id.sb_series6);
		sbScore06.setProgress(0);

	}

	/**
	 * Hides rows 4 to 6 with INVISIBLE, which keeps their space in the layout, and anchors the
	 * total row below row 3. addRule(BELOW) replaces any earlier BELOW anchor, so switching
	 * between counts again and again leaves a single anchor.
	 */
	private void ViewInputForThreeScores() {

		// Clear all previous data
		clearInputText();

		// Hide first score scores
		RelativeLayout rl4 = (RelativeLayout) findViewById(R.id.ll_score04);
		rl4.setVisibility(View.INVISIBLE);

		// Hide second score scores
		RelativeLayout rl5 = (RelativeLayout) findViewById(R.id.ll_score05);
		rl5.setVisibility(View.INVISIBLE);

		// Hide third score scores
		RelativeLayout rl6 = (RelativeLayout) findViewById(R.id.ll_score06);
		rl6.setVisibility(View.INVISIBLE);

		RelativeLayout rlTotalScore = (RelativeLayout) findViewById(R.id.ll_total_score);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rlTotalScore
				.getLayoutParams();

		p.addRule(RelativeLayout.BELOW, R.id.ll_score03);
		// Setting the params back makes the layout apply the new anchor.
		rlTotalScore.setLayoutParams(p);
	}

	/**
	 * Same as the 30-shot case but with row 4 shown, so the total sits below row 4.
	 */
	private void ViewInputForFourScores() {

		// Clear all previous data
		clearInputText();

		// Show first score scores
		RelativeLayout rl4 = (RelativeLayout) findViewById(R.id.ll_score04);
		rl4.setVisibility(View.VISIBLE);

		// Hide second score scores
		RelativeLayout rl5 = (RelativeLayout) findViewById(R.id.ll_score05);
		rl5.setVisibility(View.INVISIBLE);

		// Hide third score scores
		RelativeLayout rl6 = (RelativeLayout) findViewById(R.id.ll_score06);
		rl6.setVisibility(View.INVISIBLE);

		RelativeLayout rlTotalScore = (RelativeLayout) findViewById(R.id.ll_total_score);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rlTotalScore
				.getLayoutParams();

		p.addRule(RelativeLayout.BELOW, R.id.ll_score04);
		rlTotalScore.setLayoutParams(p);
	}

	/**
	 * Shows all six rows and anchors the total below row 6; rows 4 to 6 must be set VISIBLE again
	 * because the other two cases hide them.
	 */
	private void ViewInputForSixScores() {

		// Clear all previous data
		clearInputText();

		// Show first score scores
		RelativeLayout rl4 = (RelativeLayout) findViewById(R.id.ll_score04);
		rl4.setVisibility(View.VISIBLE);

		// Show second score scores
		RelativeLayout rl5 = (RelativeLayout) findViewById(R.id.ll_score05);
		rl5.setVisibility(View.VISIBLE);

		// Show third score scores
		RelativeLayout rl6 = (RelativeLayout) findViewById(R.id.ll_score06);
		rl6.setVisibility(View.VISIBLE);

		RelativeLayout rlTotalScore = (RelativeLayout) findViewById(R.id.ll_total_score);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rlTotalScore
				.getLayoutParams();

		p.addRule(RelativeLayout.BELOW, R.id.ll_score06);
		rlTotalScore.setLayoutParams(p);
	}

	/**
	 * Greys all three labels, whitens the tapped one and switches rows by the button's text; a
	 * label other than "30", "40" or "60" only changes colors. Each switch runs clearInputText, so
	 * tapping a count, even the one already shown, wipes the form.
	 */
	public void onRadioButtonClicked(View view) {
		RadioButton rb = (RadioButton) view;

		// Clear all color
		clearRadioButtonTextColor();

		// Set text color
		rb.setTextColor(Color.WHITE);

		// Show score inputs matching the selected shot count
		if (rb.getText().toString().equals("30")) {
			ViewInputForThreeScores();
		} else if (rb.getText().toString().equals("40")) {
			ViewInputForFourScores();
		} else if (rb.getText().toString().equals("60")) {
			ViewInputForSixScores();
		}
	}

	/**
	 * Resets all three labels to the LightGrey393939 color resource; onRadioButtonClicked calls it
	 * first so that only the tapped button ends up white.
	 */
	public void clearRadioButtonTextColor() {
		RadioButton rdThirty = (RadioButton) findViewById(R.id.rb_thirty);
		RadioButton rdForty = (RadioButton) findViewById(R.id.rb_forty);
		RadioButton rdSixty = (RadioButton) findViewById(R.id.rb_sixty);

		rdThirty.setTextColor(getResources().getColor(R.color.LightGrey393939));
		rdForty.setTextColor(getResources().getColor(R.color.LightGrey393939));
		rdSixty.setTextColor(getResources().getColor(R.color.LightGrey393939));
	}

	// Handle click event of ADD Picture button for take photo from camera
	public void onClickAddPic(View view) {
		// Starts CameraActivity without waiting for a result, and this form stays open beneath it
		// with its entries kept.
		Intent intent = new Intent(this, CameraActivity.class);
		startActivity(intent);
	}
}
