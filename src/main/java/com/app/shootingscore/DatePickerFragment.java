package com.app.shootingscore;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date picker shown by AddSessionActivity.showDatePickerDialog. The picked date is written on
 * btn_date as dd-MM-yyyy, the text that SaveSessionData reads back and ShootingScoreDatabase parses.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The picker opens on today's date
		Calendar c = Calendar.getInstance();
		return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar picked = Calendar.getInstance();
		picked.set(year, month, day);

		Button buttonDate = (Button) getActivity().findViewById(R.id.btn_date);
		buttonDate.setText(new SimpleDateFormat("dd-MM-yyyy").format(picked.getTime()));
	}
}
