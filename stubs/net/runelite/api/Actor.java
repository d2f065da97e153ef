// Stand-in for the game client's API (not rebuilt, see README): an NPC or a player: what it animates, whom it interacts with, where it faces.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor extends SceneEntity {
	private int animation = -1;
	private Actor interacting;
	private boolean dead;
	private int orientation;

	protected Actor(int id, String name, WorldPoint worldLocation, String... actions) {
		super(id, name, worldLocation, actions);
	}
}
