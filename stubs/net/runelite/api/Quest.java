// Stand-in for the game client's API (not rebuilt, see README): the game's quests that the plug-in asks the quest-progress script about.
package net.runelite.api;

public enum Quest {
	BELOW_ICE_MOUNTAIN(2874);

	private final int id;

	Quest(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
