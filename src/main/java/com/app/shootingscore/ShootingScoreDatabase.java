/*
 * Stores each shooting session as one SessionTable row: shot count, total score, notes, location,
 * the date as epoch milliseconds and six score columns. The methods insert a session, delete one
 * by id, list the sessions for one shot count, and compute max, min and summary aggregates. All of
 * them run on the writable database that the constructor takes from the shared DatabaseHelper.
 */
package com.app.shootingscore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShootingScoreDatabase {

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	//Column names
	public static final String TABLE_NAME = "SessionTable";
	public static final String ID = "id";
	public static final String TOTAL_SHOTS = "totalshots";
	public static final String TOTAL_SCORE = "totalscore";
	public static final String DATE = "date";
	public static final String LOCATION = "location";
	public static final String NOTES = "notes";
	/**
	 * These are the column names for up to six series, indexed the same way as SessionData.scores.
	 */
	public static final String[] SCORE = {"score01","score02","score03","score04","score05","score06"};
	
	public ShootingScoreDatabase(Context context)
	{
		this.dbHelper = DatabaseHelper.getSingleton(context);
		this.database = dbHelper.getWritableDatabase();
	}
	
	public void InsertNewSessionData(SessionData data){

		ContentValues newSessionData = new ContentValues();
		newSessionData.put(TOTAL_SHOTS, data.totalShots);
		newSessionData.put(TOTAL_SCORE, data.getTotalScore());
		newSessionData.put(NOTES, data.notes);
		newSessionData.put(LOCATION, data.location);
		try{
			// The date must be day-month-year, e.g. "05-03-2013". It is stored as epoch
			// milliseconds, so sorting by DATE is chronological. If parsing fails, nothing is
			// inserted and the caller gets the error.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date date = sdf.parse(data.date);
			newSessionData.put(DATE, date.getTime());
		}
		catch(ParseException ex){
			throw new IllegalArgumentException(ex);
		}
	   
		// All six score columns are written whatever the shot count, so data.scores must hold six
		// entries.
		for(int i=0;i<6;i++){
	    	newSessionData.put(SCORE[i], data.scores[i]);
	    }
	    // insertOrThrow throws an SQLException instead of returning -1, so a failed insert reaches
	    // the caller.
	    long chk = database.insertOrThrow(TABLE_NAME, null, newSessionData);

		if (chk != 0)
		     System.out.println("Record added successfully");
		else
		     System.out.println("Record added failed...! ");
	}
	
	public boolean DeleteSessionData(int sessionId){
		
		// Returns true when at least one row had this id.
		return this.database.delete(TABLE_NAME, ID+"="+sessionId, null) > 0;
	}
	
	public ArrayList<SessionData> GetAllSessionData(int totalShots){
		
		String[] columns = { 
				ID, 
				TOTAL_SHOTS, 
				DATE, 
				LOCATION,
				NOTES,
				SCORE[0],
				SCORE[1],
				SCORE[2],
				SCORE[3],
				SCORE[4],
				SCORE[5],
				TOTAL_SCORE,
		    };
				    
		Cursor cursor = database.query(true,
			    			TABLE_NAME,
			    			columns,null, 
			    			null, 
			    			null,
			    			null, 
			    			DATE + " ASC", 
			    			null);
		
		ArrayList<SessionData> sessionDataList = new ArrayList<SessionData>();
		if (cursor != null) {
			cursor.moveToFirst();
			
			Integer[] scores = new Integer[6];
			
			while(cursor.isAfterLast() == false){
				
				for(int i=0;i<6;i++){
				   scores[i] = cursor.getInt(cursor.getColumnIndex(SCORE[i]));
				}
				// Rows are filtered by shot count here in Java, not in the query.
				if(cursor.getInt(cursor.getColumnIndex(TOTAL_SHOTS)) == totalShots){
					// DATE is read with getString, so the stored millisecond number reaches
					// SessionData as text.
					SessionData data = new SessionData(
		   					
		    				cursor.getInt(cursor.getColumnIndex(ID)),
		   					cursor.getInt(cursor.getColumnIndex(TOTAL_SHOTS)),
		   					cursor.getString(cursor.getColumnIndex(DATE)),
		   					cursor.getString(cursor.getColumnIndex(LOCATION)),
		   					cursor.getString(cursor.getColumnIndex(NOTES)),
		   					scores
		    				);
					// Inserting at index 0 reverses the ascending query order, so the list comes
					// back newest first: stored dates Jan 1 and Jan 5 return as Jan 5, Jan 1. A
					// shot count with no matching rows gives an empty list.
					sessionDataList.add(0,data);
				}
				cursor.moveToNext();
			}
			cursor.close();
		}	
		return sessionDataList;
	}
	
	public Integer getMax(int totalShots){
		// Returns the highest total score among sessions with this shot count, read from a single
		// aggregate row.
		Cursor cursor = database.rawQuery("select max("+ TOTAL_SCORE +") from "+TABLE_NAME+" where " + TOTAL_SHOTS+ "="+totalShots, null);
		cursor.moveToFirst();
		
		Integer maxScore = cursor.getInt(0);
		cursor.close();
		return maxScore;
	}
	public Integer getMin(int totalShots){
		// Returns the lowest total score among sessions with this shot count.
		Cursor cursor = database.rawQuery("select min("+ TOTAL_SCORE +") from "+TABLE_NAME+" where " + TOTAL_SHOTS+ "="+totalShots, null);
		cursor.moveToFirst();
		
		Integer minScore = cursor.getInt(0);
		cursor.close();
		return minScore;
	}
	
	public Summary getSummary(int totalShots){
		
		// Produces one row holding the count, max and avg of total score for this shot count.
		Cursor cursor = database.rawQuery("select count(*),max("+TOTAL_SCORE+"),avg("+TOTAL_SCORE+") from "+TABLE_NAME+" where " + TOTAL_SHOTS+ "="+totalShots, null);
		cursor.moveToFirst();
		
		Summary summaryData = new Summary();
		if (cursor != null) {
			summaryData.totalSessions = cursor.getInt(0);
			summaryData.highestScore = cursor.getInt(1);
			// avg is read with getInt, so a fractional average is truncated: totals 380 and 385
			// average 382.5 and give 382.
			summaryData.averageScore = cursor.getInt(2);
		}
		cursor.close();
		
		return summaryData;
	}
	
	public void close(){
		if(this.database != null){
			this.database.close();
		}
	}
}
