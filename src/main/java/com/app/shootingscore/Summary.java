package com.app.shootingscore;

/**
 * Figures filled by ShootingScoreDatabase.getSummary. avergaeScore holds a whole-number average.
 */
public class Summary {

	public Integer highestScore;
	public Integer avergaeScore;
	public Integer totalSessions;
}
