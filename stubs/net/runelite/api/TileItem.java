// Stand-in for the game client's API (not rebuilt, see README): an item lying on a tile of the in-memory game.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends SceneEntity {
	public TileItem(int id, String name, WorldPoint worldLocation, String... actions) {
		super(id, name, worldLocation, actions);
	}

	@Override
	public String toString() {
		return "ground item " + getId() + " " + getWorldLocation();
	}
}
