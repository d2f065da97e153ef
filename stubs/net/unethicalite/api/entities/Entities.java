// Stand-in for the game client's API (not rebuilt, see README): finds the nearest of the game's entities to the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.runelite.api.SceneEntity;
import net.unethicalite.client.Static;

final class Entities {
	private Entities() {
	}

	static <T extends SceneEntity> T nearest(List<T> entities, Predicate<? super T> filter) {
		return entities.stream().filter(filter)
				.min(Comparator.comparingInt(entity -> entity.distanceTo(Static.getClient().getLocalPlayer())))
				.orElse(null);
	}

	static Predicate<SceneEntity> ids(int... ids) {
		return entity -> Arrays.stream(ids).anyMatch(id -> id == entity.getId());
	}

	static Predicate<SceneEntity> names(String... names) {
		return entity -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, entity.getName()));
	}
}
