// Stand-in for the game client's API (not rebuilt, see README): a tile of the game world.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;

@Value
public class WorldPoint {
	int x;
	int y;
	int plane;

	// Tiles between the two points (the larger of the two axes), or Integer.MAX_VALUE across planes
	public int distanceTo(WorldPoint other) {
		if (other.plane != plane) {
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	// The 64 by 64 map region that holds this point
	public int getRegionID() {
		return (x >> 6) << 8 | (y >> 6);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local) {
		return new WorldPoint(client.getBaseX() + (local.getX() >> LocalPoint.TILE_SHIFT),
				client.getBaseY() + (local.getY() >> LocalPoint.TILE_SHIFT), client.getLocalPlayer().getWorldLocation().getPlane());
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
