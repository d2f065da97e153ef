// Stand-in for the game client's API (not rebuilt, see README): spell casting. A cast is recorded on the client.
package net.unethicalite.api.magic;

import net.runelite.api.Interactable;
import net.unethicalite.client.Static;

public class Magic {
	private Magic() {
	}

	public static void cast(SpellBook.Standard spell) {
		Static.getClient().record("cast " + spell);
	}

	public static void cast(SpellBook.Standard spell, Interactable target) {
		Static.getClient().record("cast " + spell + " on " + target);
	}

	public static boolean isAutoCasting() {
		return Static.getClient().isAutoCasting();
	}

	public static boolean isHomeTeleportOnCooldown() {
		return Static.getClient().isHomeTeleportOnCooldown();
	}
}
