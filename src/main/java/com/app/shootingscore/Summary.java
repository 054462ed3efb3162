package com.app.shootingscore;

/**
 * Figures filled by ShootingScoreDatabase.getSummary. averageScore holds a whole-number average.
 */
public class Summary {

	public Integer highestScore;
	public Integer averageScore;
	public Integer totalSessions;
}
