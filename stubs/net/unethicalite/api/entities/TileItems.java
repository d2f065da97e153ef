// Stand-in for the game client's API (not rebuilt, see README): the items lying on the ground of the in-memory game.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItems {
	private TileItems() {
	}

	public static TileItem getNearest(Predicate<TileItem> filter) {
		return Entities.nearest(Static.getClient().getTileItems(), filter);
	}

	public static TileItem getNearest(int... ids) {
		return getNearest(Entities.ids(ids)::test);
	}

	public static TileItem getNearest(String... names) {
		return getNearest(Entities.names(names)::test);
	}

	public static TileItem getFirstAt(WorldPoint point, int... ids) {
		return Static.getClient().getTileItems().stream()
				.filter(item -> item.getWorldLocation().equals(point) && Entities.ids(ids).test(item))
				.findFirst().orElse(null);
	}
}
