// Stand-in for the game client's API (not rebuilt, see README): the local player's bank. Withdrawing and depositing are recorded
// on the client; they move no items.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank {
	public enum WithdrawMode {
		ITEM
	}

	private Bank() {
	}

	private static List<Item> items() {
		return Static.getClient().getBank();
	}

	public static boolean isOpen() {
		return Static.getClient().isBankOpen();
	}

	public static boolean contains(Predicate<Item> filter) {
		return Items.first(items(), filter) != null;
	}

	public static boolean contains(int... ids) {
		return contains(Items.ids(ids));
	}

	public static int getCount(boolean stacks, int... ids) {
		return Items.count(items(), stacks, Items.ids(ids));
	}

	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode) {
		Item item = Items.first(items(), filter);
		if (item != null) {
			withdraw(item.getId(), amount, mode);
		}
	}

	public static void withdraw(int id, int amount, WithdrawMode mode) {
		Static.getClient().record("withdraw " + amount + " of item " + id + " as " + mode);
	}

	public static void depositInventory() {
		Static.getClient().record("deposit inventory");
	}
}
