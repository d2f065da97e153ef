// Stand-in for the game client's API (not rebuilt, see README): the four directions.
package net.runelite.api.coords;

public enum Direction {
	NORTH,
	SOUTH,
	EAST,
	WEST
}
