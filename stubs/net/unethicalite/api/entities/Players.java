// Stand-in for the game client's API (not rebuilt, see README): the local player and the other players of the in-memory game.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players {
	private Players() {
	}

	public static Player getLocal() {
		return Static.getClient().getLocalPlayer();
	}

	public static Player getNearest(String... names) {
		return Entities.nearest(Static.getClient().getPlayers(), Entities.names(names));
	}
}
