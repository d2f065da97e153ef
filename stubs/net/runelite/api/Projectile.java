// Stand-in for the game client's API (not rebuilt, see README): a projectile in flight.
package net.runelite.api;

import lombok.Value;

@Value
public class Projectile {
	int id;
}
