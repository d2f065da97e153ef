// Stand-in for the game client's API (not rebuilt, see README): the make-X interface. A choice is recorded on the client.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Production {
	private Production() {
	}

	public static boolean isOpen() {
		return Static.getClient().isProductionOpen();
	}

	public static void chooseOption(String option) {
		Static.getClient().record("production choose " + Client.quote(option));
	}
}
