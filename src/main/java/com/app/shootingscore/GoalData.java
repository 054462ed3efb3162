/*
 * Holds a shot count and the goal score stored for it.
 */
package com.app.shootingscore;

public class GoalData {
	
	public Integer totalShots;
	public Integer goalScore;
	
	public GoalData(int totalShots, int goalScore)
	{
		this.totalShots = totalShots;
		this.goalScore = goalScore;
	}
}
