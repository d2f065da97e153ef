// Stand-in for the game client's API (not rebuilt, see README): an object on a tile of the in-memory game (a door, a bank booth, a tree).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends SceneEntity {
	public TileObject(int id, String name, WorldPoint worldLocation, String... actions) {
		super(id, name, worldLocation, actions);
	}

	@Override
	public String toString() {
		return "object " + getId() + " " + getWorldLocation();
	}
}
