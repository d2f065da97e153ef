// Stand-in for the game client's API (not rebuilt, see README): the game's varps and varbits (0 when unset).
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars {
	private Vars() {
	}

	public static int getVarp(int id) {
		return Static.getClient().getVarps().getOrDefault(id, 0);
	}

	public static int getBit(int id) {
		return Static.getClient().getVarbitValue(id);
	}
}
