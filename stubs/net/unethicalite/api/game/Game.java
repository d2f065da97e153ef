// Stand-in for the game client's API (not rebuilt, see README): the game session. Logging out is recorded on the client.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Game {
	private Game() {
	}

	/**
	 * Only records the request; the real client logs the player out, but here the session carries
	 * on.
	 */
	public static void logout() {
		Static.getClient().record("log out");
	}
}
