// Stand-in for the game client's API (not rebuilt, see README): a thing with a place in the game world.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Locatable {
	WorldPoint getWorldLocation();

	LocalPoint getLocalLocation();
}
