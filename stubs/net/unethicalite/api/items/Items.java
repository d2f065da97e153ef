// Stand-in for the game client's API (not rebuilt, see README): finds and counts items in one of the game's item lists.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.runelite.api.Item;

final class Items {
	private Items() {
	}

	static Predicate<Item> ids(int... ids) {
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}

	static Predicate<Item> names(String... names) {
		return item -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, item.getName()));
	}

	static Item first(List<Item> items, Predicate<? super Item> filter) {
		return items.stream().filter(filter).findFirst().orElse(null);
	}

	// The quantities of the matching items when stacks count, else the number of matching slots
	static int count(List<Item> items, boolean stacks, Predicate<? super Item> filter) {
		return items.stream().filter(filter).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}
}
