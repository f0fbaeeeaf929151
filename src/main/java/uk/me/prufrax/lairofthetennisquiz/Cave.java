/*
 * Finds the room beside a given room, or -1 at a wall, by splitting room numbers into columns and
 * rows; also picks random rooms.
 */
package uk.me.prufrax.lairofthetennisquiz;

import java.util.Random;

/**
 * The rooms of the lair: a 4 by 4 grid numbered 0 to 15 row by row from the north west corner.
 * The outer edges are walls.
 */
class Cave
{
	static final int width = 4;
	Random my_random = new Random();

	public int randomLocation()
	{
		return my_random.nextInt(width * width);
	}

	/**
	 * The room through one side of room, facing 0 north, 1 east, 2 south or 3 west as Player
	 * faces, or -1 where a wall is.
	 */
	public int nextRoom(int room, int facing)
	{
		// Room 7 facing east gives x = 3 + 1 = 4, past the edge, so -1 is returned; facing south
		// gives y = 2 and room 11.
		int x = room % width + (facing == 1 ? 1 : 0) - (facing == 3 ? 1 : 0);
		int y = room / width + (facing == 2 ? 1 : 0) - (facing == 0 ? 1 : 0);
		if (x < 0 || y < 0 || x >= width || y >= width) return -1;
		return y * width + x;
	}
}
