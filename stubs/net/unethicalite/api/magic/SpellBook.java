// Stand-in for the game client's API (not rebuilt, see README): the spells the plug-in casts.
package net.unethicalite.api.magic;

public class SpellBook {
	private SpellBook() {
	}

	public enum Standard {
		HOME_TELEPORT,
		WIND_STRIKE
	}
}
