// Stand-in for the game client's API (not rebuilt, see README): a player of the in-memory game, the local one or another.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
	public Player(String name, WorldPoint worldLocation, String... actions) {
		super(-1, name, worldLocation, actions);
	}

	@Override
	public String toString() {
		return "player " + getName();
	}
}
