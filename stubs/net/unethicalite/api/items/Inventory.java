// Stand-in for the game client's API (not rebuilt, see README): the local player's inventory of 28 slots, an item a slot.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
	private static final int SLOTS = 28;

	private Inventory() {
	}

	private static List<Item> items() {
		return Static.getClient().getInventory();
	}

	public static boolean contains(Predicate<Item> filter) {
		return Items.first(items(), filter) != null;
	}

	public static boolean contains(int... ids) {
		return contains(Items.ids(ids));
	}

	public static boolean contains(String... names) {
		return contains(Items.names(names));
	}

	public static Item getFirst(Predicate<Item> filter) {
		return Items.first(items(), filter);
	}

	public static Item getFirst(int... ids) {
		return getFirst(Items.ids(ids));
	}

	public static Item getFirst(String... names) {
		return getFirst(Items.names(names));
	}

	public static int getCount(int... ids) {
		return getCount(false, ids);
	}

	public static int getCount(boolean stacks, int... ids) {
		return Items.count(items(), stacks, Items.ids(ids));
	}

	public static int getFreeSlots() {
		return SLOTS - items().size();
	}
}
