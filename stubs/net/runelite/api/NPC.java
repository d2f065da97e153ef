// Stand-in for the game client's API (not rebuilt, see README): an NPC of the in-memory game.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
	public NPC(int id, String name, WorldPoint worldLocation, String... actions) {
		super(id, name, worldLocation, actions);
	}

	@Override
	public String toString() {
		return "npc " + getId();
	}
}
