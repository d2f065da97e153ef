// Stand-in for the game client's API (not rebuilt, see README): the open shop. Buying is recorded on the client; it moves no items.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Shop {
	private Shop() {
	}

	public static boolean isOpen() {
		return Static.getClient().isShopOpen();
	}

	public static void buyOne(int id) {
		buy(id, 1);
	}

	public static void buyFifty(int id) {
		buy(id, 50);
	}

	// Buys only what the shop holds
	private static void buy(int id, int amount) {
		if (Items.first(Static.getClient().getShop(), Items.ids(id)) != null) {
			Static.getClient().record("buy " + amount + " of item " + id);
		}
	}
}
