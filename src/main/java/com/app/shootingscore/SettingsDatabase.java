/*
 * Keeps a single stored shot-count setting in SettingsTable, using the writable database that the
 * constructor takes from the shared DatabaseHelper.
 */
package com.app.shootingscore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SettingsDatabase {

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	
	//Column
	public static final String SETTINGS_TABLE_NAME = "SettingsTable";
	public static final String TOTAL_SHOTS = "totalshots";
	
	public SettingsDatabase(Context context)
	{
		dbHelper = DatabaseHelper.getSingleton(context);
		this.database = dbHelper.getWritableDatabase();
	}
	
	/** Update Total Shots **/
	public void UpdateTotalShots(int totalShots){

		ContentValues values = new ContentValues();
		values.put(TOTAL_SHOTS, totalShots);
	
		if(database == null){
			System.out.println("DATABASE is NULL");
		}
		// When no row exists yet, GetTotalShots gives -1 and the value is inserted; otherwise the
		// update has no WHERE clause and rewrites every row in the table.
		long chk = 0;
		//Insert first setting 
		if(GetTotalShots() == -1){
			chk = database.insert(SETTINGS_TABLE_NAME, null, values);
		}
		else{
			//Update setting 
			chk = database.update(SETTINGS_TABLE_NAME, values, null, null);
		}
		
		// chk is either the new row id from insert (-1 on failure) or the changed-row count from
		// update; the result is only printed.
		if (chk != 0)
		     System.out.println("Record updated successfully");
		else
		     System.out.println("Record update failed...! ");
	}
	
	/** Get Total Shots, or -1 if none is stored **/
	public Integer GetTotalShots(){
		Integer totalShots = -1;
		String[] columns = { 
				TOTAL_SHOTS  
		    };
		Cursor cursor = database.query(true, SETTINGS_TABLE_NAME, columns, null, null, null, null, null, null);
		
		if (cursor != null) {
			// The query is DISTINCT and only its first row is read; an empty table leaves the
			// result at -1.
			cursor.moveToFirst();
			if(cursor.getCount() > 0){
				totalShots = cursor.getInt(cursor.getColumnIndex(TOTAL_SHOTS));
			}
		}
		cursor.close();
		
		return totalShots;
	}
	
	public void close(){
		if(this.database != null){
			this.database.close();
		}
	}
}
