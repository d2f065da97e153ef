// Stand-in for the game client's API (not rebuilt, see README): the named widgets the plug-in reads.
package net.runelite.api.widgets;

public enum WidgetInfo {
	VARROCK_MUSEUM_QUESTION(533, 28),
	VARROCK_MUSEUM_FIRST_ANSWER(533, 29),
	VARROCK_MUSEUM_SECOND_ANSWER(533, 30),
	VARROCK_MUSEUM_THIRD_ANSWER(533, 31);

	private final int id;

	WidgetInfo(int groupId, int childId) {
		this.id = groupId << 16 | childId;
	}

	public int getId() {
		return id;
	}
}
