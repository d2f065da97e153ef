// Stand-in for the game client's API (not rebuilt, see README): a point in the loaded scene, 128 units a tile, from the client's base tile.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;

@Value
public class LocalPoint {
	public static final int TILE_SHIFT = 7;

	int x;
	int y;

	// The centre of the given tile
	public static LocalPoint fromWorld(Client client, WorldPoint world) {
		// Never null here; RuneLite gives null off the scene or plane.
		int half = 1 << (TILE_SHIFT - 1);
		return new LocalPoint((world.getX() - client.getBaseX() << TILE_SHIFT) + half, (world.getY() - client.getBaseY() << TILE_SHIFT) + half);
	}
}
