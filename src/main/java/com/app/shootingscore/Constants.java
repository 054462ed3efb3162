/*
 * Intent extra keys for passing a shot count or session data between screens.
 */
package com.app.shootingscore;

public class Constants {

	public static final String TOTAL_SHOTS = "com.app.shootingscore.TOTAL_SHOTS";
	public static final String SESSION_DATA = "com.app.shootingscore.SESSION_DATA";
}
