// Stand-in for the game client's API (not rebuilt, see README): a graphics object appeared in the scene.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GraphicsObject;

@Value
public class GraphicsObjectCreated {
	GraphicsObject graphicsObject;
}
