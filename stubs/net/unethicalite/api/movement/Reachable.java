// Stand-in for the game client's API (not rebuilt, see README): whether the local player can reach a thing to take an action on it.
// The stand-in has no collision map: a thing within reach of the player on its plane can be reached;
// nothing (null, as callers pass a lookup that found none) cannot.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

public class Reachable {
	public static final int REACH = 15;

	private Reachable() {
	}

	public static boolean isInteractable(Locatable thing) {
		return thing != null && thing.getWorldLocation().distanceTo(Static.getClient().getLocalPlayer().getWorldLocation()) <= REACH;
	}
}
