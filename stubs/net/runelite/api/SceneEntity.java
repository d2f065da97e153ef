// Stand-in for the game client's API (not rebuilt, see README): the common part of the game's NPCs, players, tile objects and ground items: an id,
// a name, a tile and its actions. Taking an action is recorded on the client; it changes no state.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class SceneEntity implements Locatable, Interactable {
	private int id;
	private String name;
	private WorldPoint worldLocation;
	private List<String> actions;

	protected SceneEntity(int id, String name, WorldPoint worldLocation, String... actions) {
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	@Override
	public LocalPoint getLocalLocation() {
		return LocalPoint.fromWorld(Static.getClient(), worldLocation);
	}

	public boolean hasAction(String... names) {
		return Arrays.stream(names).anyMatch(name -> actions.stream().anyMatch(action -> Objects.equals(action, name)));
	}

	public int distanceTo(Locatable other) {
		return distanceTo(other.getWorldLocation());
	}

	public int distanceTo(WorldPoint point) {
		return worldLocation.distanceTo(point);
	}

	@Override
	public void interact(String action) {
		Static.getClient().record("interact " + this + " " + Client.quote(action));
	}
}
