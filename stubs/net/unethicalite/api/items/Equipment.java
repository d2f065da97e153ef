// Stand-in for the game client's API (not rebuilt, see README): what the local player wears.
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {
	private Equipment() {
	}

	public static List<Item> getAll() {
		return Static.getClient().getEquipment();
	}

	public static boolean contains(int... ids) {
		return Items.first(getAll(), Items.ids(ids)) != null;
	}

	public static boolean contains(String... names) {
		return Items.first(getAll(), Items.names(names)) != null;
	}
}
