/*
 * Tracks the player's room, a facing from 0 to 3, and a score that counts each turn and move.
 * save_state writes under the "player_" keys that the constructor reads back on restore.
 */
package uk.me.prufrax.lairofthetennisquiz;

import android.os.Bundle;

class Player
{
	public int location;
	public int facing;
	public int score;

	Player(Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			location = savedInstanceState.getInt("player_location");
			facing = savedInstanceState.getInt("player_facing");
			score = savedInstanceState.getInt("player_score");
		}
		else
		{
			location = 0;
			facing = 0;
			score = 0;
		}
	}

	public void save_state(Bundle savedInstanceState)
	{
		savedInstanceState.putInt("player_location", location);
		savedInstanceState.putInt("player_facing", facing);
		savedInstanceState.putInt("player_score", score);
	}

	public void turnRight()
	{
		score++;
		facing++;
		// Facing wraps, so turning right from 3 gives 0 and turning left from 0 gives 3.
		if (facing > 3) facing = 0;
	}

	public void turnLeft()
	{
		score++;
		facing--;
		if (facing < 0) facing = 3;
	}


	public void moveToRoom(int room)
	{
		score++;
		location = room;
	}
}
