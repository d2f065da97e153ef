// Stand-in for the game client's API (not rebuilt, see README): a spot animation shown at a point of the scene.
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.LocalPoint;

@Value
public class GraphicsObject {
	int id;
	LocalPoint location;
}
