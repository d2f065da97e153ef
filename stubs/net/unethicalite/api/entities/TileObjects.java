// Stand-in for the game client's API (not rebuilt, see README): the tile objects of the in-memory game.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects {
	private TileObjects() {
	}

	public static TileObject getNearest(Predicate<TileObject> filter) {
		return Entities.nearest(Static.getClient().getTileObjects(), filter);
	}

	public static TileObject getNearest(int... ids) {
		return getNearest(Entities.ids(ids)::test);
	}

	public static TileObject getNearest(String... names) {
		return getNearest(Entities.names(names)::test);
	}

	private static List<TileObject> getAt(WorldPoint point, Predicate<TileObject> filter) {
		return Static.getClient().getTileObjects().stream()
				.filter(object -> object.getWorldLocation().equals(point) && filter.test(object))
				.collect(Collectors.toList());
	}

	public static List<TileObject> getAt(WorldPoint point, int... ids) {
		return getAt(point, Entities.ids(ids)::test);
	}

	public static List<TileObject> getAt(WorldPoint point, String... names) {
		return getAt(point, Entities.names(names)::test);
	}
}
