// Stand-in for the game client's API (not rebuilt, see README): what the plug-in can take an action on.
package net.runelite.api;

public interface Interactable {
	void interact(String action);
}
