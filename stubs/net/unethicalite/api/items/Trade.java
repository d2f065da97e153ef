// Stand-in for the game client's API (not rebuilt, see README): the trade screens. Accepting is recorded on the client.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Trade {
	private Trade() {
	}

	public static boolean isOpen() {
		return isFirstScreenOpen() || isSecondScreenOpen();
	}

	public static boolean isFirstScreenOpen() {
		return Static.getClient().isTradeFirstScreenOpen();
	}

	public static boolean isSecondScreenOpen() {
		return Static.getClient().isTradeSecondScreenOpen();
	}

	public static void acceptFirstScreen() {
		Static.getClient().record("accept trade first screen");
	}

	public static void acceptSecondScreen() {
		Static.getClient().record("accept trade second screen");
	}
}
