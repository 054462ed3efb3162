/*
 * Reads and writes goal scores in GoalTable, one per shot count, through the shared DatabaseHelper
 * connection opened writable in the constructor. UpdateGoalData calls GetGoalScore first and
 * inserts when it returns -1; otherwise it updates the row whose totalshots matches.
 */
package com.app.shootingscore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GoalDatabase {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	
	public static final String GOAL_TABLE_NAME = "GoalTable";
	
	public static final String TOTAL_SHOTS = "totalshots";
	public static final String GOAL_SCORE = "goalscore";
	
	
	public GoalDatabase(Context context)
	{
		dbHelper = DatabaseHelper.getSingleton(context);
		database = dbHelper.getWritableDatabase();
	}
	
	public void UpdateGoalData(GoalData goalData)
	{
		long chk;
		ContentValues values = new ContentValues();
		values.put(GOAL_SCORE, goalData.goalScore);
		values.put(TOTAL_SHOTS, goalData.totalShots);
		
		if (database == null)
		{
			System.out.println("DATABASE is NULL");
		}
		
		Integer returnGoalScore = GetGoalScore(goalData.totalShots);
		
		if(returnGoalScore == -1)
		{
			chk = database.insert(GOAL_TABLE_NAME, null, values);
		}
		else
		{
			chk = database.update(GOAL_TABLE_NAME, values, TOTAL_SHOTS+"="+goalData.totalShots.toString(), null);
		}
		
		// chk is the row id from insert or the number of rows changed by update; only the printed
		// message depends on it.
		if(chk != 0)
		{
			System.out.println("Record updated successfully");
		}
		else
		{
			System.out.println("Record update failed...! ");
		}
	}

	public Integer GetGoalScore(Integer totalShots)
	{
		// Stays -1 when the table is empty or no row has this shot count.
		Integer goalscore = -1;
		String[] cols = new String[] {TOTAL_SHOTS, GOAL_SCORE};
		// Fetches every distinct goal row with no filter; the loop below picks the match by shot
		// count.
		Cursor cursor = database.query(true, GOAL_TABLE_NAME, cols, null, null, null, null, null, null);
		
		if(cursor != null)
		{
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
			{
				int ts = cursor.getInt(cursor.getColumnIndex(TOTAL_SHOTS));
				
				if(ts == totalShots.intValue())
				{
					goalscore = cursor.getInt(cursor.getColumnIndex(GOAL_SCORE));
					break;
				}
			}	
			cursor.close();
		}
		
		return goalscore;
	}
	
    public void close() 
    {
    	if(database != null)
    		database.close();
    }
}
