/*
 * Creates and upgrades the app's SQLite store, which holds three tables: session scores, goal
 * scores per shot count, and a single-column settings table. Callers get one shared helper through
 * getSingleton, so every data class opens the same database file. onCreate runs the three CREATE
 * statements when the file is first made, and onUpgrade drops all three tables and rebuilds them.
 */
package com.app.shootingscore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "ShootingScoreStore";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "SessionTable";
	private static final String GOAL_TABLE_NAME = "GoalTable";
	private static final String SETTINGS_TABLE_NAME = "SettingsTable";
	/**
	 * Created on the first getSingleton call and kept for the life of the process; later calls
	 * ignore their context argument.
	 */
	private static DatabaseHelper singleton = null;

	private static final String SQL_CREATE_TABLE = "Create table "
			+ TABLE_NAME 
			+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ " totalshots INTEGER NOT NULL, " 
			+ " score01 INTEGER, " 
			+ " score02 INTEGER, "
			+ " score03 INTEGER, " 
			+ " score04 INTEGER, " 
			+ " score05 INTEGER, " 
			+ " score06 INTEGER, " 
			+ " totalscore INTEGER NOT NULL, "
			+ " date INTEGER NOT NULL, location, "
			+ " notes" 
			+ ");";

	/**
	 * Has no key, so one row per shot count is kept only by GoalDatabase checking for a row before
	 * it inserts.
	 */
	private static final String SQL_CREATE_GOAL_TABLE = "Create table " + 
			GOAL_TABLE_NAME + 
			" (" + 
			"totalshots INTEGER NOT NULL, " + 
			" goalscore INTEGER NOT NULL" + 
			");";
	
	private static final String SQL_CREATE_SETTINGS_TABLE = "Create table " + 
			SETTINGS_TABLE_NAME + 
			" (" + 
			"totalshots INTEGER NOT NULL" +  
			");";

	public static DatabaseHelper getSingleton(Context context) {
		if (singleton == null) {
			singleton = new DatabaseHelper(context);
		}
		return singleton;
	}

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_TABLE);
		db.execSQL(SQL_CREATE_GOAL_TABLE);
		db.execSQL(SQL_CREATE_SETTINGS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DatabaseHelper.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// Any version change erases every stored session, goal and setting.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + GOAL_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + SETTINGS_TABLE_NAME);
		onCreate(db);
	}
}
