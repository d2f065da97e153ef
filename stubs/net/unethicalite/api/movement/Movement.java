// Stand-in for the game client's API (not rebuilt, see README): walking. A walk is recorded on the client; the player does not move.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
	private Movement() {
	}

	public static void walkTo(WorldPoint point) {
		Static.getClient().record("walk to " + point);
	}

	// True when the local player stands still and may be sent on
	public static boolean shouldWalk() {
		return !Static.getClient().isMoving();
	}
}
