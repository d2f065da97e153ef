// Stand-in for the game client's API (not rebuilt, see README): the local player's hitpoints.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Combat {
	private Combat() {
	}

	public static int getCurrentHealth() {
		return Static.getClient().getCurrentHealth();
	}
}
