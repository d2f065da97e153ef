// Stand-in for the game client's API (not rebuilt, see README): walking along a found path. A walk is recorded on the client;
// the player does not move.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

public class Walker {
	private Walker() {
	}

	public static boolean walkTo(WorldPoint point) {
		Movement.walkTo(point);
		return true;
	}
}
