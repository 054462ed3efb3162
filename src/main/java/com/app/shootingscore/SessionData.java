/*
 * Holds one shooting session: six per-round scores plus id, shot count, notes, location and a date
 * kept as a millisecond string. getTotalScore sums the rounds for charting.
 */
package com.app.shootingscore;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SessionData implements Serializable{
	
	public Integer id;
	public Integer totalShots = 30;
	public Integer[] scores = new Integer[6];
	public String date;
	public String location;
	public String notes;
	
	public SessionData() {
		for(int i = 0; i<6; i++){
			scores[i]=0;
		}
	}
	
	/**
	 * Copies the first six entries, so a shorter array throws.
	 */
	public SessionData(Integer id, Integer totalShots, String date, String location, String notes, Integer[] scores) {
		this.id = id;
		this.totalShots = totalShots;
		this.date = date;
		this.location = location;
		this.notes = notes;
		
		for(int i = 0; i<6; i++){
			this.scores[i]=scores[i];
		}

	}
	
	public Integer getTotalScore(){
		Integer totalScore =0;
		for(int i = 0; i<6; i++){
			// A null slot throws when unboxed.
			totalScore += scores[i];
		}
		return totalScore;
	}
	
	public String getFormattedDate(){
		  SimpleDateFormat sdf = 
				    new SimpleDateFormat("dd-MM-yyyy");
		  // date must be a numeric millisecond string or parsing throws NumberFormatException.
		  return sdf.format(new Date(Long.parseLong(date)));
	}
	public Date getDate(){
		  return new Date(Long.parseLong(date));
	}
	
	@Override
	public String toString(){
		// Shows only the first round's score.
		return scores[0].toString();
	}
}
