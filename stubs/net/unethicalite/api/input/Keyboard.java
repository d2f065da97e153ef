// Stand-in for the game client's API (not rebuilt, see README): the keyboard. Typed text is recorded on the client.
package net.unethicalite.api.input;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Keyboard {
	private Keyboard() {
	}

	public static void type(String text) {
		Static.getClient().record("type " + Client.quote(text));
	}
}
