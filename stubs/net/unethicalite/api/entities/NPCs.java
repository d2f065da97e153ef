// Stand-in for the game client's API (not rebuilt, see README): the NPCs of the in-memory game.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
	private NPCs() {
	}

	public static List<NPC> getAll(Predicate<NPC> filter) {
		return Static.getClient().getNpcs().stream().filter(filter).collect(Collectors.toList());
	}

	public static NPC getNearest(Predicate<NPC> filter) {
		return Entities.nearest(Static.getClient().getNpcs(), filter);
	}

	public static NPC getNearest(int... ids) {
		return Entities.nearest(Static.getClient().getNpcs(), Entities.ids(ids));
	}

	public static NPC getNearest(String... names) {
		return Entities.nearest(Static.getClient().getNpcs(), Entities.names(names));
	}
}
